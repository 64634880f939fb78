/*
 * Turns three message codes into calls on a data moving manager that is held only weakly, so a
 * queued message does not keep the manager alive; once the manager has been collected, messages
 * are dropped.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.datamoving.DataMovingManager;

import java.lang.ref.WeakReference;

public class DataMovingHandler extends Handler {

    private WeakReference<DataMovingManager> managerRef;

    public DataMovingHandler(DataMovingManager manager) {
        this.managerRef = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        DataMovingManager manager = managerRef.get();
        if (manager != null) {
            // Code 1 passes both message arguments through as the new status, code 2 is a timeout
            // that forces status (1, 0), and code 3 kills the process; any other code is ignored.
            switch (msg.what) {
                case 1:
                    manager.updateStatus(msg.arg1, msg.arg2);
                    break;
                case 2:
                    if (Logging.isDebugLogging()) {
                        Logging.d("DataMovingManager", "data moving timeout ");
                    }
                    manager.updateStatus(1, 0);
                    break;
                case 3:
                    manager.killProcess();
                    break;
            }
        }
    }
}
