/*
 * Counts live activities and kills its own process once the last one is gone, if killWhenIdle was
 * set. Each removal posts a delayed message 1 to DelayedKillHandler. Any addition, resume or
 * cancelPendingKill removes messages 1 and 2, so a new activity within the delay keeps the process
 * alive. Example: with one activity, onActivityDestroyed with killInterval 3000 drops the count to
 * 0 and schedules the check 3 seconds later.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BundleLocator {

    private int activityCount;
    private boolean registered;
    private Context context;
    DelayedKillHandler handler;
    private String processName;
    private boolean killWhenIdle;
    private static final String TAG = BundleLocator.class.getSimpleName();

    /**
     * Registered for the close-system-dialogs broadcast in the constructor; the registered flag
     * keeps it from being registered twice.
     */
    private BroadcastReceiver closeReceiver = new CloseSystemDialogsReceiver(this);

    // Gives DelayedKillHandler access to the private kill check.
    static void onKillMessage(BundleLocator locator, boolean isForce) {
        locator.killProcessIfIdle(isForce);
    }

    public BundleLocator(Context context, String processName, boolean killWhenIdle) {
        this.context = context;
        // The handler uses the constructing thread's looper, so delayed kill checks run on that
        // thread.
        this.handler = new DelayedKillHandler(this);
        this.processName = processName;
        this.killWhenIdle = killWhenIdle;
        this.registerCloseReceiver();
    }

    private void registerCloseReceiver() {
        if (!this.registered) {
            this.registered = true;
            context.registerReceiver(this.closeReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }

    public void onActivityAdded(String activity) {
        this.activityCount++;
        if (Logger2.isLogEnabled()) {
            Logger2.debug(TAG, "activity add: " + this.activityCount + " activityName： " + activity);
        }

        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
    }

    /**
     * The count never goes below zero: a removal at zero is ignored and schedules nothing. Earlier
     * pending checks are not removed here, so several can be queued at once.
     */
    public void onActivityRemoved(String activity, long killInterval) {
        if (this.activityCount != 0) {
            this.activityCount--;
            this.handler.sendEmptyMessageDelayed(1, killInterval);
        }
    }

    int getActivityCount() {
        return this.activityCount;
    }

    public void onActivityCreated(String activity) {
        onActivityAdded(activity);
    }

    public void onActivityResumed() {
        cancelPendingKill();
    }

    public void onActivityDestroyed(String activity, long killInterval) {
        onActivityRemoved(activity, killInterval);
    }

    public void cancelPendingKill() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
    }

    private void killProcessIfIdle(boolean isForce) {
        if (Logger2.isLogEnabled()) {
            Logger2.debug(TAG, "activity remove: " + this.activityCount + " kill: " + this.isKillEnabled() + " processName: " + this.processName + " force: " + isForce);
        }

        // An unforced check kills only when no activity is counted, while a forced one ignores the
        // count; both need killWhenIdle.
        if (!isForce && this.activityCount == 0 && this.isKillEnabled()){
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (isForce && this.isKillEnabled()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private boolean isKillEnabled() {
        return this.killWhenIdle;
    }
}
