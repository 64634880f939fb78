/*
 * Passes install-finish results to a remote IImeInstallResultListener unchanged, with the same
 * mode, URL, path and result values.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

// 中转接收
public class ImeInstallResultRelay implements ImeInstallResultListener {
    // 构造函数注入正真的接收者
    public ImeInstallResultRelay(BundleActivatorImpl.RemoteServiceBinder owner, IImeInstallResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onImeInstallFinish(int mode, String url, String path, int result) {
        try {
            // A RemoteException from a dead or failing listener is dropped, so the result is lost
            // for that listener and the caller carries on.
            listener.onImeInstallFinish(mode, url, path, result);
        } catch (RemoteException e) {
        }
    }

    // 拥有者
    final BundleActivatorImpl.RemoteServiceBinder owner;
    final IImeInstallResultListener listener;
}
