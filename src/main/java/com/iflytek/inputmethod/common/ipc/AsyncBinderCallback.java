/*
 * Receives the result of an asynchronous binder request: either the ready binder object or a
 * failure with an optional cause.
 */
package com.iflytek.inputmethod.common.ipc;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AsyncBinderCallback {
    void onBinderReady(@NonNull Object binderObject) throws RemoteException;

    void onBinderFailed(@Nullable Throwable e);
}
