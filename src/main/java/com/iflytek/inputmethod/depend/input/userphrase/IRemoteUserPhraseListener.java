package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback receiving the user phrase groups once read.
 */
public interface IRemoteUserPhraseListener extends IInterface {

    /**
     * data has the same type save takes, so a read result can be edited and passed back.
     */
    void onFinish(IRemoteUserPhraseGroupData data)
        throws RemoteException;
}
