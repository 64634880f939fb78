/*
 * View click handler on the detail screen that calls the activity's openLogin; the clicked view is
 * not consulted.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;

public class CustomPhraseDetailThirdClickListener implements View.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailThirdClickListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomPhraseDetailActivity.openLogin(activity);
    }

}
