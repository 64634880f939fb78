/*
 * Main-thread message handler for ResFileChecker. It holds the checker weakly, so messages for a
 * collected checker are dropped. BIND triggers service binding, and ON_CHECK_FINISH passes the URL
 * carried in msg.obj to onCheckFinish, which hands it to the checker's callback.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class CheckHandler extends Handler {
    static final int BIND = 1;
    static final int ON_CHECK_FINISH = 2;

    private WeakReference<ResFileChecker> checkerRef;

    CheckHandler(ResFileChecker checker) {
        super(Looper.getMainLooper());
        checkerRef = new WeakReference<>(checker);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ResFileChecker checker = checkerRef.get();
        if (checker == null) return;
        switch (msg.what) {
            case BIND:
                checker.bindServices();
                break;
            case ON_CHECK_FINISH:
                checker.onCheckFinish((String) msg.obj);
                break;
        }
    }
}
