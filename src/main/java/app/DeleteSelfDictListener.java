/*
 * Handles the button press in the delete-user-words confirmation from performAction action 5. Only
 * the positive button starts the deletion; other buttons do nothing.
 */
package app;

import android.content.DialogInterface;

class DeleteSelfDictListener implements DialogInterface.OnClickListener {
    final UserDictManager owner;

    DeleteSelfDictListener(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.owner.startDeleteSelfDict();
        }
    }
}
