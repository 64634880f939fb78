package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract IABObserverBinder; IABObserverBinder$Stub is its service side, ABObserverBinderProxy
 * its caller side.
 */
public interface IABObserverBinder extends IInterface {
    /**
     * Called back on the observers added through IABTestBinder.addObserver.
     */
    void onDataChanged() throws RemoteException;
}
