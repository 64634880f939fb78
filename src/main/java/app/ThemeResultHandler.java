package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

/**
 * Brings the theme detail page's results to the main thread: 1 (ad) and 3 (other) results, 2
 * failures (arg1 the result type, arg2 the error), 4 closes the try-progress dialog.
 */
class ThemeResultHandler extends Handler {
    final ThemeDetailView owner;

    ThemeResultHandler(ThemeDetailView owner) {
        // Bound to the main looper, so messages are handled on the main thread whatever thread
        // sends them.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the page is destroyed are dropped.
        if (owner.isDestroyed()) {
            return;
        }
        // An obj that is not a BasicInfo is passed on as null.
        BasicInfo info = msg.obj instanceof BasicInfo ? (BasicInfo) msg.obj : null;
        switch (msg.what) {
            case 1:
            case 3:
                owner.handleInfoResult(msg.arg1, info);
                break;
            case 2:
                owner.handleInfoFailure(msg.arg1, msg.arg2, info);
                break;
            case 4:
                owner.dismissProgress();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
