/*
 * Dismisses the activity's guide popup when clicked, if one exists; the popup reference itself is
 * left in place.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    final CustomPhraseListActivity activity;

    public DismissDialogClickListener(CustomPhraseListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CustomPhraseListActivity.getGuidePopup(activity) != null)
        {
            CustomPhraseListActivity.getGuidePopup(activity).dismiss();
        }
    }
}
