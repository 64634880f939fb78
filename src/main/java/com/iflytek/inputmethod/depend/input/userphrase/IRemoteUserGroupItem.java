package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder view of one user phrase group: its phrases, status, time and order.
 */
public interface IRemoteUserGroupItem extends IInterface {

    /**
     * Group status and time are separate from the status and time each phrase keeps.
     */
    int getStatus()
        throws RemoteException;

    void setStatus(int status)
        throws RemoteException;

    void setTime(long time)
        throws RemoteException;

    long getTime()
        throws RemoteException;

    /**
     * Every location argument below is a position in this group's phrase list, whose length this
     * returns.
     */
    int size()
        throws RemoteException;

    IRemoteNewUserPhraseData get(int location)
        throws RemoteException;

    String getContent(int location)
        throws RemoteException;

    boolean isEmpty()
        throws RemoteException;

    void update(int location, String content)
        throws RemoteException;

    /**
     * add takes a word type and content; update and delete instead address an existing location.
     */
    void add(int wordType, String content)
        throws RemoteException;

    void delete(int location)
        throws RemoteException;

    void setTop(int location)
        throws RemoteException;
}
