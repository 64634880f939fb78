/*
 * Receives the skin recover reply and passes it, unchecked, to a SkinRecoverTask run through
 * AsyncExecutor; that task does all validation and reporting. A network error is reported here
 * directly as (114, 4, -3). Completion releases the request whatever the outcome.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class SkinRecoverListener implements RequestListener {
    final AccountBackupManager owner;

    SkinRecoverListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleRecoverInfo((DownDataInfo) result, reqId);

    }

    public void handleRecoverInfo(DownDataInfo backupInfo, long reqId) {
        AsyncExecutor.execute(new SkinRecoverTask(this, backupInfo));
    }

    @Override
    public void onError(FlyNetException exception, long reqId) {
        owner.setCodeStatus(114, 4, -3);

    }

    @Override
    public void onComplete(long reqId) {

        owner.cancelRequest(reqId);

    }
}
