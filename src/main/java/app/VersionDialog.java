package app;

import android.content.Context;

/**
 * Self-update through the device's system app update (SAU) service. That service belongs to the
 * vendor ROM and is not present here, so the updater reports itself unsupported and a check ends
 * as failed.
 */
public class VersionDialog {

    private final Context context;
    private final int style;
    private final int type;
    private final UpdateCheckCallback callback;

    VersionDialog(Context context, int style, int type, UpdateCheckCallback callback) {
        this.context = context;
        this.style = style;
        this.type = type;
        this.callback = callback;
    }

    /**
     * Whether the system update service is available on this device.
     */
    public boolean isSupported() {
        // Always false here.
        return false;
    }

    /**
     * The callback receives started and then failed at once, on the caller's thread. With no
     * callback nothing happens.
     */
    public void startCheck() {
        if (callback != null) {
            callback.onCheckStarted();
            callback.onCheckFailed();
        }
    }

    /**
     * Night mode changed: a shown update prompt would follow it.
     */
    public void onUiModeChanged() {
    }
}
