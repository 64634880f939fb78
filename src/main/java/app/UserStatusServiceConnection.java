package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * One-shot binding listener: on connect it reads the user's integral status on a worker thread,
 * hands it to the callback, then unbinds.
 */
public class UserStatusServiceConnection implements BundleServiceListener {
    final IntegralManager manager;
    final IntegralManager.OnIntegralTaskConnect listener;
    final String userId;

    public UserStatusServiceConnection(IntegralManager manager, IntegralManager.OnIntegralTaskConnect listener,
            String userId) {
        this.manager = manager;
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public void onServiceConnected(String componentName, final Object service, int version) {
        // The status read and the callback run on a worker thread, not on the thread that delivers
        // the connection.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The service must be an IMainProcess, or the cast throws on the worker thread.
                manager.mMainAbilityService = (IMainProcess) service;
                IntegralUserStatusMode status = manager.mMainAbilityService.getUserStatus(userId);
                if (listener != null) {
                    // 0 is always passed as the first argument.
                    listener.onTaskConnect(0, status);
                }
                // Unbinding after the callback makes this listener one-shot.
                manager.mBundleContext.unBindService(UserStatusServiceConnection.this);
            }
        });
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        // A disconnect unbinds without calling the callback.
        manager.mBundleContext.unBindService(this);
    }
}
