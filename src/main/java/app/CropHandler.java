package app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly so pending messages do not keep a finished activity alive.
 */
public class CropHandler extends Handler {
    private WeakReference<GreetingsCropActivity> activityRef;

    public CropHandler(GreetingsCropActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        GreetingsCropActivity activity = this.activityRef.get();
        // Messages that arrive after the activity is collected are dropped.
        if (activity != null) {
            // 0 reports a picture the image loader can't load, 1 a finished save from the save
            // task, 2 delivers the loaded bitmap from the image loader; other codes are ignored.
            switch (msg.what) {
                case 0:
                    GreetingsCropActivity.callShowFailure(activity);
                    return;
                case 1:
                    GreetingsCropActivity.callFinishWithResult(activity);
                    return;
                case 2:
                    GreetingsCropActivity.setBitmapOf(activity, (Bitmap) msg.obj);
                    return;
                default:
                    return;
            }
        }
    }
}
