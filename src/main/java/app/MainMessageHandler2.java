/*
 * Routes presenter messages on the looper it is given, the main one in the presenter, and drops
 * all of them once release has set destroyed. Messages 3 and 4 carry an id in arg1, a success
 * count in arg2 and a boxed total in obj. Message 7 runs updateState and message 2 refreshes the
 * selection.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.BackupInfo;

class MainMessageHandler2 extends Handler {

    final AbstractBackupPresenter presenter;

    MainMessageHandler2(AbstractBackupPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!presenter.destroyed) {
            switch (msg.what) {
                case 1:
                    presenter.onBackupInfoLoaded((BackupInfo) msg.obj);
                    break;
                case 3:
                    presenter.onBackupProgress(msg.arg1, msg.arg2, (int) msg.obj);
                    break;
                case 4:
                    presenter.onRecoverProgress(msg.arg1, msg.arg2, (int) msg.obj);
                    break;
                case 5:
                    presenter.onBackupFinish();
                    break;
                case 6:
                    presenter.onRecoverFinish();
                    break;
                case 7:
                    presenter.updateState();
                    break;
                case 2:
                    if (presenter.callback != null) {
                        presenter.callback.refreshSelection();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
