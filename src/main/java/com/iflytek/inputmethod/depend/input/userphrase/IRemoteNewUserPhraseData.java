package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder view of one user phrase: content, status, parent group and sort index.
 */
public interface IRemoteNewUserPhraseData extends IInterface {

    /**
     * Status, parent and sort index travel as plain ints; their meanings are not fixed by this
     * interface.
     */
    int getStatus()
        throws RemoteException;

    void setStatus(int status)
        throws RemoteException;

    int getParent()
        throws RemoteException;

    void setParent(int parent)
        throws RemoteException;

    int getSortIndex()
        throws RemoteException;

    void setSortIndex(int sortIndex)
        throws RemoteException;

    String getContent()
        throws RemoteException;

    void setContent(String content)
        throws RemoteException;
}
