/*
 * Posted to the main looper by hideBackgroundDelayed, it hides the controller's static background
 * layer.
 */
package app;

// 隐藏背景任务
class HideBackgroundTask implements Runnable {
    final BackgroundController owner;
    
    HideBackgroundTask(BackgroundController owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.background.setBackgroundVisible(false);
    }
}
