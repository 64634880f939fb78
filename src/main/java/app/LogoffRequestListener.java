/*
 * Receives the reply to the logoff request sent from logout. Success and failure are only logged
 * under debug logging, since logout clears the local login state without waiting for this reply.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

/**
 * 登出请求回调
 */
class LogoffRequestListener implements RequestListener<BasicInfo> {
    final AccountBackupHandler owner;

    LogoffRequestListener(AccountBackupHandler accountHandler) {
        owner = accountHandler;
    }

    @Override
    public void onSuccess(BasicInfo result, long id) {
        handleLogoffResult(result, id);
    }

    /**
     * 处理登出结果
     * 
     * @param result
     *            结果
     * @param id
     *            编号
     */
    public void handleLogoffResult(BasicInfo result, long id) {
        // The result body is not read, so a refusal from the server has no local effect.
        if (Logging.isDebugLogging()) {
            Logging.d("AccountItemHandler", "onSuccess");
        }
    }

    @Override
    public void onError(FlyNetException e, long id) {
        if (Logging.isDebugLogging()) {
            Logging.d("AccountItemHandler", "onError " + e.code);
        }
    }

    @Override
    public void onComplete(long id) {

    }
}
