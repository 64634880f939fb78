/*
 * Handles the reply to a user-defined skin backup upload. A successful reply stamps both the
 * backup time under key 13 and the account backup time with one shared timestamp, then reports
 * (111, 3, 0). A failed reply or a network error reports (111, 4, -3). Completion logs the end of
 * the upload when debug logging is on, then releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class UserDefSkinBackupListener implements RequestListener {
    final AccountBackupManager owner;

    UserDefSkinBackupListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleBackupResult((BasicInfo) result, reqId);

    }

    public void handleBackupResult(final BasicInfo basicInfo, long reqId) {
        if (basicInfo != null && basicInfo.mSuccessful) {
            long cuttentTime = System.currentTimeMillis();
            RunConfig.setLastBackupLocalTime(13, cuttentTime);
            RunConfig.setAccountLastBackupTime(cuttentTime);
            owner.setCodeStatus(111, 3, 0);
        } else {
            owner.setCodeStatus(111, 4, -3);
        }

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(111, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {
        if(Logging.isDebugLogging()){
            Logging.d(AccountBackupManager.TAG, "upload user def skin end");
        }
        owner.cancelRequest(reqId);

    }

}
