/*
 * Watches connectivity-change broadcasts and, when the network is found available, posts message
 * 10 to the owning LogControlHandler. That message rechecks anonymous login and retries the
 * scheduled and realtime uploads. The handler registers this receiver during start-up and supplies
 * the context used for the check.
 */
package com.iflytek.statssdk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.statssdk.utils.LogX;

final class ConnectivityReceiver extends BroadcastReceiver {
    final LogControlHandler handler;

    private ConnectivityReceiver(LogControlHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (LogX.isDebug()) {
                ;
            }

            // Other actions are ignored, and a lost connection posts nothing, so uploads resume
            // only on a broadcast that finds the network up.
            if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean isAvailable = NetworkUtils.isNetworkAvailable(this.handler.context);
                if (isAvailable) {
                    this.handler.sendEmptyMessage(10);
                }
            }
        }

    }

    /**
     * Used by LogControlHandler; the byte argument is never read.
     */
    ConnectivityReceiver(LogControlHandler handler, byte bflag) {
        this(handler);
    }
}
