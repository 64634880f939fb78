package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;

/**
 * Binder interface of the main process's EmoticonBinder (AIDL); IEmoticonBinder$Stub is its service side,
 * app.EmoticonBinderProxy its caller side.
 */
public interface IEmoticonBinder extends IInterface {
    /**
     * Declaration order fixes the transaction codes; keep it matched with the stub and proxy.
     */
    IRemoteEmoticon getEmoticon() throws RemoteException;

    void releaseEmoticon() throws RemoteException;
}
