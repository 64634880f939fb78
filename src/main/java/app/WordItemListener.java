package app;

import android.content.DialogInterface;

/**
 * Items of the candidate-word long-press dialog: 0 searches the word, 1 opens the feedback page to
 * report a wrong word. handwrite tells whether the word came from handwriting.
 */
class WordItemListener implements DialogInterface.OnClickListener {
    final CandidateDialogController outer;
    final String word;
    final boolean handwrite;

    WordItemListener(CandidateDialogController controller, String word, boolean handwrite) {
        outer = controller;
        this.word = word;
        this.handwrite = handwrite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first in every case. An index other than 0 or 1 does nothing
        // beyond that.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which == 0) {
            outer.logOperation("FT74002", word, "3");
            outer.openSearchPage(word);
        } else if (which == 1) {
            // Only this log takes the decorated word, which depends on handwrite; the search gets
            // the word unchanged.
            outer.logOperation("FT74003", outer.decorateWord(word, handwrite), "3");
            outer.openFeedback();
        }
    }
}
