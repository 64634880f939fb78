/*
 * Calls finish on the skin helper activity when the attached dialog goes away, for any reason,
 * including a cancel, a button press or code.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

public class SkinHelperDismissFinishC implements DialogInterface.OnDismissListener {
    final UserDefineHelperActivity activity;

    public SkinHelperDismissFinishC(UserDefineHelperActivity _this) {
        activity = _this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
