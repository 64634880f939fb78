/*
 * Click handler on the detail screen that starts CustomPhraseListActivity with an explicit intent
 * and no extras. The detail activity is not finished, so it stays beneath the list screen.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseDetailListOpenListener implements View.OnClickListener
{
    final CustomPhraseDetailActivity activity;
    
    public CustomPhraseDetailListOpenListener(CustomPhraseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CustomPhraseListActivity.class);
        activity.startActivity(intent);
    }

}
