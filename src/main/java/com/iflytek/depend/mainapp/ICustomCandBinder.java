package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;

/**
 * Binder interface of the main process's custom candidate bar (AIDL).
 * ICustomCandBinder$Stub is its service side, CustomCandBinderProxy its caller side.
 */
public interface ICustomCandBinder extends IInterface {
    /**
     * AIDL numbers transactions in declaration order, so moving a method changes the codes the
     * stub and proxy agree on.
     */
    void regesterCustomCandFinishCallback(ICustomCandFinishListener setListener) throws RemoteException;

    void unregesterCustomCandFinishCallback(ICustomCandFinishListener setListener) throws RemoteException;

    boolean isSupportCustom() throws RemoteException;

    void loadCustomCand() throws RemoteException;

    boolean updateCustomCand(CustomCandData data) throws RemoteException;

    /**
     * The last of the six transaction codes; new methods belong after it.
     */
    float getCustomCandScale() throws RemoteException;
}
