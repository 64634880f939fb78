/*
 * Handles a tap on the backup row. It needs a connected main process and an account binder, and
 * returns quietly without either. If account.isRunning(2) reports true, it shows a toast.
 * Otherwise it switches to another settings view through the controller.
 */
package app;

import android.os.RemoteException;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.depend.mainapp.IAccountBinder;

class BackupClickListener implements View.OnClickListener {

    final AccountSettingView page;

    BackupClickListener(AccountSettingView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.mainProcess == null) {
            return;
        }

        IAccountBinder account = page.mainProcess.getAccount();
        if (account == null) {
            return;
        }

        // A RemoteException is swallowed, so the tap then does nothing.
        try {
            if (account.isRunning(2)) {
                ToastUtils.show(
                        page.context,
                        StringRes.setting_account_dialog_can_not_backup,
                        false);
            } else if (page.actionListener != null) {
                page.actionListener.switchTo(17408, 1, null);
            }
        } catch (RemoteException e) {
        }
    }
}
