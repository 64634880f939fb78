package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract IABTestBinder; IABTestBinder$Stub is its service side, ABTestBinderProxy its caller side.
 */
public interface IABTestBinder extends IInterface {
    /**
     * Throws RemoteException when the remote process is gone. removeObserver takes the same binder
     * object that addObserver was given.
     */
    String getValue(String tag) throws RemoteException;

    void addObserver(IABObserverBinder abObserver) throws RemoteException;

    void removeObserver(IABObserverBinder abObserver) throws RemoteException;
}
