/*
 * Receives a skin info reply. An error reports status (115, 4, -3), and completion passes the
 * request id to cancelRequest. A success hands the reply to a SkinApplyTask on AsyncExecutor, so
 * its checks and file lookups run on the executor rather than on the callback thread.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class SkinInfoListener implements RequestListener {

    final AccountBackupManager host;

    SkinInfoListener(AccountBackupManager accountBackupManager) {
        host = accountBackupManager;
    }

    @Override
    public void onSuccess(Object o, long time) {
        DownDataInfo dataInfo = (DownDataInfo) o;
        handleInfo(dataInfo, time);
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        host.setCodeStatus(115, 4, -3);
    }

    @Override
    public void onComplete(long time) {
        host.cancelRequest(time);
    }


    public void handleInfo(final DownDataInfo dataInfo, long time) {
        AsyncExecutor.execute(new SkinApplyTask(this, dataInfo));
    }

}
