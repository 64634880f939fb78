/*
 * Runs message codes on the main looper by calling dialog, toast and candidate actions of a
 * DefaultAlertManager. The manager is held weakly, so a pending message does not keep it alive.
 * For codes whose show call returns false, arg1 counts attempts, and the message is sent again
 * with arg1 plus one while arg1 is below 3.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that shows the owner's dialogs, retrying failed attempts.
 */
class DialogMessageHandler extends Handler {

    /** 弱引用持有对象 */
    private WeakReference<DefaultAlertManager> hostRef;

    /**
     * Instantiates a new dialog message handler.
     *
     * @param host the host
     */
    DialogMessageHandler(DefaultAlertManager host) {
        super(Looper.getMainLooper());
        // The weak reference means a message delivered after the manager has been collected is
        // dropped by the null check in handleMessage.
        hostRef = new WeakReference<DefaultAlertManager>(host);
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public void handleMessage(Message message) {
        DefaultAlertManager host = hostRef.get();
        // A collected host turns every message code into a no-op.
        if (host != null) switch (message.what) {
            case 5:
                host.showToast((String) message.obj);
                break;
            case 18:
                host.showContactsPermissionDialog();
                break;
            case 16:
                host.checkDynamicPermission();
                break;
            case 8:
                host.showNoticeDialog();
                break;
            case 4:
                boolean bool = host.showGuideDialog();
                // A failed attempt is retried 900 ms later. For example, a message sent with arg1
                // 0 can be retried at 1, 2 and 3, and then it stops.
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, 0), 900L);
                break;
            case 1:
                bool = host.showPermissionDialog();
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, 0), 900L);
                break;
            case 15:
                // Codes 15 and 14 share one dialog method and differ only in the string resource
                // and the second argument.
                bool = host.showEngineErrorDialog(StringRes3.smart_load_library_fail, 1);
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, 0), 900L);
                break;
            case 14:
                bool = host.showEngineErrorDialog(StringRes3.smart_no_enough_space, 4);
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, 0), 900L);
                break;
            case 12:
                bool = host.showOemInputViewDialog();
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, 0), 900L);
                break;
            case 19:
                // Code 19 is the message DialogShowListener posts 50 ms after a dialog is shown.
                // imeHost may be null, so it is checked first.
                if (host.imeHost != null) {
                    host.imeHost.clearCandidate();
                }
                break;
            case 13:
                bool = host.handleShowGuide(message.arg2);
                // A guide retry keeps arg2, the value passed to handleShowGuide, and waits only 50
                // ms.
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, message.arg2), 50L);
                break;
            case 17:
                // Code 17 is handled exactly like code 13.
                bool = host.handleShowGuide(message.arg2);
                if ((!bool) && (message.arg1 < 3)) sendMessageDelayed(obtainMessage(message.what, message.arg1 + 1, message.arg2), 50L);
                break;
        }
    }
}
