/*
 * Cancel-button handler for the delete dialog; it only closes the dialog and leaves the phrase
 * untouched.
 */
package app;

import android.content.DialogInterface;

class PhraseDismissClickListener implements DialogInterface.OnClickListener {
    final UserPhraseMenuView phraseMenu;

    PhraseDismissClickListener(UserPhraseMenuView phraseMenu) {
        this.phraseMenu = phraseMenu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
