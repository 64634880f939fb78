package com.iflytek.inputmethod.depend.assist.grayconfig.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of GetConfigCallBack; IGetConfigCallBack$Stub is its receiving side.
 */
public interface IGetConfigCallBack extends IInterface {
    /**
     * Proxy calls block until the receiver returns, so a slow callback holds up the process that
     * calls it.
     */
    void onRequestStart() throws RemoteException;

    void onRequestFinish() throws RemoteException;
}
