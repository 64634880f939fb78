/*
 * Cancel handler of the automatic-backup prompt from BackupCheckListener; it does nothing, leaving
 * 4143 unchanged.
 */
package app;

import android.content.DialogInterface;

class AutoBackupCancelListener implements DialogInterface.OnClickListener {
        final BackupCheckListener parent;

        AutoBackupCancelListener(BackupCheckListener backupCheckListener) {
            parent = backupCheckListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
