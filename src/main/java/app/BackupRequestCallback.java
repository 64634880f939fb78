/*
 * Hands the checkuserdata reply to the presenter's handler as message 1, carrying the BackupInfo.
 * An error sends null, which onBackupInfoLoaded treats as a failure and uses to clear backupInfo.
 * Removing any queued message 1 first means only the newest result is handled.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class BackupRequestCallback implements RequestListener<BackupInfo> {

    final AbstractBackupPresenter presenter;

    BackupRequestCallback(AbstractBackupPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BackupInfo backupInfo, long requestCode) {
        handleResult(backupInfo, requestCode);
    }

    public void handleResult(BackupInfo result, long requestId) {
        presenter.handler.removeMessages(1);
        presenter.handler.sendMessage(presenter.handler.obtainMessage(1, result));
    }

    @Override
    public void onError(FlyNetException error, long requestCode) {
        presenter.handler.removeMessages(1);
        presenter.handler.sendMessage(presenter.handler.obtainMessage(1, null));
    }

    @Override
    public void onComplete(long requestCode) {

    }
}
