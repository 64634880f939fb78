package com.iflytek.inputmethod.depend.download.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * Cross-process listener the download service calls to have a finished download installed by the
 * input-method process; the binder side is IImeInstallListener$Stub.
 */
public interface IImeInstallListener extends IInterface {

    /**
     * Called across processes. extra can arrive null, because a 0 flag on the wire stands for no
     * bundle.
     */
    void install(String url, int type, String filePath, DownloadExtraBundle extra) throws RemoteException;
}
