package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * One-shot binding listener: on connect it reads the status of one task type on a worker thread
 * and hands it to the callback.
 */
public class TaskStatusServiceConnection implements BundleServiceListener {
    final IntegralManager manager;
    final int taskType;
    final IntegralManager.OnIntegralTaskConnect<Integer> callback;

    public TaskStatusServiceConnection(IntegralManager manager, int taskType,
            IntegralManager.OnIntegralTaskConnect<Integer> callback) {
        this.manager = manager;
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(String componentName, Object service, int version) {
        // The status is read on a worker thread, not on the thread delivering the connect.
        AsyncExecutor.execute(new TaskStatusRunnable(this, service, this));
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        // On disconnect the listener unbinds itself from the bundle context, so no status is
        // delivered for that connection.
        manager.mBundleContext.unBindService(this);
    }
}
