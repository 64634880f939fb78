package com.iflytek.inputmethod.blc.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of BlcOperationResultListener: a request's result crosses processes as a string
 * (onResult) or as bytes (onResult2), with the request id and the operation type.
 */
public interface IBlcOperationResultListener extends IInterface {

    void onResult(int errorCode, String result, long requestId, int type) throws RemoteException;

    /**
     * Byte results cross the binder whole, so a large array can exceed the transaction buffer and
     * fail.
     */
    void onResult2(int errorCode, byte[] result, long requestId, int type) throws RemoteException;
}
