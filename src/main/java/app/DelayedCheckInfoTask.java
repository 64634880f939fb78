/*
 * When run, checks whether the direct boot manager has received the unlock broadcast. If it has
 * not, it reports a non-fatal VerifyCheckException carrying the check moment and a way label,
 * which is "SharedPreferences" when the unlock type is 2 and null otherwise.
 */
package app;

import com.iflytek.inputmethod.common.directboot.DirectBootManager;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;

public class DelayedCheckInfoTask implements Runnable {
    public DelayedCheckInfoTask(DirectBootManager manager) {
        this.manager = manager;
    }

    final DirectBootManager manager;

    @Override
    public void run() {
        if (!manager.mIsReceivedUnlockedBroadcast) {
            String verityCheckWay;
            if (manager.mUnlockedType == 2) {
                verityCheckWay = "SharedPreferences";
            } else {
                verityCheckWay = null;
            }
            CrashCollectorHelper.throwCatchException(new VerifyCheckException(manager, manager.mCheckMoment, verityCheckWay));
        }
    }
}
