package com.iflytek.inputmethod.blc.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of AssistCallback: the timestamps and ids the assist process asks the main
 * process for before its requests.
 */
public interface IAssistCallback extends IInterface {

    /**
     * Each call crosses into the main process and throws RemoteException if the binder call fails,
     * for example when that process has died.
     */
    String getHotwordTimeStamp() throws RemoteException;

    String getThemeId() throws RemoteException;

    String getSearchConfigTimeStamp(boolean getYuYinCaiDan) throws RemoteException;

    void setRequestingSearchConfigYuYinCaiDan(boolean is) throws RemoteException;

    String getOnlineEmoticonTimeStamp() throws RemoteException;

    String getOnlineFastReplyTimeStamp() throws RemoteException;
}
