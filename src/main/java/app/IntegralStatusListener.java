/*
 * Receives the user status answer for a SettingViewManager and stores it in the manager's
 * userStatus; errors are ignored.
 */
package app;

import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;

class IntegralStatusListener implements IntegralManager.OnIntegralTaskConnect {
    final SettingViewManager manager;

    IntegralStatusListener(SettingViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTaskConnect(int task,
                              Object data) {
        // data must be an IntegralUserStatusMode or null; any other type throws
        // ClassCastException.
        IntegralUserStatusMode status = (IntegralUserStatusMode) data;
        updateStatus(task, status);
    }

    public void updateStatus(int task,
                             IntegralUserStatusMode taskStatus) {
        // A null status keeps the value stored before.
        if (taskStatus != null) {
            manager.userStatus = taskStatus;
        }
    }

    @Override
    public void onTaskError(int task, String error,
                            Object data) {
    }
}
