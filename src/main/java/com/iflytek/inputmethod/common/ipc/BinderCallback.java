package com.iflytek.inputmethod.common.ipc;

import android.os.RemoteException;
import android.support.annotation.NonNull;

/**
 * One call on a remote service's binder object, made by BinderFucker once the service is bound.
 *
 * @param <T> the call's result
 */
public interface BinderCallback<T> {
    /**
     * Receives the bound service's binder object, never null. A RemoteException goes back to the
     * caller.
     */
    T onBinderReady(@NonNull Object binderObject) throws RemoteException;
}
