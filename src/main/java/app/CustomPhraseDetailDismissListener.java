/*
 * Dialog button handler for the detail screen that closes the dialog and takes no other action on
 * the activity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailDismissListener implements DialogInterface.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailDismissListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
