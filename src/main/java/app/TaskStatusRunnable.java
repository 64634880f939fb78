/*
 * Background step after the main-process service connects: it stores the service on the owner's
 * manager, reads the status for the owner's task type, passes it to the owner's callback with code
 * 0, then unbinds.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class TaskStatusRunnable implements Runnable {
    final Object service;
    final BundleServiceListener listener;
    final TaskStatusServiceConnection owner;

    TaskStatusRunnable(TaskStatusServiceConnection owner, Object service, BundleServiceListener listener) {
        this.owner = owner;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.manager.mMainAbilityService = ((IMainProcess) service);
        final int status = owner.manager.mMainAbilityService.getTaskStatus(owner.taskType);
        owner.callback.onTaskConnect(0, status);
        // Unbinds only after the callback returns.
        owner.manager.mBundleContext.unBindService(listener);
    }
}
