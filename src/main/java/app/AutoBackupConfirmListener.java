/*
 * Confirm handler of the automatic-backup prompt that BackupCheckListener shows.
 */
package app;

import android.content.DialogInterface;

class AutoBackupConfirmListener implements DialogInterface.OnClickListener {

    final BackupCheckListener parent;

    AutoBackupConfirmListener(BackupCheckListener backupCheckListener) {
        parent = backupCheckListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A 4143 value of 1 makes handleAction skip later backup checks; the host refresh runs
        // even without a main process.
        if (null != parent.owner.mainProcess) {
            parent.owner.mainProcess.setInt(4143, 1);
        }
        parent.owner.host.refreshSummaries();
    }
}
