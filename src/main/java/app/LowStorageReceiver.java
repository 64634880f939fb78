package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps SpaceChecker's low-storage flag in step with the system's storage low/ok broadcasts.
 */
class LowStorageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions leave the flag as it is.
        if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(action)) {
            SpaceChecker.lowStorage = true;
        } else if (Intent.ACTION_DEVICE_STORAGE_OK.equals(action)) {
            SpaceChecker.lowStorage = false;
        }
    }
}
