/*
 * Finishes the skin helper activity on any dismissal of the dialog it is set on; it is built with
 * both the user define handler and the activity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class SkinHelperHandlerDismissListener implements DialogInterface.OnDismissListener {
    final UserDefineHandler handler;
    final UserDefineHelperActivity activity;

    SkinHelperHandlerDismissListener(UserDefineHandler skinHelperHandler, UserDefineHelperActivity _activity) {
        this.handler = skinHelperHandler;
        activity = _activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
