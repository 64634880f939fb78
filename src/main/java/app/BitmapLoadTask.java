/*
 * Background job that decodes the image at a URI through the crop activity's sampled decoder with
 * a 1080 by 1920 target, turns it upright, and posts it to the crop screen's handler. Camera and
 * gallery images are straightened by different rules: camera images by their shape, gallery images
 * by the orientation recorded in the file. A null bitmap or an OutOfMemoryError means nothing is
 * posted, so the crop screen receives no image; the error is only logged when debug logging is on.
 */
package app;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.ocr.view.OCRCropActivity;

public class BitmapLoadTask implements Runnable {
    final OCRCropActivity activity;
    final Uri uri;
    final boolean fromCamera;

    public BitmapLoadTask(OCRCropActivity activity, Uri uri, boolean fromCamera) {
        this.activity = activity;
        this.uri = uri;
        this.fromCamera = fromCamera;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = OCRCropActivity.decodeSampledBitmap(this.activity, this.activity, this.uri, 1080, 1920, this.fromCamera);
            if (bitmap != null) {
                if (this.fromCamera) {
                    // A camera image whose width is at least its height, a square one included,
                    // gets a quarter turn to portrait.
                    if (bitmap.getWidth() >= bitmap.getHeight()) {
                        bitmap = OCRCropActivity.getPresenter(this.activity).rotate90(bitmap);
                    }
                } else {
                    String imagePath = OCRCropActivity.getImagePath(this.activity, this.uri);
                    if (!TextUtils.isEmpty(imagePath)) {
                        int degree = OCRCropActivity.readPictureDegree(this.activity, imagePath);
                        // Only a recorded 90 degree orientation is corrected; 180 and 270 pass
                        // through unrotated, as does an image whose path can't be found.
                        if (degree == 90) {
                            bitmap = OCRCropActivity.getPresenter(this.activity).rotate90(bitmap);
                        }
                    }
                }

                // The handler is null-checked first; with no handler the decoded bitmap is
                // dropped.
                if (OCRCropActivity.getHandler(this.activity) != null) {
                    Message cropMsg = OCRCropActivity.getHandler(this.activity).obtainMessage();
                    // Code 4 is the one the crop handler routes to onBitmapLoaded, with the bitmap
                    // in obj.
                    cropMsg.what = 4;
                    cropMsg.obj = bitmap;
                    OCRCropActivity.getHandler(this.activity).sendMessage(cropMsg);
                }
            }
        } catch (OutOfMemoryError e) {
            if (Logging.isDebugLogging()) {
                Logging.e(OCRCropActivity.getTag(), e.getMessage());
            }
        }
    }
}
