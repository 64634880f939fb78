/*
 * Handles the delete confirmation, where only the neutral button deletes. With a usable SD card it
 * disables the engine, deletes the speech files on a background thread and shows the not-installed
 * state at once. Without a card it only shows the invalid-card toast.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

class DeleteConfirmListener4 implements DialogInterface.OnClickListener {

    final PluginSpeechView controller;

    DeleteConfirmListener4(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (DialogInterface.BUTTON_NEUTRAL == i) {
            if (SdCardUtils.checkSDCardStatus()) {
                // When disableAitalk returns true, the toast is deferred: actionPending makes
                // handler message 4 show the delete toast instead of the uninstall one and then
                // clears the flag.
                boolean waitingNotification = controller.disableAitalk(false);
                AsyncExecutor.execute(new DeleteTaskRunnable(this));
                controller.showNotInstalledState();
                if (!waitingNotification) {
                    ToastUtils.show(controller.context, controller.context.getString(StringRes4.toast_delete_succeed), true);
                }
                else {
                    controller.actionPending = true;
                }
            }
            else {
                ToastUtils.show(controller.context, controller.context.getString(StringRes4.error_sdcard_invalid), true);
            }
        }
    }
}
