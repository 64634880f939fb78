/*
 * Main-looper Handler for BasePopupPanel that holds the panel only weakly. It passes each
 * message's what to the panel's dispatchMessage, and drops messages once the panel has been
 * collected.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class PanelHandler2 extends Handler {

    static final int ANIMATION_LISTENER = 1;
    static final int DISMISS = 2;
    static final int Enforce_DISMISS = 3;

    private WeakReference<BasePopupPanel> ownerRef;

    PanelHandler2(BasePopupPanel owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<BasePopupPanel>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        BasePopupPanel owner = ownerRef.get();
        if (null != owner) {
            owner.dispatchMessage(msg.what, msg);
        }
    }
}
