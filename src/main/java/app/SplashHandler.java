/*
 * Delivers SplashAdManager results on the creating thread and holds the manager only through a
 * weak reference. Message 0 carries the success flag in arg1. Message 1 carries GIF in arg1,
 * display in arg2 and the drawable in obj. Nothing is delivered once the manager is collected or
 * destroyed.
 */
package app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SplashHandler extends Handler {

    private WeakReference<SplashAdManager> managerRef;

    SplashHandler(SplashAdManager manager) {
        super(Looper.myLooper());
        managerRef = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SplashAdManager manager = managerRef.get();
        if (manager == null || manager.destroyed) {
            return;
        }
        switch (msg.what) {
            case 0:
                manager.notifyDisplay(msg.arg1 == 1);
                break;
            case 1:
                manager.notifyDisplayWithDrawable(msg.arg1 == 1, msg.arg2 == 1, (Drawable) msg.obj);
                break;
            default:
                break;
        }
    }
}
