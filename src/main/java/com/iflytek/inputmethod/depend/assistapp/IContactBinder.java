package com.iflytek.inputmethod.depend.assistapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

public interface IContactBinder extends IInterface {
    /**
     * Takes the same argument order as IRemoteContactManager.queryContactSetByName.
     */
    List<ContactEngineItem> queryContactSetByName(boolean phoneNoFilter, String name, boolean bFullName) throws RemoteException;
    List<String> queryAllContactsName(boolean sort) throws RemoteException;
    void forceContactFreshDB() throws RemoteException;
}
