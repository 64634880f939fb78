/*
 * Dialog button handler that closes the dialog and then finishes the phrase add activity, so the
 * user leaves the screen.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;

public class CustomPhraseAddFinishListener implements DialogInterface.OnClickListener
{
    final CustomPhraseAddActivity activity;
    
    public CustomPhraseAddFinishListener(CustomPhraseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before finish so the dialog does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }

}
