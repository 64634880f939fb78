package com.iflytek.inputmethod.depend.input.emoticon;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback of emoticon backup and restore: data loaded, operation result.
 */
public interface IRemoteEmoticonListener extends IInterface {

    /**
     * emoticonData is a binder interface, so each count read from it is a separate call that can
     * throw RemoteException.
     */
    void onFinish(IRemoteEmoticonData emoticonData)
        throws RemoteException;

    void onOperaterResult(int pResultCode)
        throws RemoteException;
}

