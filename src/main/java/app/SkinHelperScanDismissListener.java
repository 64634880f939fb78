/*
 * On dismissal of the scan dialog, passes control to the activity's finishOrStartSettings instead
 * of finishing directly as the plain dismiss listeners do.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class SkinHelperScanDismissListener implements DialogInterface.OnDismissListener {
    final UserDefineHandler handler;
    final UserDefineHelperActivity activity;

    SkinHelperScanDismissListener(UserDefineHandler skinHelperHandler, UserDefineHelperActivity _activity) {
        this.handler = skinHelperHandler;
        activity = _activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UserDefineHelperActivity.finishOrStartSettings(activity);
    }
}
