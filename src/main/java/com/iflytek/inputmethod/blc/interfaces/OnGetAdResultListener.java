package com.iflytek.inputmethod.blc.interfaces;

/**
 * Result of an ad request: errorCode 0 and the ad data (a NetAdInfo) on success, the error code
 * and null otherwise; requestType tells which request (51 for ads).
 */
public interface OnGetAdResultListener {

    /**
     * The same listener may serve several requests, and requestId tells them apart.
     */
    void onResult(int errorCode, Object data, long requestId, int requestType);
}
