package com.iflytek.inputmethod.depend.input.emoticon;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the emoticon (kaomoji) store: read, import and export.
 */
public interface IRemoteEmoticon extends IInterface {

    /**
     * None of these calls return a value. Any outcome reaches the caller only through the
     * listener.
     */
    void get(IRemoteEmoticonListener listener)
        throws RemoteException;

    /**
     * cover crosses the binder as an int, 1 or 0.
     */
    void importEmoticon(String path, int type, boolean cover, IRemoteEmoticonListener listener)
        throws RemoteException;

    void exportEmoticon(String path, int type, IRemoteEmoticonListener listener)
        throws RemoteException;
}
