package com.iflytek.inputmethod.smart.api;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

import java.util.List;

/**
 * The smart engine's binder interface: dictionary and user-word calls other processes make
 * (IRemoteSmart$Wrapper is the client, smartengine.remote.IRemoteSmartStub the service side).
 */
public interface ISmartEngineBinder extends IInterface {
    /**
     * Every call here throws RemoteException when the binder call fails, e.g. when the engine's
     * process has died, so callers must handle it even for the void methods.
     */
    void saveUserWordsToDictionary() throws RemoteException;

    boolean deleteUserWords(int scene) throws RemoteException;

    boolean saveUserWords(String pathname, int scene) throws RemoteException;

    int importUserWords(String filePath, int scene) throws RemoteException;

    void setFuzzyRules(int fuzzyRules) throws RemoteException;

    void updateDictStatus(int type, boolean opened) throws RemoteException;

    List<ClassDictInfo> getLoadedClassDictList() throws RemoteException;

    ClassDictInfo loadClassDict(String filePath, boolean isSystem) throws RemoteException;

    boolean unloadClassDict(int classid, String packageName) throws RemoteException;

    ClassDictInfo getClassDictInfo(String filePath, boolean isSystem) throws RemoteException;

    boolean deleteUserAssociate() throws RemoteException;

    boolean loadOrSaveUserAssociate(String pathname, int mode) throws RemoteException;

    void setShuangPinType(int type) throws RemoteException;

    int smartAddContactToEngine(String[] contacts) throws RemoteException;

    boolean loadUserDictionary() throws RemoteException;

    String getEngineVersion() throws RemoteException;
}
