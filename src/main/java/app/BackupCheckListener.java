/*
 * Receives the responses to checkBackupData and picks the prompt to show. A response with backup
 * items whose id equals recoverCheckId opens the recover prompt. An empty response whose id equals
 * backupCheckId opens the automatic-backup prompt. After either prompt, and also when the request
 * fails, it sets the matching flag on the main process (8273 for recover, 8272 for backup) so
 * handleAction does not ask again. Responses that are unsuccessful or match neither id are
 * ignored.
 */
package app;

import android.app.Dialog;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;

/**
 * 检测该用户备份数据回调接口
 */
class BackupCheckListener implements RequestListener<BackupInfo> {
    /**
     * The handler whose ids, context, main process and dialogs are used here; the prompt click
     * listeners reach it through parent.owner.
     */
    final AccountBackupHandler owner;

    BackupCheckListener(AccountBackupHandler accountHandler) {
        owner = accountHandler;
    }

    @Override
    public void onSuccess(BackupInfo result, long id) {
        handleBackupInfo(result, id);
    }

    /**
     * 处理备份信息
     * 
     * @param result
     *            结果
     * @param id
     *            编号
     */
    public void handleBackupInfo(BackupInfo result, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d("AccountItemHandler", "requestId = " + id + ", mBackupCheckReqId = " + owner.backupCheckId
                    + ", mRecoverCheckReqId = " + owner.recoverCheckId);
        }
        Logging.forcePrintError(
                "AccountItemHandler",
                "on success in :requestId = " + id + ", mBackupCheckReqId = " + owner.backupCheckId
                        + ", mRecoverCheckReqId = " + owner.recoverCheckId);

        // A null or unsuccessful result sets no flag, so the check can be repeated on a later
        // handleAction.
        if (null != result && result.mSuccessful) {
            Logging.forcePrintError("AccountItemHandler", "success");
            // 弹出提示恢复数据框
            if (null != result.mBackupItems && !result.mBackupItems.isEmpty()) {
                // When one request serves both checks, the item list decides: a non-empty list
                // gives the recover prompt, an empty one the backup prompt.
                if (owner.recoverCheckId == id) {
                    Dialog dialog = DialogUtils.createDecisionDialog(
                            owner.context,
                            owner.context.getString(StringRes.setting_data_recover),
                            owner.context.getString(StringRes.setting_dictionary_auto_recover_msg),
                            new RecoverConfirmListener(this, result),
                            owner.context.getString(StringRes.setting_account_dialog_confirm),
                            new RecoverCancelListener(this),
                            owner.context.getString(StringRes.setting_cancel), null);
                    owner.showDialog(dialog);

                    // 设置已经显示
                    if (null != owner.mainProcess) {
                        // Without a main process the flag is not stored, and the recover prompt
                        // may be offered again on the next check.
                        owner.mainProcess.setBoolean(8273, true);
                    }
                }
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d("AccountItemHandler", "backup items empty");
                }
                Logging.forcePrintError("AccountItemHandler", "backup items empty");
                if (owner.backupCheckId == id) {
                    Logging.forcePrintError("AccountItemHandler", "show auto backup dialog");
                    Dialog dialog = DialogUtils.createDecisionDialog(
                            owner.context,
                            owner.context.getString(StringRes.setting_dictionary_auto_backup),
                            owner.context.getString(StringRes.setting_dictionary_auto_backup_msg),
                            new AutoBackupConfirmListener(this),
                            owner.context.getString(StringRes.setting_account_dialog_confirm),
                            new AutoBackupCancelListener(this),
                            owner.context.getString(StringRes.setting_cancel), null);
                    owner.showDialog(dialog);

                    // 设置已显示
                    if (null != owner.mainProcess) {
                        owner.mainProcess.setBoolean(8272, true);
                    }
                }
            }
        }
    }

    @Override
    public void onError(FlyNetException e, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d("AccountItemHandler", "onError： " + e.code + ", requestId = " + id
                    + ", mBackupCheckReqId = " + owner.backupCheckId + ", mRecoverCheckReqId = "
                    + owner.recoverCheckId);
        }

        // 检测失败时也标记为已显示
        if (null != owner.mainProcess) {
            // When both ids are the same request, only 8272 is set because of the else-if.
            if (owner.backupCheckId == id) {
                owner.mainProcess.setBoolean(8272, true);
            } else if (owner.recoverCheckId == id) {
                owner.mainProcess.setBoolean(8273, true);
            }
        }
    }

    @Override
    public void onComplete(long id) {

    }
}
