/*
 * Handles the overwrite prompt that backupDict shows. Confirming reruns the backup with
 * forceUpdate false, so the existing file is replaced without asking again.
 */
package app;

import android.content.DialogInterface;

class BackupOverwriteListener implements DialogInterface.OnClickListener {
    final UserDictManager owner;

    BackupOverwriteListener(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.owner.backupDict(false);
        }
    }
}
