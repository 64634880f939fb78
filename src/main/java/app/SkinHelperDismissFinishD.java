/*
 * Ends the skin helper activity on any dismissal of the dialog it is attached to, so closing that
 * dialog always closes the activity too.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

public class SkinHelperDismissFinishD implements DialogInterface.OnDismissListener {
    final UserDefineHelperActivity activity;

    public SkinHelperDismissFinishD(UserDefineHelperActivity _this) {
        activity = _this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
