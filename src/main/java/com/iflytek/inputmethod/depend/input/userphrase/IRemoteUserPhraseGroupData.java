/*
 * Declares the sixteen operations on a remote list of phrase groups that
 * IRemoteUserPhraseGroupData$Stub dispatches to. Each one throws RemoteException because a proxy
 * implementation runs the call as a Binder transaction. Group-level methods take one index;
 * content-level methods take a group index followed by a content index.
 */
package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IRemoteUserPhraseGroupData extends IInterface
{
    public abstract void addContent(int index, String content)
            throws RemoteException;

    public abstract void addGroupItem(String name)
            throws RemoteException;

    public abstract void addGroupItemByIndex(int index, IRemoteUserGroupItem item)
            throws RemoteException;

    public abstract void delete(int index)
            throws RemoteException;

    public abstract void deleteContent(int groupIndex, int contentIndex)
            throws RemoteException;

    /**
     * This returns an interface rather than data, so across processes the caller gets a
     * binder-backed object whose own calls are remote.
     */
    public abstract IRemoteUserGroupItem get(int index)
            throws RemoteException;

    public abstract IRemoteNewUserPhraseData getContent(int groupIndex, int contentIndex)
            throws RemoteException;

    public abstract String getName(int index)
            throws RemoteException;

    public abstract int getShow(int index)
            throws RemoteException;

    public abstract int getStatus(int index)
            throws RemoteException;

    public abstract int getTotalCount()
            throws RemoteException;

    public abstract int getType(int index)
            throws RemoteException;

    public abstract int size()
            throws RemoteException;

    public abstract void update(int index, String name)
            throws RemoteException;

    public abstract void updateContent(int groupIndex, int contentIndex, String content)
            throws RemoteException;

    /**
     * This takes a boolean, while getShow returns an int.
     */
    public abstract void updateShow(int index, boolean show)
            throws RemoteException;
}
