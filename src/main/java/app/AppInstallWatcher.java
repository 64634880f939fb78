/*
 * Watches for app installs by registering a broadcast receiver for package-added intents as soon
 * as the watcher is constructed. The receiver is built with a reference to this watcher, and the
 * listener field is package-private. The registered flag makes register and unregister idempotent.
 * release clears the listener and then unregisters. Nothing registers the receiver again, so a
 * released instance stays silent.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.iflytek.common.util.log.Logging;

public class AppInstallWatcher {
    private static final String TAG = AppInstallWatcher.class.getSimpleName();
    private Context context;
    /**
     * Tracks whether the receiver is currently registered with the context, so a second register
     * or unregister call does nothing.
     */
    private boolean registered = false;
    AppInstallListener listener;
    /**
     * Field initializers run before the constructor body, so the receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver receiver = new AppInstallReceiver(this);

    public AppInstallWatcher(Context context) {
        this.context = context;
        registerReceiver();
    }

    public void setListener(AppInstallListener listener) {
        this.listener = listener;
    }

    private void clearListener() {
        this.listener = null;
    }

    private void registerReceiver() {
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter();
            // Package broadcasts carry a package: URI as their data, and a filter without this
            // data scheme would not match them.
            intentFilter.addDataScheme("package");
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            context.registerReceiver(receiver, intentFilter);
            registered = true;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "registerAppBroadcastReceiver, mBroadcastRegistered = " + registered);
            }
        }
    }

    private void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "unregisterAppBroadcastReceiver, mBroadcastRegistered = " + registered);
            }
        }
    }

    public void release() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "release");
        }

        // The listener is dropped first, so no new install event can reach it while unregistering.
        clearListener();
        unregisterReceiver();
    }
}
