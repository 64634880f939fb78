package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;

/**
 * Binder interface of the IME process's life-cycle callbacks (AIDL).
 * IImeLifeCycleBinder$Stub is its service side, ImeLifeCycleBinderProxy its caller side.
 */
public interface IImeLifeCycleBinder extends IInterface {
    /**
     * Code 1 in the stub; its pair below is code 2. Keep the two in this order.
     */
    void regesterImeLifeCycleCallback(IImeLifeCycleListener callback) throws RemoteException;

    void unregesterImeLifeCycleCallback(IImeLifeCycleListener callback) throws RemoteException;
}
