/*
 * Confirm-button handler for the delete dialog: it captures the list position when the dialog is
 * built and passes it to the delete callback when pressed.
 */
package app;

import android.content.DialogInterface;

class PhraseDeleteClickListener implements DialogInterface.OnClickListener {
    final UserPhraseMenuView phraseMenu;
    final UserPhraseDeleteListener deleteCallback;
    final int position;

    PhraseDeleteClickListener(UserPhraseMenuView phraseMenu, UserPhraseDeleteListener deleteCallback, int position) {
        this.phraseMenu = phraseMenu;
        this.deleteCallback = deleteCallback;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteCallback.onItemDelete(position);
    }
}
