package com.iflytek.inputmethod.depend.assist.grayconfig.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract IIAppConfig; IIAppConfig$Stub is its service side, IIAppConfigProxy its caller side.
 */
public interface IIAppConfig extends IInterface {
    /**
     * Each call crosses to another process and blocks until it answers. RemoteException means the
     * serving process could not be reached.
     */
    String getNetSubName() throws RemoteException;

    int getNetSubType() throws RemoteException;

    String getApnType() throws RemoteException;

    String getAllApnType() throws RemoteException;

    String getVersion() throws RemoteException;

    int getVersionCode() throws RemoteException;

    String getIMSI() throws RemoteException;

    String getIMEI() throws RemoteException;

    String getUid() throws RemoteException;

    String getCaller() throws RemoteException;

    String getUserAgent() throws RemoteException;

    String getSid() throws RemoteException;

    String getLoginSid() throws RemoteException;

    String getChannelId() throws RemoteException;

    String getUserName() throws RemoteException;

    String getUserId() throws RemoteException;

    String getSymResolution() throws RemoteException;
}
