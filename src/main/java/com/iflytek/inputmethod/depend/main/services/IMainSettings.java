package com.iflytek.inputmethod.depend.main.services;

/**
 * Main-process service the main bundle offers (MainSettingsImpl implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IMainSettings {
    void setDebugLogging(boolean enable);

    boolean getBoolean(int key);

    String getString(int key);

    long getLong(int key);

    int getInt(int key);

    void setBoolean(int key, boolean value);

    /**
     * This setter names its key parameter id, where the other setters call it key.
     */
    void setString(int id, String value);

    void setLong(int key, long value);

    void setInt(int key, int value);

    float getFloat(int key);

    void setFloat(int key, float value);

    int getBackupCount(int type);

    boolean handleRecoverAllSettings();

    void updateUserSettings(String key);

    /**
     * Takes the same backup type argument as getBackupCount.
     */
    String getBackupFilePath(int type);
}
