package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each method is a binder call into another process and throws RemoteException when that process
 * is gone.
 */
public interface IBizLogBinder extends IInterface {
    void uploadErrorLog(String username) throws RemoteException;
    void collectCrashLog() throws RemoteException;
    void startInputView() throws RemoteException;
    void startSettingApp() throws RemoteException;
    void collectPluginCrashLog(String pluginName) throws RemoteException;
    void collectLongLog(int module, String tag, long value) throws RemoteException;
    void collectLongLogScene(int module, String scene, String tag, long value) throws RemoteException;
    /**
     * The untyped Map is written through a Parcel, so its keys and values must be types a Parcel
     * can write.
     */
    void collectMapLog(int module, java.util.Map param) throws RemoteException;
    void collectMapLogScene(int module, String scene, java.util.Map param) throws RemoteException;
    void collectJsonArrayLogList(String json, String code, String version) throws RemoteException;
    /**
     * ErrorLog and SpeechLog cross the process boundary, so they must be Parcelable.
     */
    void collectErrorLog(com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog log, boolean immediately) throws RemoteException;
    void collectSpeechLog(int type, com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog log) throws RemoteException;
    void uploadLogByAsr() throws RemoteException;
    void uploadLogByType(int type) throws RemoteException;
    void saveLog() throws RemoteException;
    void switchInputmethod() throws RemoteException;
}
