/*
 * Finishes the offline engine steps posted by the plugin and the engine listener, keyed by message
 * code. Cases that end a step close a showing progress dialog, sync flag 8212 and the switch, then
 * toast. The handler reads and clears the plugin's shared flags enableRequested, deletedFlag and
 * pendingEnable, so these must be set before the message is posted.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;

class OfflineSpeechHandler2 extends Handler {
    final OfflineSpeechPlugin outer;

    OfflineSpeechHandler2(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 1 means the engine is ready. With no hot-word request pending, a success
            // toast ends the step. With one pending, the flag is cleared before the installer
            // opens so a later init result is not treated as a request.
            case 1:
                // mainProcess can still be null before its service connects; the flag write is
                // then skipped but the dialog and rows are still updated.
                if (this.outer.mainProcess != null) {
                    this.outer.mainProcess.setBoolean(8212, true);
                }
                if (this.outer.progressDialog != null && this.outer.progressDialog.isShowing()) {
                    this.outer.progressDialog.dismiss();
                }
                this.outer.disableRows();
                if (!this.outer.enableRequested) {
                    ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.skin_toast_enable_succeed), true);
                    return;
                } else {
                    this.outer.enableRequested = false;
                    this.outer.showHotWordInstaller();
                    return;
                }
            // Message 2 means init failed. The flag and switch are reset, and enableRequested is
            // cleared so the next init result starts fresh.
            case 2:
                if (this.outer.mainProcess != null) {
                    this.outer.mainProcess.setBoolean(8212, false);
                }
                if (this.outer.progressDialog != null && this.outer.progressDialog.isShowing()) {
                    this.outer.progressDialog.dismiss();
                }
                this.outer.updateSwitchState();
                this.outer.enableRequested = false;
                ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.skin_enable_failed_pkg_not_found), true);
                return;
            // Message 4 means the engine was destroyed. deletedFlag picks the delete toast over
            // the uninstall toast and is reset.
            case 4:
                if (this.outer.mainProcess != null) {
                    this.outer.mainProcess.setBoolean(8212, false);
                }
                if (this.outer.progressDialog != null && this.outer.progressDialog.isShowing()) {
                    this.outer.progressDialog.dismiss();
                }
                this.outer.updateSwitchState();
                if (this.outer.deletedFlag) {
                    this.outer.deletedFlag = false;
                    ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.toast_delete_succeed), true);
                } else {
                    ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.toast_uninstall_succeed), true);
                }
                // pendingEnable is set when a file install had to wait for the running engine to
                // stop; the install starts now.
                if (this.outer.pendingEnable) {
                    this.outer.startInstall();
                    this.outer.pendingEnable = false;
                    return;
                }
                return;
            // Message 6 means the resources are too old for hot words. It only closes the dialog
            // and explains.
            case 6:
                if (this.outer.progressDialog != null && this.outer.progressDialog.isShowing()) {
                    this.outer.progressDialog.dismiss();
                }
                ToastUtils.show(this.outer.context, this.outer.context.getString(StringRes4.offline_speech_not_support_hotword), true);
                return;
            // Message 7 makes the switch usable again and checks it.
            case 7:
                if (this.outer.progressDialog != null && this.outer.progressDialog.isShowing()) {
                    this.outer.progressDialog.dismiss();
                }
                this.outer.enableSwitch.setEnabled(true);
                this.outer.enableSwitch.setChecked(true);
                return;
            // Message 8 is the timeout posted 20 seconds after an enable or disable begins. It
            // closes a progress dialog that is still showing and otherwise does nothing.
            case 8:
                if (this.outer.progressDialog != null && this.outer.progressDialog.isShowing()) {
                    this.outer.progressDialog.dismiss();
                    return;
                }
                return;
            // Message 11 means the resources support hot words after init, so the installer opens
            // directly.
            case 11:
                this.outer.showHotWordInstaller();
                return;
            default:
                return;
        }
    }
}
