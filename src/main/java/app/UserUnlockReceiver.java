/*
 * Marks the direct boot manager as unlocked and runs its unlock handling when a user-unlocked or
 * boot-completed broadcast arrives; a null intent or any other action is only logged. The flag set
 * here is the one DelayedCheckInfoTask reads to decide whether to report a missing unlock.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.directboot.DirectBootManager;

public class UserUnlockReceiver extends BroadcastReceiver {

    private UserUnlockReceiver(DirectBootManager manager) {
        this.manager = manager;
    }

    public UserUnlockReceiver(DirectBootManager manager, DelayedCheckInfoTask checkInfoTask) {
        this(manager);
    }

    final DirectBootManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;
        if (null != intent) {
            action = intent.getAction();
        }
        if (Logging.isDebugLogging()) {
            Logging.i("DirectBootManager", "onReceive : " + action);
        }
        if (Intent.ACTION_USER_UNLOCKED.equals(action)
                || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            manager.mIsReceivedUnlockedBroadcast = true;
            manager.onUserUnLocked();
        }
    }
}
