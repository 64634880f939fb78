package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the user phrase store: read, save, delete, import and export.
 */
public interface IRemoteUserPhrase extends IInterface {

    /**
     * The groups arrive through the listener's onFinish, not as a return value.
     */
    void get(IRemoteUserPhraseListener listener)
        throws RemoteException;

    /**
     * save, import and export report through the operater listener: a result code plus the groups
     * after the operation.
     */
    void save(IRemoteUserPhraseGroupData data, IRemoteUserPhraseOperaterListener listener)
        throws RemoteException;

    void deleteContent(IRemoteNewUserPhraseData data)
        throws RemoteException;

    void deleteGroup(IRemoteUserGroupItem item)
        throws RemoteException;

    void importUserPhrase(String path, int type, boolean overwrite, IRemoteUserPhraseOperaterListener listener)
        throws RemoteException;

    void exportUserPhrase(String path, int type, IRemoteUserPhraseOperaterListener listener)
        throws RemoteException;
}
