/*
 * Second dialog button handler that dismisses the dialog, then finishes the phrase add activity to
 * leave the screen.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;

public class CustomPhraseAddFinishSecondListener implements DialogInterface.OnClickListener
{
    final CustomPhraseAddActivity activity;
    
    public CustomPhraseAddFinishSecondListener(CustomPhraseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first so the dialog is not left showing on a finishing activity.
        dialog.dismiss();
        activity.finish();
    }

}
