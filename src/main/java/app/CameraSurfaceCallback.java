/*
 * Ties the camera to the preview surface: it is opened when the surface is created and released
 * when it is destroyed. On each size or format change a PreviewStopTask is posted 50 ms later,
 * which stops the preview and initialises the camera again.
 */
package app;

import android.view.SurfaceHolder;

import com.iflytek.inputmethod.ocr.view.OCRCameraActivity;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final OCRCameraActivity activity;

    public CameraSurfaceCallback(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        OCRCameraActivity.initCamera(activity);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        OCRCameraActivity.getHandler(this.activity).postDelayed(new PreviewStopTask(this), 50L);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        OCRCameraActivity.releaseCamera(this.activity);
    }
}
