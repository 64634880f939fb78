package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback receiving the result code of a user phrase operation and the groups after it.
 */
public interface IRemoteUserPhraseOperaterListener extends IInterface {

    /**
     * result is an int code rather than a success flag, so compare it against the store's codes.
     */
    void onFinish(int result, IRemoteUserPhraseGroupData data)
        throws RemoteException;
}
