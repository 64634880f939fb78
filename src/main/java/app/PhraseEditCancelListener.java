/*
 * Dialog button handler that finishes the phrase edit activity; nothing is saved here.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseEditActivity;

public class PhraseEditCancelListener implements DialogInterface.OnClickListener {

    final UserPhraseEditActivity activity;

    public PhraseEditCancelListener(UserPhraseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
