package com.iflytek.inputmethod.blc.net.listener;

import com.iflytek.common.lib.net.exception.FlyNetException;

/**
 * Result of a simple get/post request, told by request id: the raw response body or the error,
 * then completion.
 */
public interface SimpleRequestListener {

    /**
     * body is the response as received, and the caller decodes it.
     */
    void onSuccess(byte[] body, long requestId);

    void onError(FlyNetException exception, long requestId);

    void onComplete(long requestId);
}
