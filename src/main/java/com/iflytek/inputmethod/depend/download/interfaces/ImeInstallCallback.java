package com.iflytek.inputmethod.depend.download.interfaces;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

/**
 * In-process hook the download manager calls to have a finished download installed.
 */
public interface ImeInstallCallback {

    /**
     * Same arguments as IImeInstallListener.install, without binder or RemoteException.
     */
    void install(String url, int type, String filePath, DownloadExtraBundle extra);
}
