/*
 * Ends the skin helper activity whenever the dialog it listens to is dismissed, however that
 * happens; it is built with the user define handler and the activity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class SkinHelperPhotoFailDismissListener implements DialogInterface.OnDismissListener {
    final UserDefineHandler handler;
    final UserDefineHelperActivity activity;

    SkinHelperPhotoFailDismissListener(UserDefineHandler skinHelperHandler, UserDefineHelperActivity _activity) {
        this.handler = skinHelperHandler;
        activity = _activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
