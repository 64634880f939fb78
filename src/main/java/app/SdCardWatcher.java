/*
 * Loads the class dictionaries through KeystokeCommon once the SD card is usable. If the card is
 * missing at start, it registers a media-mounted receiver and also schedules polling through
 * SdCardRetryHandler, which reads and updates sdCardMissing directly. Whichever path loads the
 * dictionaries also unregisters the receiver.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.smart.api.interfaces.KeystokeCommon;

final class SdCardWatcher {
    boolean sdCardMissing;
    SdCardRetryHandler retryHandler;
    private KeystokeCommon keystrokeCommon;
    private Context context;
    /**
     * Guards register and unregister so that repeated calls do nothing; volatile makes a value
     * written on one thread visible on another.
     */
    private volatile boolean receiverRegistered;
    private BroadcastReceiver mountReceiver = null;

    SdCardWatcher(KeystokeCommon keystrokeCommon, Context context) {
        this.keystrokeCommon = keystrokeCommon;
        this.context = context;
    }

    /**
     * Loads the class dictionaries now, or waits for the SD card to be mounted if it is missing.
     */
    public void start() {
        sdCardMissing = !SdCardUtils.checkSDCardStatus();
        if (sdCardMissing) {
            retryHandler = new SdCardRetryHandler(this);
            retryHandler.sendEmptyMessageDelayed(2, 10000);
            registerMountReceiver();
        } else {
            loadClassDicts();
        }
    }

    private void registerMountReceiver() {
        if (!receiverRegistered) {
            mountReceiver = new MountReceiver(this);
            IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            // Media-mount broadcasts carry a file-scheme data URI, and a filter with no data
            // scheme would not match them.
            iFilter.addDataScheme("file");
            context.registerReceiver(mountReceiver, iFilter);
            receiverRegistered = true;
        }
    }

    final void unregisterMountReceiver() {
        if (mountReceiver != null && receiverRegistered) {
            // IllegalArgumentException, raised when the receiver is not registered, is swallowed
            // so the flag below is still cleared.
            try {
                context.unregisterReceiver(mountReceiver);
            } catch (IllegalArgumentException e) {
            }
            receiverRegistered = false;
        }
    }
    final void loadClassDicts() {
        keystrokeCommon.initLoadClassDicts();
        unregisterMountReceiver();
    }
}
