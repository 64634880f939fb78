package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract IBundleUpdateBinder; IBundleUpdateBinder$Stub is its service side, BundleUpdateBinderProxy its caller side.
 */
public interface IBundleUpdateBinder extends IInterface {
    /**
     * BundleUpdateWrapper swallows the RemoteException, so the service side may miss any of these
     * events.
     */
    void onStartInput(String packageName) throws RemoteException;

    void onStartInputView() throws RemoteException;

    void onFinishInputView() throws RemoteException;

    void checkUpdate() throws RemoteException;
}
