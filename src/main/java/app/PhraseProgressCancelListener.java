package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseSettingsActivity;

/**
 * Cancelling the import/export progress dialog only hides it; the remote operation still ends and
 * reports its result.
 */
public class PhraseProgressCancelListener implements DialogInterface.OnCancelListener {
    final UserPhraseSettingsActivity activity;

    public PhraseProgressCancelListener(UserPhraseSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled, by back or an outside touch; a plain dismiss() does
        // not call it.
        UserPhraseSettingsActivity.cancelProgressOf(activity);
    }
}
