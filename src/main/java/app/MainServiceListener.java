package app;

import android.os.RemoteException;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.feedback.FeedbackFetchActivity;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Hands the main process service to the owner that bound it: the account backup handler (mirrors
 * setMainProcess: stores it and registers the account listener), the user-defined skin page
 * (stores it, listens for skin operations and builds its views) or the feedback page (stores it
 * and starts the fetch once both services are there). Nothing happens once the owner is destroyed.
 */
public class MainServiceListener implements BundleServiceListener {
    final AccountBackupHandler owner;

    final UserDefSkinSettingView skinOwner;

    final FeedbackFetchActivity feedbackOwner;

    MainServiceListener(AccountBackupHandler accountHandler) {
        owner = accountHandler;
        skinOwner = null;
        feedbackOwner = null;
    }

    MainServiceListener(UserDefSkinSettingView owner) {
        this.owner = null;
        this.skinOwner = owner;
        this.feedbackOwner = null;
    }

    public MainServiceListener(FeedbackFetchActivity activity) {
        this.owner = null;
        this.skinOwner = null;
        this.feedbackOwner = activity;
    }

    @Override
    public void onServiceConnected(String serviceToken, Object service, int connectType) {
        if (owner != null) {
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
        } else if (skinOwner != null) {
            if (!skinOwner.destroyed) {
                // Stored before initViews runs, because prepareImage reads a setting from it.
                skinOwner.mainProcess = (IMainProcess) service;
                // 监听皮肤操作后的一些事件
                skinOwner.mainProcess.addOnSkinOperationListener(skinOwner.skinListener);
                skinOwner.onServiceReady();
            }
        } else if (feedbackOwner != null) {
            if (!feedbackOwner.isFinishing()) {
                feedbackOwner.mMainService = (IMainProcess) service;
                feedbackOwner.onConnected();
            }
        }
    }

    @Override
    public void onServiceDisconnected(String serviceToken, int connectType) {
        if (owner != null) {
            // Only drops the reference. The listener is not unregistered because the remote side
            // is gone.
            owner.mainProcess = null;
        } else if (feedbackOwner != null) {
            feedbackOwner.mMainService = null;
        }
    }
}
