package com.iflytek.inputmethod.blc.pb;

/**
 * Result of a protobuf business request: the error code (0 on success), the parsed nano
 * response of that request type, the request id and the request type.
 */
public interface OnPbResultListener {

    void onResult(int errorCode, Object data, long requestId, int requestType);
}
