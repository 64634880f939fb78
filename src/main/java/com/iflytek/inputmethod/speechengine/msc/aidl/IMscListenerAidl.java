package com.iflytek.inputmethod.speechengine.msc.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks of the msc recognizer service to its client (transaction codes in IMscListenerAidl$Stub).
 */
public interface IMscListenerAidl extends IInterface {
    /**
     * Transaction codes live in IMscListenerAidl$Stub, so adding, removing or reordering methods
     * here must be mirrored there. Calls throw RemoteException when the other process is gone.
     */
    void onError(int errorCode) throws RemoteException;

    void onResult(byte[] result, boolean isLast) throws RemoteException;

    void onGetResultError(int errorCode) throws RemoteException;

    boolean onGetResultMaybeTimeOut() throws RemoteException;

    void onContactGrammarID(String grammarId) throws RemoteException;

    void onSessionBegin() throws RemoteException;

    void setLastTrafficFlow(int upFlow, int downFlow) throws RemoteException;

    void onSessionEnd(String sid, String info) throws RemoteException;

    void onCancel() throws RemoteException;
}
