/*
 * Dialog button handler for the phrase add screen that only closes the dialog, so the add activity
 * stays open, unlike the finish listeners.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseAddActivity;

public class CustomPhraseAddDismissListener implements DialogInterface.OnClickListener
{
    final CustomPhraseAddActivity activity;
    
    public CustomPhraseAddDismissListener(CustomPhraseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
