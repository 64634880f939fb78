/*
 * When the dialog is dismissed, posts a FinishRunnable on the activity's handler, so the activity
 * finishes 100 milliseconds later rather than at once.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity;

public class DismissListener2 implements DialogInterface.OnDismissListener {
    final CustomSymbolEditActivity activity;

    public DismissListener2(CustomSymbolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CustomSymbolEditActivity.getHandler(activity).postDelayed(new FinishRunnable(this), 100L);
    }
}
