/*
 * Main-looper handler that runs AppUpManager's UI steps by message id. Ids 1 and 2 hand an
 * AppUpInfo in msg.obj to the notification and notice methods, and id 3 shows a notice with a
 * Bitmap. The manager is held weakly so queued messages do not keep it alive. Messages whose obj
 * has the wrong type, or that arrive after collection, are dropped.
 */
package app;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;

import java.lang.ref.WeakReference;

class WeakMainHandler extends Handler {

    private WeakReference<AppUpManager> controllerRef;

    WeakMainHandler(AppUpManager controller) {
        // Bound to the main looper whatever thread constructs it, so these calls always run on the
        // UI thread.
        super(Looper.getMainLooper());
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        AppUpManager controller = controllerRef.get();
        if (controller == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof AppUpInfo) {
                    controller.handleAppUpNotification((AppUpInfo) msg.obj);
                }
                break;
            case 2:
                if (msg.obj instanceof AppUpInfo) {
                    controller.showAppUpNotice((AppUpInfo) msg.obj);
                }
                break;
            case 3:
                if (msg.obj instanceof Bitmap) {
                    controller.showNotice((Bitmap) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
