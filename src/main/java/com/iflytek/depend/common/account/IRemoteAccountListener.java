package com.iflytek.depend.common.account;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told how an account backup or recover runs (module, status, value) and when it ends.
 * IRemoteAccountListener$Stub is its service side, RemoteAccountListenerProxy its caller side.
 */
public interface IRemoteAccountListener extends IInterface {
    void onBackupFinish() throws RemoteException;

    /**
     * module, status and value travel as three plain ints; a run's end is signalled by
     * onBackupFinish or onRecoverFinish, not by a status value.
     */
    void onBackupStatus(int module, int status, int value) throws RemoteException;

    void onRecoverFinish() throws RemoteException;

    void onRecoverStatus(int module, int status, int value) throws RemoteException;
}
