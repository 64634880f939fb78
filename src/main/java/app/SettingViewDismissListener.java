/*
 * Dismiss handler that finishes the hosting Activity when the dialog closes. With a non-Activity
 * context, the dismissal has no further effect.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.liboem.ImeOemChecker;

public class SettingViewDismissListener implements DialogInterface.OnDismissListener {
    final ImeOemChecker checker;
    final Context context;

    public SettingViewDismissListener(ImeOemChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface anInterface) {
        // Any dismissal, whatever its cause, ends the Activity.
        if (context instanceof Activity){
            ((Activity) context).finish();
        }
    }
}
