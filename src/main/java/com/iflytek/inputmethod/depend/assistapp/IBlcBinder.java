/*
 * Declares the five void calls the IBlcBinder stub dispatches, which take a callback, a listener
 * to add or remove, or nothing; each can fail with RemoteException when made across processes.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.blc.interfaces.IAssistCallback;
import com.iflytek.inputmethod.blc.interfaces.IBlcOperationResultListener;

public interface IBlcBinder extends IInterface {
    void checkBlcFrequently() throws RemoteException;

    void getNotifyCompulsively() throws RemoteException;

    void registerOperationResultListener(IBlcOperationResultListener iBlcOperationResultListener) throws RemoteException;

    void setAssistCallback(IAssistCallback iAssistCallback) throws RemoteException;

    void unregisterOperationResultListener(IBlcOperationResultListener iBlcOperationResultListener) throws RemoteException;
}
