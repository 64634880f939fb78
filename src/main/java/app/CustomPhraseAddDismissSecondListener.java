/*
 * Second dialog button handler for the phrase add screen; a click only dismisses the dialog and
 * leaves the user on the add activity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;

public class CustomPhraseAddDismissSecondListener implements DialogInterface.OnClickListener
{
    final CustomPhraseAddActivity activity;
    
    public CustomPhraseAddDismissSecondListener(CustomPhraseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
