package com.iflytek.inputmethod.depend.download.interfaces;

/**
 * Told when the input method has finished installing a downloaded resource.
 */
public interface ImeInstallResultListener {

    /**
     * @param type   download type of the resource
     * @param url    download url
     * @param path   installed file path
     * @param result install result code
     */
    void onImeInstallFinish(int type, String url, String path, int result);
}
