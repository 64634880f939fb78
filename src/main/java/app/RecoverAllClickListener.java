/*
 * Handles the restore-all dialog's button by calling the page's recoverAll, whichever button value
 * arrives.
 */
package app;

import android.content.DialogInterface;

class RecoverAllClickListener implements DialogInterface.OnClickListener {
    final InputSettingsDialog page;

    RecoverAllClickListener(InputSettingsDialog dialog) {
        page = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.recoverAll();
    }
}
