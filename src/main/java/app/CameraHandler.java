/*
 * Main-thread handler for the camera screen that turns message 1, whose obj is the saved picture's
 * location string, into the activity's onPictureSaved callback and ignores other codes.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.ocr.view.OCRCameraActivity;

import java.lang.ref.WeakReference;

public class CameraHandler extends Handler {
    private WeakReference<OCRCameraActivity> activityRef;

    public CameraHandler(OCRCameraActivity activity) {
        // Held weakly so queued messages don't keep a closed activity in memory; once it is
        // collected, messages are dropped.
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message message) {
        OCRCameraActivity activity = (OCRCameraActivity) this.activityRef.get();
        if (activity != null) {
            switch (message.what) {
                case 1:
                    String imgPath = (String) message.obj;
                    OCRCameraActivity.onPictureSaved(activity, imgPath);
                    break;
                default:
                    break;
            }
        }
    }
}
