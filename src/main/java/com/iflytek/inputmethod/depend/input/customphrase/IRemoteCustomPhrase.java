package com.iflytek.inputmethod.depend.input.customphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Cross-process view of the custom phrases: count, visibility and the data observer.
 */
public interface IRemoteCustomPhrase extends IInterface {

    /**
     * A binder call; it throws RemoteException when the remote process is gone.
     */
    int getTotalCount()
        throws RemoteException;

    /**
     * Whether the phrases are shown, as the keyboard process reports it.
     */
    boolean isShowCustomPhrase()
        throws RemoteException;
}

