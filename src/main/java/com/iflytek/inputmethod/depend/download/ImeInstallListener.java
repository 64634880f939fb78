package com.iflytek.inputmethod.depend.download;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

/**
 * Installs a finished download inside the input method and reports the result to the listener.
 */
public interface ImeInstallListener {

    /**
     * The result goes to the listener, not a return value, so the install may finish later.
     */
    void install(String url, int type, String path, DownloadExtraBundle extra, ImeInstallResultListener listener);
}
