/*
 * Dialog button handler for the phrase list that only dismisses the dialog; no phrase or list
 * state changes.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseListDismissListener implements DialogInterface.OnClickListener
{
    final CustomPhraseListActivity activity;
    
    public CustomPhraseListDismissListener(CustomPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
