package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the PACKAGE_ADDED broadcasts the watcher registered for to its listener, if one is set.
 */
class AppInstallReceiver extends BroadcastReceiver {

    final AppInstallWatcher watcher;

    AppInstallReceiver(AppInstallWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is read on each broadcast, so one set or cleared after registration takes
        // effect; null intents are dropped.
        AppInstallListener listener = watcher.listener;
        if (listener != null && intent != null) {
            listener.onPackageAdded(intent);
        }
    }
}
