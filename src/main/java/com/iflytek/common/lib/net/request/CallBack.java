package com.iflytek.common.lib.net.request;

import com.iflytek.common.lib.net.exception.FlyNetException;

import okhttp3.Call;

/**
 * Result of an enqueued {@link NetRequest}; on the main thread unless the request says otherwise.
 */
public interface CallBack {
    void onSuccess(Call call, byte[] response);

    void onFailure(Call call, FlyNetException e);
}
