package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * One-shot binding listener: on connect it writes every field of the status mode to the main
 * process on a worker thread (type is the update flag), then unbinds.
 */
public class UpdateUserStatusServiceConnection implements BundleServiceListener {
    final IntegralManager manager;
    final IntegralUserStatusMode mode;
    final int type;

    public UpdateUserStatusServiceConnection(IntegralManager manager, IntegralUserStatusMode mode, int type) {
        this.manager = manager;
        this.mode = mode;
        this.type = type;
    }

    @Override
    public void onServiceConnected(String componentName, final Object service, int version) {
        // The remote update runs on a worker thread, not the binding callback's thread. If the
        // service is not an IMainProcess, the cast throws ClassCastException there.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Stored on the manager as well as used here.
                manager.mMainAbilityService = (IMainProcess) service;
                manager.mMainAbilityService.updateUserStatus(type, mode.getmUid(), mode.getmIntegral(),
                        mode.getmSignStatus(), mode.getmSignDate(), mode.getmRequestIntegralStatus(),
                        mode.getmRequestIntegralDate());
                // Unbinds only after the update call returns; if that call throws, the unbind is
                // skipped.
                manager.mBundleContext.unBindService(UpdateUserStatusServiceConnection.this);
            }
        });
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        // A disconnect also unbinds, so this listener does not stay bound once the connection
        // drops.
        manager.mBundleContext.unBindService(this);
    }
}
