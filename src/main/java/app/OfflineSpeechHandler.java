/*
 * Runs the numbered messages posted by engine callbacks, tasks and listeners as UI changes on
 * PluginSpeechView, on the looper of the thread that creates the handler. These changes cover key
 * 8212, dismissal of the progress dialog, status display, toasts and follow-up requests. Several
 * cases read and clear flags that other classes set on the view (enableFlag, actionPending,
 * installPending), so a flag must be set before its message is posted. A what value with no case
 * is ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;

class OfflineSpeechHandler extends Handler {

    final PluginSpeechView controller;

    OfflineSpeechHandler(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // After a successful init the key is set only when the main process is connected. When
            // enableFlag is set, the flag is cleared and the speech dialog opens in place of the
            // success toast.
            case 1:
                if (controller.mainProcess != null) {
                    controller.mainProcess.setBoolean(8212, true);
                }
                if (null != controller.alertDialog && controller.alertDialog.isShowing()) {
                    controller.alertDialog.dismiss();
                }
                controller.showEnabledState();
                if (controller.enableFlag) {
                    controller.enableFlag = false;
                    controller.showSpeechDialog();
                }
                else {
                    ToastUtils.show(controller.context, controller.context.getString(StringRes4.skin_toast_enable_succeed), true);
                }
                break;

            // After a failed init or install the key is cleared, the status is refreshed, any
            // pending enable is dropped and a failure toast is shown.
            case 2:
                if (controller.mainProcess != null) {
                    controller.mainProcess.setBoolean(8212, false);
                }
                if (null != controller.alertDialog && controller.alertDialog.isShowing()) {
                    controller.alertDialog.dismiss();
                }
                controller.refreshPluginStatus();
                controller.enableFlag = false;
                ToastUtils.show(controller.context, controller.context.getString(StringRes4.skin_enable_failed_pkg_not_found), true);
                break;

            case 3:
                controller.disableAitalk(false);
                break;

            // After the engine is destroyed, actionPending picks the delete toast over the
            // uninstall one. installPending then opens the enable progress, so an install that
            // waited for the removal goes on from here.
            case 4:
                if (controller.mainProcess != null) {
                    controller.mainProcess.setBoolean(8212, false);
                }
                if (null != controller.alertDialog && controller.alertDialog.isShowing()) {
                    controller.alertDialog.dismiss();
                }
                controller.refreshPluginStatus();
                if (controller.actionPending) {
                    controller.actionPending = false;
                    ToastUtils.show(controller.context, controller.context.getString(StringRes4.toast_delete_succeed), true);
                }
                else {
                    ToastUtils.show(controller.context, controller.context.getString(StringRes4.toast_uninstall_succeed), true);
                }
                if (controller.installPending) {
                    controller.showEnableProgress();
                    controller.installPending = false;
                }
                break;

            // msg.obj may carry a server update description; when it is null, the default update
            // text is used.
            case 5: {
                String desc;
                if (null == msg.obj) {
                    desc = controller.context.getString(StringRes4.offline_speech_update_desc);
                }
                else {
                    desc = (String) msg.obj;
                }
                controller.showUpdateDialogWithDesc(null, desc);
                break;

            }
            // Posted when the resource sub-version is below 2: hides the progress dialog and shows
            // the not-support-hotword toast.
            case 6:
                if (null != controller.alertDialog && controller.alertDialog.isShowing()) {
                    controller.alertDialog.dismiss();
                }
                ToastUtils.show(controller.context, controller.context.getString(StringRes4.offline_speech_not_support_hotword), true);
                break;
            case 7:
                if (null != controller.alertDialog && controller.alertDialog.isShowing()) {
                    controller.alertDialog.dismiss();
                }
                controller.showEnabledState();
                break;
            case 8:
                if (null != controller.alertDialog && controller.alertDialog.isShowing()) {
                    controller.alertDialog.dismiss();
                }
                break;
            case 10:
                controller.showRequireError();
                break;
            case 11:
                controller.showSpeechDialog();
                break;
            // Both 12 and 9 cast msg.obj to AitalkInfo, so their senders must attach one; 12
            // downloads from it and 9 hands it to onAitalkInfoReceived.
            case 12: {
                controller.downloadFromInfo((AitalkInfo) msg.obj);
                break;
            }
            case 9:
                controller.onAitalkInfoReceived((AitalkInfo) msg.obj);
                break;
            // Reads childType from the view, where CheckAitalkUpdateTask stored it before posting;
            // the message's arg1 is not read.
            case 13: {
                controller.reqId = controller.startOperationRequest(controller.childType);
                break;
            }
        }
    }
}
