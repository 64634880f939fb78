/*
 * Delayed job run after a surface change: it stops the current camera's preview if a camera is
 * open, then has the activity initialise the camera again.
 */
package app;

import com.iflytek.inputmethod.ocr.view.OCRCameraActivity;

class PreviewStopTask implements Runnable {
    final CameraSurfaceCallback callback;

    PreviewStopTask(CameraSurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (OCRCameraActivity.getCamera(this.callback.activity) != null) {
            OCRCameraActivity.getCamera(this.callback.activity).stopPreview();
        }

        OCRCameraActivity.initCamera(this.callback.activity);
    }
}
