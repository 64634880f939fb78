/*
 * Receives the reply to the request sent by clearBackupData and closes the progress dialog that
 * method opened, on success and on error alike; the result content is not inspected.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

/**
 * 清除备份数据回调
 */
class ClearBackupRequestListener implements RequestListener<BasicInfo> {
    final AccountBackupHandler owner;

    ClearBackupRequestListener(AccountBackupHandler accountHandler) {
        owner = accountHandler;
    }

    @Override
    public void onSuccess(BasicInfo result, long id) {
        handleLogoffResult(result, id);
    }

    /**
     * 处理清除备份结果
     * 
     * @param result
     *            结果
     * @param id
     *            编号
     */
    public void handleLogoffResult(BasicInfo result, long id) {
        // Dismisses whatever dialog the owner tracks, which is the progress dialog unless another
        // was shown since.
        owner.dismissDialog();
    }

    @Override
    public void onError(FlyNetException e, long id) {
        owner.dismissDialog();
    }

    @Override
    public void onComplete(long id) {

    }
}
