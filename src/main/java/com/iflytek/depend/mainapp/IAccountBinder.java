package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.depend.common.account.IRemoteAccountListener;
import com.iflytek.inputmethod.depend.input.clipboard.IRemoteClipBoardDataObserver;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver;

/**
 * Binder interface of the main process's account backup and recover (AIDL).
 * IAccountBinder$Stub is its service side, AccountBinderProxy its caller side.
 */
public interface IAccountBinder extends IInterface {
    /**
     * Declaration order matches the Stub's codes 1 to 8. A listener may arrive null if the caller
     * sent no binder.
     */
    void registListener(IRemoteAccountListener accountListener) throws RemoteException;

    void unRegistListener(IRemoteAccountListener accountListener) throws RemoteException;

    void doBackup(int[] backupTypes) throws RemoteException;

    /**
     * full travels as an int, with nonzero meaning true.
     */
    void doRecover(int[] recoverTypes, boolean full) throws RemoteException;

    void cancel(int cancelTypes) throws RemoteException;

    boolean isRunning(int runningTypes) throws RemoteException;

    void initCustomPhrase(IRemoteCustomPhraseDataObserver dataObserver) throws RemoteException;

    void initClipBoard(IRemoteClipBoardDataObserver dataObserver) throws RemoteException;
}
