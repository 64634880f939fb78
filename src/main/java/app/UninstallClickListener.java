package app;

import android.content.DialogInterface;

import com.iflytek.common.util.system.IntentUtils;

/**
 * Uninstalls this application when clicked.
 */
class UninstallClickListener implements DialogInterface.OnClickListener {

    final PiracyCheckDialog owner;

    /**
     * Instantiates a new uninstall click listener.
     *
     * @param piracyDialog the owning dialog
     */
    UninstallClickListener(PiracyCheckDialog piracyDialog) {
        this.owner = piracyDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Uses this application's own package name, so the uninstall request always targets this
        // app.
        String packageName = this.owner.context.getPackageName();
        IntentUtils.uninstallAPK(this.owner.context, packageName);
    }
}
