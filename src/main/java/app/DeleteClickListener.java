/*
 * Confirms a clipboard deletion by asking the owner's data manager to delete the captured
 * position, with the owner as result listener.
 */
package app;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final ClipboardView owner;
    final int position;

    DeleteClickListener(final ClipboardView owner, final int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dataManager.deleteData(position, owner);
    }
}
