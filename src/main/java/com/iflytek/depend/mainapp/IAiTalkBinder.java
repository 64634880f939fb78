package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;

/**
 * Binder interface of the main process's offline speech (aitalk) control (AIDL).
 * IAiTalkBinder$Stub is its service side, AiTalkBinderProxy its caller side.
 */
public interface IAiTalkBinder extends IInterface {
    /**
     * Declaration order matches the Stub's codes 1 to 10; change both together.
     */
    void regesterAitalkSetCallback(IAitalkSetListener setListener) throws RemoteException;

    void unregesterAitalkSetCallback(IAitalkSetListener setListener) throws RemoteException;

    boolean isAitalkInited() throws RemoteException;

    /**
     * param may arrive null, and the int result reaches the caller unchanged.
     */
    int installAitalkSo(String param) throws RemoteException;

    int enableAitalk() throws RemoteException;

    boolean disableAitalk() throws RemoteException;

    boolean isAitalkResAndSoExsits() throws RemoteException;

    boolean isAitalkSupportHotWord() throws RemoteException;

    /**
     * contacts may be null.
     */
    void aitalkOptimizerContacts(String[] contacts) throws RemoteException;

    void aitalkInstallInit() throws RemoteException;
}
