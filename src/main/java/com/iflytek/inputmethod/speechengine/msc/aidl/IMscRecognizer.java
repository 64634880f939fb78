package com.iflytek.inputmethod.speechengine.msc.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The msc (cloud) recognizer run by MscService (transaction codes in IMscRecognizer$Stub).
 */
public interface IMscRecognizer extends IInterface {
    /**
     * Transaction codes live in IMscRecognizer$Stub, so any change to this method list must be
     * mirrored there and in the service. Every call crosses a binder and throws RemoteException
     * when the service process is gone.
     */
    void initialize(IMscListenerAidl listener, String param, int type) throws RemoteException;

    boolean beginRecognize(String grammar, String param, int type) throws RemoteException;

    void abortRecognize() throws RemoteException;

    /**
     * Only the first length bytes of buffer are meant to be sent.
     */
    void putRecordData(byte[] buffer, int length) throws RemoteException;

    void setLanguage(int language) throws RemoteException;

    void setAcp(boolean enabled) throws RemoteException;

    void stopRecognize() throws RemoteException;

    void uninitialize() throws RemoteException;

    void notifyVadAppend(int value) throws RemoteException;

    void notifyVadOut(int value) throws RemoteException;

    void notifyRecordOpen() throws RemoteException;

    void notifyRecordReady() throws RemoteException;

    void notifyRecordClose() throws RemoteException;

    void notifyRecordData() throws RemoteException;

    void notifyRecordStop(int reason) throws RemoteException;

    void notifyUiFirstShow() throws RemoteException;

    void notifyUiLastShow() throws RemoteException;

    void setVadSpeechParam(int p1, int p2, int p3, int p4) throws RemoteException;

    boolean uploadContact(String[] contacts) throws RemoteException;

    boolean uploadUserWord(String key, String[] words) throws RemoteException;

    void setDynamicWord(boolean enabled) throws RemoteException;

    void setFeatureAue(boolean enabled) throws RemoteException;

    void setGetResultMaybeTimeOut(int timeout) throws RemoteException;

    void setSpeechMultiCand(boolean enabled) throws RemoteException;

    void setVadEos(int eos) throws RemoteException;

    void setUid(String uid) throws RemoteException;

    void setIsPersonal(boolean personal) throws RemoteException;

    void setDownloadFromID(String id) throws RemoteException;

    void setGrayMspAddr(String addr) throws RemoteException;

    /**
     * The default address takes a separate port, while the gray address is passed as one string.
     */
    void setDefMspAddr(String addr, int port) throws RemoteException;

    void setAuthId(String authId) throws RemoteException;

    void setInputType(int type, int subType) throws RemoteException;

    void setInputPackageName(String packageName) throws RemoteException;
}
