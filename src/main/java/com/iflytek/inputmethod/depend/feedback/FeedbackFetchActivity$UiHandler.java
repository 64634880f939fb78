package com.iflytek.inputmethod.depend.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread messages of the feedback page: 1 carries a fetch result (FeedbackFetchInfo or
 * null) to handleResult; 2 is the time-out of the first fetch, handled as an empty result when
 * nothing has arrived by then.
 */
public class FeedbackFetchActivity$UiHandler extends Handler {
    private final WeakReference<FeedbackFetchActivity> activityRef;

    public FeedbackFetchActivity$UiHandler(FeedbackFetchActivity activity) {
        // Bound to the main looper so handleResult runs on the UI thread whichever thread sends.
        super(Looper.getMainLooper());
        // Weak reference, so pending messages do not keep a finished activity alive.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        FeedbackFetchActivity activity = activityRef.get();
        // Messages are dropped once the activity is collected or marked destroyed.
        if (activity == null || activity.mDestroy) {
            return;
        }
        switch (msg.what) {
            case 1:
                // A real result cancels the pending time-out, so no second, empty result follows.
                removeMessages(2);
                activity.handleResult(msg.obj);
                break;
            case 2:
                activity.handleResult(null);
                break;
            default:
                break;
        }
    }
}
