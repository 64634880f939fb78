/*
 * Handles the delete confirmation. On the delete button it stops the offline engine, wipes speech
 * data on a background executor, opens another settings page and chooses when the success toast
 * appears.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.sdk.thread.AsyncExecutor;

class DeleteConfirmListener5 implements DialogInterface.OnClickListener {
    final OfflineSpeechPlugin outer;

    DeleteConfirmListener5(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only DialogInterface.BUTTON_NEUTRAL (-3) proceeds; any other button just closes the
        // dialog.
        if (-3 == which) {
            if (SdCardUtils.checkSDCardStatus()) {
                boolean diableing = this.outer.disableAitalk(false);
                AsyncExecutor.execute(new SpeechDataDeleter(this));
                SettingLauncher.launch(this.outer.context, 2816);
                // disableAitalk returns true only when it started an asynchronous disable. In that
                // case the toast waits: deletedFlag makes the handler's message 4 show the delete
                // toast instead of the uninstall toast.
                if (!diableing) {
                    ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.toast_delete_succeed), true);
                } else {
                    this.outer.deletedFlag = true;
                }
            } else {
                ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.error_sdcard_invalid), true);
            }
        }
    }
}
