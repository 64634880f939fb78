/*
 * Finishes the add-input-method guide activity whenever its dialog is dismissed, however the
 * dismissal happened.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.wizard.AddImeGuideActivity;

public class AddImeGuideDismissListener implements DialogInterface.OnDismissListener {
    final AddImeGuideActivity activity;

    public AddImeGuideDismissListener(AddImeGuideActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
