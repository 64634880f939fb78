/*
 * Posted to the main looper by attachSurface, it creates the controller's SurfaceManager from its
 * current surfaceView only if none exists yet.
 */
package app;

import com.iflytek.inputmethod.input.animation.background.surface.SurfaceManager;

// Surface初始化任务
class SurfaceInitTask implements Runnable {
    final BackgroundController owner;
    
    SurfaceInitTask(BackgroundController owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.surfaceManager == null) {
            owner.surfaceManager = new SurfaceManager(owner.surfaceView);
        }
    }
}
