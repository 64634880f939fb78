package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Keeps the manager's main-process service while it is bound.
 */
public class IntegralMainServiceListener implements BundleServiceListener {
    final IntegralManager manager;

    public IntegralMainServiceListener(IntegralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String componentName, Object service, int version) {
        // The cast expects an IMainProcess; any other service object throws ClassCastException
        // here.
        manager.mMainAbilityService = (IMainProcess) service;
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        // Cleared on disconnect so the manager keeps no service that has gone away.
        manager.mMainAbilityService = null;
    }
}
