package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.depend.mainapp.IImeLifeCycleBinder;

/**
 * Binder interface of the IME process (AIDL): its life-cycle binder and a few keyboard commands.
 * IAppImeBinder$Stub is its service side, AppImeBinderProxy its caller side.
 */
public interface IAppImeBinder extends IInterface {
    /**
     * May return null, in which case the Stub sends a null binder. Method order matches the Stub's
     * codes 1 to 5.
     */
    IImeLifeCycleBinder getImeLifeCycleBinder() throws RemoteException;

    void commitText(String text) throws RemoteException;

    void switchToSpeech() throws RemoteException;

    void hideSoftWindow() throws RemoteException;

    void switchAppointPanel(int panelType) throws RemoteException;
}
