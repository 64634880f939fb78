/*
 * Handles the server reply to a clipboard backup upload. A successful reply stamps both the
 * clipboard backup time and the account backup time with one shared timestamp, then reports (113,
 * 3, 0) to the owner. A failed reply or a network error reports (113, 4, -3). Completion runs
 * after either outcome; it deletes the temporary clipboard backup file, then releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class ClipBoardBackupListener implements RequestListener {
    final AccountBackupManager owner;

    ClipBoardBackupListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleClipBoardResult((BasicInfo) result, reqId);

    }

    public void handleClipBoardResult(BasicInfo basicInfo, long reqId) {
        if (basicInfo != null && basicInfo.mSuccessful) {
            // The time is read once so that the per-item time under key 15 and the account-wide
            // time stay equal.
            long curTime = System.currentTimeMillis();
            RunConfig.setLastBackupLocalTime(15, curTime);
            RunConfig.setAccountLastBackupTime(curTime);
            owner.setCodeStatus(113, 3, 0);
        } else {
            owner.setCodeStatus(113, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(113, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        FileUtils.deleteFile(ResourceFile.CLIP_BOARD_BACKUP_TEMP);
        if (Logging.isDebugLogging()) {
            Logging.d(AccountBackupManager.TAG, "upload clip board end");
        }
        owner.cancelRequest(reqId);

    }
}
