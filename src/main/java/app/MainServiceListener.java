package app;

import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Mirrors setMainProcess. It stores the main process service and registers the account listener
 * unless the owner has been destroyed.
 */
class MainServiceListener implements BundleServiceListener {
    final AccountBackupHandler owner;

    MainServiceListener(AccountBackupHandler accountHandler) {
        owner = accountHandler;
    }

    @Override
    public void onServiceConnected(String serviceToken, Object service, int connectType) {
        if (!owner.destroyed) {
            owner.mainProcess = (IMainProcess) service;
            // 设置主进程相关
            IAccountBinder binder = owner.mainProcess.getAccount();
            if (null != binder)
                try {
                    binder.registListener(owner.accountListener);
                } catch (RemoteException e) {
                }
        }
    }

    @Override
    public void onServiceDisconnected(String serviceToken, int connectType) {
        // Only drops the reference. The listener is not unregistered because the remote side is
        // gone.
        owner.mainProcess = null;
    }
}
