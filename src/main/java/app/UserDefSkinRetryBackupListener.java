/*
 * Handles the reply to a user-defined skin backup upload and reports under 112, where
 * UserDefSkinBackupListener uses 111. A successful reply stamps both the backup time under key 13
 * and the account backup time with one shared timestamp, then reports (112, 3, 0). A failed reply
 * or a network error reports (112, 4, -3). Completion logs when debug logging is on, then releases
 * the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class UserDefSkinRetryBackupListener implements RequestListener {
    final AccountBackupManager owner;

    UserDefSkinRetryBackupListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleBackupResult((BasicInfo) result, reqId);

    }

    public void handleBackupResult(BasicInfo basicInfo, long reqId) {
        if (basicInfo != null && basicInfo.mSuccessful) {
            long curTime = System.currentTimeMillis();
            RunConfig.setLastBackupLocalTime(13, curTime);
            RunConfig.setAccountLastBackupTime(curTime);
            owner.setCodeStatus(112, 3, 0);
        } else {
            owner.setCodeStatus(112, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(112, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        if(Logging.isDebugLogging()){
            Logging.d(AccountBackupManager.TAG, "upload user def skin end");
        }
        owner.cancelRequest(reqId);

    }
}
