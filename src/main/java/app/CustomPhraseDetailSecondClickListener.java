/*
 * View click handler on the detail screen that hands off to the activity's runExport and makes no
 * checks of its own.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailSecondClickListener implements View.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailSecondClickListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomPhraseDetailActivity.runExport(activity);
    }

}
