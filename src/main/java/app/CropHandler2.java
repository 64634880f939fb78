/*
 * Handler for the crop screen that routes message codes to the activity's static callbacks: 1
 * shows crop mode, 2 reports a recognition error with its code in arg1, 3 delivers the recognised
 * text in obj, and 4 delivers a decoded Bitmap in obj. Codes from 1 to 4 are posted by
 * BitmapLoadTask and by the recognition result path.
 */
package app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.ocr.view.OCRCropActivity;

import java.lang.ref.WeakReference;

public class CropHandler2 extends Handler {
    private WeakReference<OCRCropActivity> activityRef;

    public CropHandler2(OCRCropActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, so a message's own callback or handleMessage is done
        // before the code switch below.
        super.dispatchMessage(msg);
        OCRCropActivity activity = (OCRCropActivity) this.activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 1:
                    OCRCropActivity.showCropMode(activity);
                    break;
                case 2:
                    int code = msg.arg1;
                    OCRCropActivity.onRecognizeError(activity, code);
                    break;
                case 3:
                    String text2 = (String) msg.obj;
                    OCRCropActivity.onRecognizeResult(activity, text2);
                    break;
                case 4:
                    Bitmap resultImage = (Bitmap) msg.obj;
                    OCRCropActivity.onBitmapLoaded(activity, resultImage);
                default:
                    break;
            }
        }
    }
}
