/*
 * Cancel handler of the clear-backup confirmation opened by handleAction(3); it does nothing, so
 * the server data stays.
 */
package app;

import android.content.DialogInterface;

class ClearBackupCancelListener implements DialogInterface.OnClickListener {
        final AccountBackupHandler owner;

        ClearBackupCancelListener(AccountBackupHandler accountHandler) {
            owner = accountHandler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
