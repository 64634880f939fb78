/*
 * Cancel listener for a skin helper dialog. It keeps the activity reference but does nothing of
 * its own when the dialog is cancelled.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

public class SkinHelperCancelListener implements DialogInterface.OnCancelListener {
    final UserDefineHelperActivity activity;

    public SkinHelperCancelListener(UserDefineHelperActivity _this) {
        activity = _this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
