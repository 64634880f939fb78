package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 延时关闭弹出框
 * 
 * Serves two owners: an IntegralSignPopup (any message dismisses it) or an AccountBackupHandler
 * (message 1 dismisses its dialog). Either owner is held weakly, so a pending delayed message does
 * not keep it alive after its screen is gone.
 */
public class DismissHandler extends Handler {
    WeakReference<IntegralSignPopup> popupRef;

    /**
     * Held weakly so pending messages do not keep the owner alive after its screen is gone.
     */
    private WeakReference<AccountBackupHandler> ownerRef;

    DismissHandler(IntegralSignPopup popup) {
        popupRef = new WeakReference<IntegralSignPopup>(popup);
    }

    DismissHandler(AccountBackupHandler accountHandler) {
        // Bound to the main looper so dialogs are dismissed on the UI thread.
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(accountHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        if (popupRef != null) {
            IntegralSignPopup popup = popupRef.get();
            if(popup != null) {
                popup.dismiss();
            }
            return;
        }
        if (null != ownerRef && null != ownerRef.get()) {
            AccountBackupHandler owner = ownerRef.get();
            if (!owner.destroyed) {
                switch (msg.what) {
                // Message 1 dismisses the dialog, and destroy() removes pending ones. It is
                // ignored once the owner has been destroyed.
                case 1: {
                    owner.dismissDialog();
                    break;
                }
                default: {
                    break;
                }
                }
            }

        }
    }
}
