/*
 * When the user cancels the scan progress dialog, it flags the handler as cancelled, closes the
 * dialog, and lets the activity either finish or open settings.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class SkinHelperProgressCancelListener implements DialogInterface.OnCancelListener {
    final UserDefineHandler handler;
    final UserDefineHelperActivity activity;

    SkinHelperProgressCancelListener(UserDefineHandler skinHelperHandler, UserDefineHelperActivity _activity) {
        handler = skinHelperHandler;
        activity = _activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.cancelled = true;
        // Dismissing here also runs any dismiss listener set on the same dialog.
        dialog.dismiss();
        // 用户手动取消扫描，后续消息不再处理
        UserDefineHelperActivity.finishOrStartSettings(activity);
    }
}
