package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On CLOSE_SYSTEM_DIALOGS (the user went home or to recents) a process left with no activity is
 * killed at once when it may kill itself, instead of waiting out the delay.
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {
    final BundleLocator locator;

    CloseSystemDialogsReceiver(BundleLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (locator.getActivityCount() == 0) {
            // Removing first leaves a single pending message 1 rather than a duplicate.
            locator.handler.removeMessages(1);
            // Sent without delay, so the check runs on the handler's next turn.
            locator.handler.sendEmptyMessage(1);
        }
    }
}
