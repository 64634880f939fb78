/*
 * Crop-screen helper that rotates bitmaps and pushes the activity's current crop back into its
 * preview. It also starts recognition of that crop on AsyncExecutor through OcrRecognizeTask; the
 * upload results reach the activity through OcrResponseListener.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.iflytek.inputmethod.ocr.view.OCRCropActivity;
import com.iflytek.sdk.thread.AsyncExecutor;

public class OcrCropPresenter {
    private static final String TAG = OcrCropPresenter.class.getName();

    OCRCropActivity activity;

    public OcrCropPresenter(OCRCropActivity activity) {
        this.activity = activity;
    }

    public Bitmap rotate90(Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        // Turning 90 degrees about the centre swaps the sides, and createBitmap sizes its output
        // to the turned bounds, so a 1920x1080 source becomes 1080x1920.
        matrix.setRotate(90, 0.5f * sourceBitmap.getWidth(), 0.5f * sourceBitmap.getHeight());

        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, w, h, matrix, false);
        return rotatedBitmap;
    }

    public void refreshCropImage() {
        Bitmap bitmap = this.activity.getCroppedImage();
        this.activity.showCroppedResult(bitmap);
    }

    public void startOcrTask() {
        Runnable task = new OcrRecognizeTask(this);
        AsyncExecutor.execute(task);
    }
}
