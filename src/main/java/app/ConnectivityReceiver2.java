/*
 * Debounces connectivity broadcasts for NetworkMonitor. Each CONNECTIVITY_ACTION drops any pending
 * message 1 and posts a new one, so a burst of broadcasts yields a single check, run the delay
 * after the last one.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityReceiver2 extends BroadcastReceiver {

    final NetworkMonitor monitor;

    ConnectivityReceiver2(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The delay is set once, while it is still non-positive: to a positive provider value,
            // otherwise to 100 ms, so a provider that returns 0 gives 100.
            if(this.monitor.networkChangeDelayTime <= 0) {
                if(this.monitor.delayProvider != null) {
                    long delay = this.monitor.delayProvider.getDelay();
                    this.monitor.networkChangeDelayTime = delay > 0L?delay:100L;
                } else {
                    this.monitor.networkChangeDelayTime = 100L;
                }
            }

            // The handler is created on first use and reused after that.
            this.monitor.changeHandler = this.monitor.changeHandler == null?new NetworkChangeHandler(context, this.monitor):this.monitor.changeHandler;
            ConnectivityLog.log("networkChange, networkChangeDelayTime = " + this.monitor.networkChangeDelayTime);
            this.monitor.changeHandler.removeMessages(1);
            this.monitor.changeHandler.sendEmptyMessageDelayed(1, this.monitor.networkChangeDelayTime);
        }

    }
}
