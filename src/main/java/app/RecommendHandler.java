package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The UI-thread handler of the app recommend views: passes each message to the view's callback,
 * and drops it once the view is destroyed. Message 0 carries arg1 (0 failed, else succeeded) and
 * arg2 (1 while the apps of a loaded class list are still to come), 2 a package name, 3 a
 * LoadResultMessage.
 */
class RecommendHandler extends Handler {
    private RecommendCallback callback;
    private boolean destroyed;

    RecommendHandler() {
        // Bound to the main looper, so callbacks run on the UI thread whichever thread builds the
        // handler or posts to it.
        super(Looper.getMainLooper());
    }

    void setCallback(RecommendCallback callback) {
        this.callback = callback;
    }

    void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after destroy, or before a callback is set, are dropped and never
        // replayed.
        if (destroyed || callback == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // A finished load with nothing left pending (arg2 0) is a success (error code 0);
                // a class list whose apps are still being requested (arg2 1) waits for them.
                callback.onLoadResult(msg.arg1, msg.arg1 != 0 && msg.arg2 == 0 ? 0 : 1);
                break;
            case 1:
                callback.onHide();
                break;
            case 2:
                callback.dispatchPackage((String) msg.obj);
                break;
            case 3:
                callback.onLoadResult((LoadResultMessage) msg.obj);
                break;
            default:
                break;
        }
    }
}
