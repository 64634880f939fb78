package com.iflytek.inputmethod.depend.input.customphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder observer of the custom phrase data.
 */
public interface IRemoteCustomPhraseDataObserver extends IInterface {

    /**
     * Called when the data is ready, with the interface to query it.
     */
    void onDataFinish(IRemoteCustomPhrase iremotecustomphrase)
        throws RemoteException;
}

