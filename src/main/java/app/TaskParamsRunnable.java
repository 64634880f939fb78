/*
 * Background step after the main-process service connects: it stores the service on the manager,
 * reads the task parameters, passes them to the callback with code 0, then unbinds.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class TaskParamsRunnable implements Runnable {
    final Object service;
    final IntegralTaskConnectListener parent;
    final BundleServiceListener listener;

    TaskParamsRunnable(IntegralTaskConnectListener parent, Object service, BundleServiceListener listener) {
        this.parent = parent;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        parent.manager.mMainAbilityService = ((IMainProcess) service);
        final String params = parent.manager.mMainAbilityService.getTaskParams();
        parent.connect.onTaskConnect(0, params);
        // Unbinding comes after the callback, so the service stays bound while parameters are read
        // and delivered.
        parent.manager.mBundleContext.unBindService(listener);
    }
}
