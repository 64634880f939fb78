package app;

import android.content.DialogInterface;

/**
 * Items of the contact-word dialog: 0 looks the word up in the contacts to insert a contact, 1 asks
 * whether to delete the contact word.
 */
class ContactWordItemListener implements DialogInterface.OnClickListener {
    final CandidateDialogController outer;
    final String word;
    final int position;

    ContactWordItemListener(CandidateDialogController controller, String word, int position) {
        outer = controller;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This dialog is closed first, so the lookup or delete dialog that follows does not open
        // on top of it.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any index other than 0 or 1 only closes the dialog.
        if (which == 0) {
            outer.logOperation("FT74002", word, "1");
            outer.queryContacts(position, word);
        } else if (which == 1) {
            outer.logOperation("FT74003", word, "1");
            outer.showDeleteContactDialog(outer.context, position, word);
        }
    }
}
