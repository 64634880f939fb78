package com.iflytek.inputmethod.blc.pb;

import com.iflytek.inputmethod.blc.entity.NetworkResponse;

/**
 * Told when a network request has loaded its data or failed.
 */
public interface INetworkCallback {

    void onNetworkResponse(NetworkResponse response);

    void onNetworkError(NetworkResponse response);
}
