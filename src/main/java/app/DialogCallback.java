package app;

import android.app.Dialog;

/**
 * Lets a helper that builds dialogs (ContactSyncHelper, the offline speech helpers) hand them to
 * its owner to be shown, e.g. through the IME window or directly with show().
 */
public interface DialogCallback {
    /**
     * The helper only creates the dialog; the implementation decides how it appears.
     */
    void showDialog(Dialog dialog);
}
