/*
 * Declares the methods a client can call on the assist-app entry service, which
 * IAppAssitBinder$Stub dispatches by transaction code. Every getter's result offers asBinder,
 * which the stub uses to send it as a binder, so one connection leads to each sub-service. Any
 * call may throw RemoteException once it crosses processes.
 */
package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAppAssitBinder extends IInterface
{
    public IBundleUpdateBinder getBundleUpdate() throws RemoteException;
    public IDownloadBinder getDownload() throws RemoteException;
    public IBlcBinder getBlc() throws RemoteException;
    public IAssistSettingsBinder getSettings() throws RemoteException;
    public INoticeBinder getNotice() throws RemoteException;
    public IAppConfigBinder getAppConfig() throws RemoteException;
    public IBizLogBinder getBizLogger() throws RemoteException;
    public IChatMsgLogBinder getChatMsgLogger() throws RemoteException;
    public IILogBinder getIILogger() throws RemoteException;
    public IGrayConfigBinder getGrayConfig() throws RemoteException;
    public void kill() throws RemoteException;
    public IMonitorLogBinder getMonitorLogger() throws RemoteException;
    public IRemoteLogServiceBinder getRemoteLogService() throws RemoteException;
    public IABTestBinder getABTest() throws RemoteException;
}
