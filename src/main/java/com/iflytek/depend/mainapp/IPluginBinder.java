package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the main process's PluginBinder (AIDL); IPluginBinder$Stub is its service side,
 * app.PluginBinderProxy its caller side.
 */
public interface IPluginBinder extends IInterface {
    /**
     * Declaration order fixes the transaction codes shared by the stub and proxy.
     */
    boolean isPluginEnable(String id) throws RemoteException;

    boolean isGpPluginInstall(String id) throws RemoteException;

    boolean openPluginApp(String id) throws RemoteException;
}
