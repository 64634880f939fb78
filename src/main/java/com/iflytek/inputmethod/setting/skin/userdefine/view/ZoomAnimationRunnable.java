package com.iflytek.inputmethod.setting.skin.userdefine.view;

/**
 * One step of zoomToAnimated: zooms to the scale reached after the elapsed time (at most 300 ms)
 * about the centre point, and posts itself again until the time is up.
 */
class ZoomAnimationRunnable implements Runnable {

    private static final float DURATION = 300.0f;

    final ImageViewTouchBase view;
    final long startTime;
    final float startScale;
    final float scalePerMs;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(ImageViewTouchBase view, long startTime, float startScale, float scalePerMs,
                          float centerX, float centerY) {
        this.view = view;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scalePerMs = scalePerMs;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        float elapsed = Math.min(DURATION, (float) (System.currentTimeMillis() - startTime));
        view.zoomTo(startScale + scalePerMs * elapsed, centerX, centerY);
        if (elapsed < DURATION) {
            view.handler.post(this);
        }
    }
}
