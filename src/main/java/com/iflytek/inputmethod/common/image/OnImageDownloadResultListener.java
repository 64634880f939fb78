package com.iflytek.inputmethod.common.image;

/**
 * Result of downloading an image to a file; path is the local file that holds it.
 */
public interface OnImageDownloadResultListener {
    void onFinish(String url, String path);

    void onError(String url, int errorCode);
}
