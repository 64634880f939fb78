/*
 * Click handler for the logout confirmation; only BUTTON_POSITIVE calls logout, and every other
 * button value does nothing.
 */
package app;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final AccountBackupHandler owner;

    LogoutClickListener(AccountBackupHandler accountHandler) {
        owner = accountHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.logout();
        }

    }
}
