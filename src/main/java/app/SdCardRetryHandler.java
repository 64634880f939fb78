/*
 * Polls for the SD card every ten seconds after the watcher starts, gives up after five rechecks,
 * and loads the class dictionaries once the card is found. The weak reference lets the watcher be
 * collected while messages are pending; messages that arrive after that are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.system.SdCardUtils;

import java.lang.ref.WeakReference;

class SdCardRetryHandler extends Handler {
    private int retryCount;
    private WeakReference<SdCardWatcher> watcher;

    SdCardRetryHandler(SdCardWatcher sdCardWatcher) {
        watcher = new WeakReference<>(sdCardWatcher);
        resetRetryCount();
    }

    final void resetRetryCount() {
        retryCount = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        SdCardWatcher sdCardWatcher = watcher.get();
        if (sdCardWatcher == null) {
            return;
        }

        switch (msg.what) {
            case 2:
                // Example: five rechecks, at counts 1 to 5, find no card; the next message sees
                // count 5 and unregisters the mount receiver, which ends the polling.
                if (retryCount >= 5 || !sdCardWatcher.sdCardMissing) {
                    sdCardWatcher.unregisterMountReceiver();
                    return;
                }
                ++retryCount;
                sdCardWatcher.sdCardMissing = !SdCardUtils.checkSDCardStatus();
                if (sdCardWatcher.sdCardMissing) {
                    this.sendEmptyMessageDelayed(2, 10000);
                } else {
                    sdCardWatcher.loadClassDicts();
                }
                break;
        }
    }
}
