package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Loads the class dictionaries once external storage is mounted, for a watcher that found the
 * SD card missing; the retry polling stops with it.
 */
class MountReceiver extends BroadcastReceiver {
    /**
     * Flag and handler belong to the watcher; this receiver only clears the flag and cancels the
     * retry.
     */
    private final SdCardWatcher watcher;

    MountReceiver(SdCardWatcher sdCardWatcher) {
        watcher = sdCardWatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and mounts while the card is not marked missing are ignored, so one
        // missing spell loads the dictionaries once.
        if (!Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()) || !watcher.sdCardMissing) {
            return;
        }
        watcher.sdCardMissing = false;
        if (watcher.retryHandler != null) {
            // Drops the pending retry (message 2) so polling does not load the dictionaries a
            // second time.
            watcher.retryHandler.removeMessages(2);
        }
        watcher.loadClassDicts();
    }
}
