/*
 * Choice handler for the import source list. Each tap only records the tapped index on the
 * activity, without dismissing, so the import button later reads the last choice.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailItemClickListener implements DialogInterface.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailItemClickListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomPhraseDetailActivity.setSelectedIndex(activity, which);
    }

}
