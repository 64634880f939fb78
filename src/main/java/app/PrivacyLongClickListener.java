/*
 * Consumes each long click on its view by returning true and does nothing else, so the long press
 * goes no further.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.wizard.PrivacyPolicyActivity;

public class PrivacyLongClickListener implements View.OnLongClickListener {
    final PrivacyPolicyActivity activity;

    public PrivacyLongClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        return true;
    }
}
