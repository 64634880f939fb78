package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the main process's MscBinder (AIDL); IMscBinder$Stub is its service side,
 * app.MscBinderProxy its caller side.
 */
public interface IMscBinder extends IInterface {
    /**
     * Declaration order fixes the transaction codes, so a new method goes after
     * clearUserCorrection.
     */
    boolean mscUploadContact(String[] contacts) throws RemoteException;

    void deleteCurrentImportContacts(boolean repeat) throws RemoteException;

    /**
     * contacts and repeat cross in this order.
     */
    void saveCurrentImportContacts(String[] contacts, boolean repeat) throws RemoteException;

    List<String> getMScUploadUserword() throws RemoteException;

    void saveMscUploadUserword(String uploadWords) throws RemoteException;

    void updateAuthInfo() throws RemoteException;

    boolean uploadUserWord(String userword, String[] contacts) throws RemoteException;

    boolean clearUserCorrection() throws RemoteException;
}
