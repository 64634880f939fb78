package com.iflytek.inputmethod.depend.input.speechdecode.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callbacks of the offline speech engine's set-up: engine initialised, destroyed, lexicon added.
 */
public interface IAitalkSetListener extends IInterface {

    /**
     * Through the proxy each call blocks until the receiving process has run it.
     */
    void onAitalkInit(int errorCode)
        throws RemoteException;

    void onAitalkDestroy()
        throws RemoteException;

    void onAitalkAddLexicon(int errorCode)
        throws RemoteException;
}
