/*
 * Callback for SimpleHttpGet.getAsynchro: gets the response stream or an error code.
 */
package com.iflytek.http.listener;

import java.io.InputStream;

public interface OnpSimpleHttGetListener {
    public void onData(InputStream inputStream);

    public void onError(int errorCode, String errorInfo);
}
