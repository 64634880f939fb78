package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the main process's custom symbols (AIDL).
 * ICustomSymbolBinder$Stub is its service side, CustomSymbolBinderProxy its caller side.
 */
public interface ICustomSymbolBinder extends IInterface {
    /**
     * Code 1 in the stub; the three strings cross in this parameter order.
     */
    void saveCustomSymbolData(String symbolData, String uploadUrl, String phoneNumber) throws RemoteException;

    void recoverCustomSymbolData() throws RemoteException;
}
