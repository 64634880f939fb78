/*
 * Both screen-off and screen-on broadcasts reschedule the same process check. Any pending message
 * 2 is dropped, and a new one is posted five seconds later on the manager's handler.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;

public class ScreenStateReceiver extends BroadcastReceiver {
    final BundleUpdateEnableManager owner;

    public ScreenStateReceiver(BundleUpdateEnableManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Logging.isDebugLogging()) {
            Logging.d("BundleUpdateEnableManager", "onReceive action = " + action);
        }

        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Removing first means a burst of screen changes leads to a single check, five seconds
            // after the last change.
            owner.handler.removeMessages(2);
            owner.handler.sendEmptyMessageDelayed(2, 5000L);
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            owner.handler.removeMessages(2);
            owner.handler.sendEmptyMessageDelayed(2, 5000L);
        }
    }
}
