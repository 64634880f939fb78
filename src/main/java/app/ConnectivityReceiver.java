package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;

/**
 * Network change receiver of the assist bundle: hands each broadcast to the bundle's
 * AssistHandler2, which reacts to connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    final BundleActivatorImpl activator;

    public ConnectivityReceiver(BundleActivatorImpl activator) {
        this.activator = activator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AssistHandler2 handler = BundleActivatorImpl.getNoticeManager(this.activator);
        // Broadcasts without an action, or arriving when no handler is returned, are dropped.
        if (handler != null && intent != null && intent.getAction() != null) {
            handler.onNetChange(intent);
        }
    }
}
