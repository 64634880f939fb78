package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * Told the outcome of checking an RNN or AI engine resource (errorCode 0 is success).
 */
public interface ICheckerListener {
    void onResult(int errorCode, String path, String md5, int majorVersion, int minorVersion);
}
