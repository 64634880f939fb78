package com.iflytek.configdatalib;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The config degrade service of the main data process: config reads and writes by call (method
 * and arguments in, result under "rv" out), and change listeners.
 * IRpcDegradeServiceInterface$Stub is its service side, app.RpcDegradeServiceProxy its caller side.
 */
public interface IRpcDegradeServiceInterface extends IInterface {

    /**
     * Every method here is a binder transaction, so each can throw RemoteException when the
     * service process is gone.
     */
    Bundle call(String method, Bundle args) throws RemoteException;

    void registerListener(IConfigDataChangeListener listener) throws RemoteException;

    void unregisterListener(IConfigDataChangeListener listener) throws RemoteException;
}
