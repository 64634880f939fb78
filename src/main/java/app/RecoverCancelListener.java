/*
 * Cancel handler of the recover prompt; it does nothing, and the 8273 flag stored when the prompt
 * opened stays set.
 */
package app;

import android.content.DialogInterface;

class RecoverCancelListener implements DialogInterface.OnClickListener {
        final BackupCheckListener parent;

        RecoverCancelListener(BackupCheckListener backupCheckListener) {
            parent = backupCheckListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
