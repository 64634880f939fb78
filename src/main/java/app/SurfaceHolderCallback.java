package app;

import android.view.SurfaceHolder;

/**
 * While the video's surface is gone the key layer's own background shows again, so the keyboard
 * never stands without a background; the video hides it again once it is prepared.
 */
class SurfaceHolderCallback implements SurfaceHolder.Callback {
    final BackgroundController owner;

    SurfaceHolderCallback(BackgroundController owner) {
        this.owner = owner;
    }

    /**
     * Creation and size changes leave the background as it is; only destruction shows it again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The background may not exist yet; a destroyed surface then changes nothing.
        if (owner.background != null) {
            owner.background.setBackgroundVisible(true);
        }
    }
}
