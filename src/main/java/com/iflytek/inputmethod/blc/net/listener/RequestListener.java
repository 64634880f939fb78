package com.iflytek.inputmethod.blc.net.listener;

import com.iflytek.common.lib.net.exception.FlyNetException;

/**
 * Result of one server request, told by request id: the parsed result or the error, then
 * completion.
 */
public interface RequestListener<T> {

    /**
     * requestId tells apart several requests served by the same listener.
     */
    void onSuccess(T result, long requestId);

    /**
     * The same requestId as the request that failed.
     */
    void onError(FlyNetException exception, long requestId);

    void onComplete(long requestId);
}
