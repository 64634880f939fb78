/*
 * Runs HcrManager's deferred UI work. Message 0 retries the popup, 1 sets the hint background from
 * obj, 2 rebuilds the popup, and 3 stores the landscape flag from arg1 before rebuilding.
 */
package app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UiHandler extends Handler {

    UiHandler(HcrManager hcrManager) {
        owner = new WeakReference<>(hcrManager);
    }

    @Override
    public void handleMessage(Message message) {
        HcrManager hcrManager = owner.get();
        if (hcrManager != null) {
            switch (message.what) {
                case 0:
                    hcrManager.reShow();
                    break;
                case 1:
                    hcrManager.setHintBackground((Drawable) message.obj);
                    break;
                case 2:
                    hcrManager.refreshPopup();
                    break;
                case 3:
                    hcrManager.landscape = message.arg1 == 1;
                    hcrManager.refreshPopup();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A weak reference, so queued or delayed messages do not keep the manager alive. Messages
     * handled after it has been collected do nothing.
     */
    private WeakReference<HcrManager> owner;
}
