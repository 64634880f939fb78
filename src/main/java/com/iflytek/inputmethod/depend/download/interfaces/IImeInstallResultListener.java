package com.iflytek.inputmethod.depend.download.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Cross-process form of {@link ImeInstallResultListener}.
 */
public interface IImeInstallResultListener extends IInterface {

    /**
     * Same arguments as ImeInstallResultListener, but the call may throw RemoteException across
     * processes.
     */
    void onImeInstallFinish(int type, String url, String path, int result) throws RemoteException;
}
