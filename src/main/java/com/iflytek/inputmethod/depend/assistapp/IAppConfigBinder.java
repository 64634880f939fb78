/*
 * Declares the configuration values a client can read from the assist app, plus the one setter for
 * debug logging, all served through IAppConfigBinder$Stub; each method may throw RemoteException
 * once the call crosses processes.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;

import java.util.List;

public interface IAppConfigBinder extends IInterface
{
    public String getApnType() throws RemoteException;
    
    public String getVersion() throws RemoteException;
    
    public String getAllApnType() throws RemoteException;
    
    public int getNetSubType() throws RemoteException;
    
    public String getNetSubName() throws RemoteException;
    
    public int getVersionCode() throws RemoteException;
    
    public String getIMSI() throws RemoteException;
    
    public String getIMEI() throws RemoteException;
    
    public String getUid() throws RemoteException;
    
    public String getUserAgent() throws RemoteException;
    
    public String getUUid() throws RemoteException;
    
    public String getCaller() throws RemoteException;
    
    public String getSid() throws RemoteException;
    
    public String getLoginSid() throws RemoteException;
    
    public String getChannelId() throws RemoteException;
    
    public String getUserName() throws RemoteException;
    
    public String getUserId() throws RemoteException;
    
    public String getSymResolution() throws RemoteException;
    
    /**
     * The flag is carried as an int in the parcel: 0 means false and any other value means true.
     */
    public void setDebugLogging(final boolean p0) throws RemoteException;
    
    /**
     * The stub sends this list with writeTypedList, so a null return reaches the caller as a count
     * of -1 rather than as an error.
     */
    public List<ServerHostInfo> getIpLists() throws RemoteException;
}
