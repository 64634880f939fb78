/*
 * View click handler on the detail screen that opens the choose-file dialog through the activity;
 * it keeps no state beyond the activity reference.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailFirstClickListener implements View.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailFirstClickListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomPhraseDetailActivity.openChooseFileDialog(activity);
    }

}
