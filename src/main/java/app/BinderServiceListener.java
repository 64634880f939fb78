package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.ipc.BinderFucker;

/**
 * Keeps BinderFucker's binder object up to date and wakes the thread waiting for it.
 */
public class BinderServiceListener implements BundleServiceListener {

    private final BinderFucker fucker;

    public BinderServiceListener(BinderFucker fucker) {
        this.fucker = fucker;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // notifyAll must hold fucker's monitor or it throws IllegalMonitorStateException; setting
        // the field inside the same lock lets the woken thread see it.
        synchronized (fucker) {
            fucker.mBinderObject = service;
            fucker.notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        fucker.mBinderObject = null;
    }
}
