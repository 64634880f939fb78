package com.iflytek.inputmethod.depend.assist.pb.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract IPbRequestCallback: the assist process asks the caller for the protobuf request
 * body and hands back the protobuf reply. IPbRequestCallback$Stub is its service side,
 * PbRequestCallbackProxy its caller side.
 */
public interface IPbRequestCallback extends IInterface {
    /**
     * The assist process asks for the request body first. onPbRequestResult then gets the reply
     * bytes.
     */
    byte[] getPbRequestParms() throws RemoteException;

    void onPbRequestResult(byte[] result) throws RemoteException;
}
