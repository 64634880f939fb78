package com.iflytek.inputmethod.common.servicedata;

/**
 * Callback for an asynchronous data operation.
 *
 * @param <T> type of the result
 */
public interface OnFinishListener<T> {
    /**
     * @param success whether the operation succeeded
     * @param result  its result (may be null)
     * @param extra   additional data, as the operation defines it (may be null)
     */
    void onFinish(boolean success, T result, Object extra);
}
