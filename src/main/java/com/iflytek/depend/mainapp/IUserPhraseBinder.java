package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;

/**
 * Binder interface of the main process's UserPhraseBinder (AIDL); IUserPhraseBinder$Stub is its service side,
 * app.UserPhraseBinderProxy its caller side.
 */
public interface IUserPhraseBinder extends IInterface {
    /**
     * Declaration order fixes the transaction codes shared by the stub and proxy.
     */
    IRemoteUserPhrase getUserPhraseData() throws RemoteException;

    void releaseUserPhraseData() throws RemoteException;
}
