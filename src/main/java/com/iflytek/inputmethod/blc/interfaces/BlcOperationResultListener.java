package com.iflytek.inputmethod.blc.interfaces;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

/**
 * Result of a business request: the error code (0 on success), the parsed reply, the request id
 * and the operation type.
 */
public interface BlcOperationResultListener {

    /**
     * requestId pairs this result with the request that produced it.
     */
    void onResult(int errorCode, BasicInfo result, long requestId, int type);
}
