/*
 * Confirm button for the delete-all dialog on the phrase list: it dismisses the dialog, then asks
 * the list activity to delete all phrases.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseListDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final CustomPhraseListActivity activity;
    
    public CustomPhraseListDeleteConfirmListener(CustomPhraseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CustomPhraseListActivity.deleteAllPhrases(activity);
    }

}
