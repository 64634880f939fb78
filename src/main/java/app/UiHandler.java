package app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs the manager's deferred work on the thread that created it. Message 0 re-shows the popup, 1
 * sets the hint background, 2 refreshes the popup, and 3 records the orientation from arg1 and
 * then refreshes.
 */
class UiHandler extends Handler {

    UiHandler(HcrManager hcrmanager) {
        // A weak reference keeps queued messages from holding the manager alive. Messages that
        // arrive after the manager has been collected are ignored.
        owner = new WeakReference<>(hcrmanager);
    }

    @Override
    public void handleMessage(Message message) {
        HcrManager hcrmanager = owner.get();
        if (hcrmanager != null) {
            switch (message.what) {
                case 0:
                    hcrmanager.reShow();
                    break;
                case 1:
                    hcrmanager.setHintBackground((Drawable) message.obj);
                    break;
                case 2:
                    hcrmanager.refreshPopup();
                    break;
                case 3:
                    hcrmanager.landscape = message.arg1 == 1;
                    hcrmanager.refreshPopup();
                    break;
                default:
                    break;
            }
        }
    }

    private WeakReference<HcrManager> owner;
}
