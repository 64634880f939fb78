/*
 * Handles the confirm click on the compose edit screen. If the activity's current text fits its
 * limit, the text goes back to the caller as the "edit_result" extra with RESULT_OK and the
 * activity finishes. Otherwise a limit tip toast is shown and the screen stays open.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsComposeEditTextActivity;

public class ComposeConfirmListener implements View.OnClickListener {
    final GreetingsComposeEditTextActivity activity;

    public ComposeConfirmListener(GreetingsComposeEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null text ends the click with no result and no toast.
        if (GreetingsComposeEditTextActivity.getText(this.activity) == null) {
            return;
        }
        // The check is inclusive: with a limit of 50, a 50-character text is accepted and a
        // 51-character text shows the tip.
        if (GreetingsComposeEditTextActivity.getText(activity).length() <= GreetingsComposeEditTextActivity.getLimit(activity)) {
            Intent data = new Intent();
            data.putExtra("edit_result", GreetingsComposeEditTextActivity.getText(this.activity));
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        } else {
            ToastUtils.show(GreetingsComposeEditTextActivity.getHostContext(this.activity), StringRes3.greetings_edit_number_limit_tip, false);
        }

    }
}
