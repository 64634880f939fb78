/*
 * Pushes one task update through the main-process service: on connect it stores the service on the
 * manager and runs UpdateTaskRunnable in the background; on disconnect it unbinds itself.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralTaskMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

public class IntegralTaskServiceListener implements BundleServiceListener {
    final IntegralTaskMode mode;
    final IntegralManager manager;

    public IntegralTaskServiceListener(IntegralManager manager, IntegralTaskMode mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void onServiceConnected(final String componentName, final Object service, final int version) {
        // Stored before the runnable starts, because that runnable reads the service from the
        // manager rather than taking it as an argument.
        manager.mMainAbilityService = ((IMainProcess) service);
        AsyncExecutor.execute(new UpdateTaskRunnable(this, this));
    }

    @Override
    public void onServiceDisconnected(final String componentName, final int version) {
        manager.mBundleContext.unBindService(this);
    }
}
