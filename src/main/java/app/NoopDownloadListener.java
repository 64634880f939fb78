/*
 * Request listener whose success and error callbacks leave the owner unchanged; its only effect is
 * releasing the request on completion. onSuccess still casts the result to DownDataInfo, so any
 * other result type throws ClassCastException.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class NoopDownloadListener implements RequestListener {
    final AccountBackupManager owner;

    NoopDownloadListener(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onSuccess(Object result, long reqId) {
        handleResult((DownDataInfo) result, reqId);

    }

    public void handleResult(DownDataInfo backupInfo, long reqId) {

    }

    @Override
    public void onError(FlyNetException exception, long reqId) {

    }

    @Override
    public void onComplete(long reqId) {
        owner.cancelRequest(reqId);

    }
}
