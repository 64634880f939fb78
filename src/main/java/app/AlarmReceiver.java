/*
 * Broadcast receiver that forwards alarm broadcasts to a BaseAlarmManager. Once the manager
 * reports itself initialized, it cancels the alarm keyed by the intent action and then runs the
 * manager's handling for that action, both under the manager's lock.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.alarm.BaseAlarmManager;

public class AlarmReceiver extends BroadcastReceiver {

    final BaseAlarmManager manager;

    private AlarmReceiver(BaseAlarmManager manager) {
        this.manager = manager;
    }

    public AlarmReceiver(BaseAlarmManager manager, AccessConstructorMarker marker) {
        this(manager);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before the manager is initialized are dropped, not queued.
        if (this.manager.mInit) {
            synchronized (this.manager.mLockObject) {
                String action = intent.getAction();
                if (Logging.isDebugLogging()) {
                    Logging.d("BaseAlarmManager", "action = " + action);
                }

                // Cancelling first means that an alarm the handler re-schedules for the same
                // action is not undone; reversing the two calls would cancel it.
                this.manager.cancelAlarm(action);
                this.manager.onAlarmAction(action);
            }
        }

    }
}
