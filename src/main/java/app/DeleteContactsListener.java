/*
 * Handles the button press in the delete-contacts confirmation from performAction action 2. Only
 * the positive button starts the deletion; any other button does nothing.
 */
package app;

import android.content.DialogInterface;

class DeleteContactsListener implements DialogInterface.OnClickListener {
    final UserDictManager owner;

    DeleteContactsListener(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.owner.startDeleteContacts();
        }
    }
}
