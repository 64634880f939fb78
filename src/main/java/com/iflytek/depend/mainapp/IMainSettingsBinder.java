package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the main process's MainSettingsBinder (AIDL); IMainSettingsBinder$Stub is its service side,
 * app.MainSettingsBinderProxy its caller side.
 */
public interface IMainSettingsBinder extends IInterface {
    /**
     * Declaration order fixes the transaction codes, so new methods go at the end.
     */
    void setDebugLogging(boolean debug) throws RemoteException;

    boolean getBoolean(int settingsId) throws RemoteException;

    String getString(int settingsId) throws RemoteException;

    long getLong(int settingsId) throws RemoteException;

    int getInt(int settingsId) throws RemoteException;

    void setBoolean(int settingsId, boolean value) throws RemoteException;

    void setString(int settingsId, String value) throws RemoteException;

    void setLong(int settingsId, long value) throws RemoteException;

    void setInt(int settingsId, int value) throws RemoteException;

    float getFloat(int settingsId) throws RemoteException;

    void setFloat(int settingsId, float value) throws RemoteException;

    /**
     * Takes a settings type, not a settings id like the getters and setters above.
     */
    int getBackupCount(int settingsType) throws RemoteException;

    boolean handleRecoverAllSettings() throws RemoteException;

    void updateUserSettings(String configContent) throws RemoteException;
}
