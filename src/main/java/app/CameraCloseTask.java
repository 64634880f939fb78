/*
 * Runnable that hides the camera screen's loading view and then finishes that activity.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.ocr.view.OCRCameraActivity;

public class CameraCloseTask implements Runnable {
    final OCRCameraActivity activity;

    public CameraCloseTask(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OCRCameraActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        this.activity.finish();
    }
}
