package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the popup weakly, so a pending delayed message does not keep a dismissed popup alive.
 */
class DismissHandler extends Handler {
    WeakReference<IntegralSignPopup> popupRef;

    DismissHandler(IntegralSignPopup popup) {
        popupRef = new WeakReference<IntegralSignPopup>(popup);
    }

    @Override
    public void handleMessage(Message msg) {
        IntegralSignPopup popup = popupRef.get();
        if(popup != null) {
            popup.dismiss();
        }
    }
}
