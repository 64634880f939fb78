/*
 * Confirm handler of the clear-backup dialog; clearBackupData may still return silently without a
 * service, network or logged-in user.
 */
package app;

import android.content.DialogInterface;

class ClearBackupClickListener implements DialogInterface.OnClickListener {
        final AccountBackupHandler owner;

        ClearBackupClickListener(AccountBackupHandler accountHandler) {
            owner = accountHandler;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            owner.clearBackupData();
        }
    }
