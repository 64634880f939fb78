/*
 * Forwards to the boot delay manager's delayed load step, first logging the manager's pending load
 * task when debug logging is on.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.delay.BootDelayManager;

public class BootDelayLoadTask implements Runnable{
    public BootDelayLoadTask(BootDelayManager manager) {
        this.manager = manager;
    }

    final BootDelayManager manager;

    @Override
    public void run() {
        if (Logging.isDebugLogging()) {
            Logging.i("BootDelayManager", "Handler trigger load : " + manager.mLoadTask);
        }
        manager.onDelayLoad();
    }
}
