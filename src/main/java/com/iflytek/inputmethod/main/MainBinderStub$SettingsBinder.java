/*
 * Exposes typed settings access over the IPC stub. Values are read and written by integer
 * settingsId through boolean, String, long, int and float getters and setters, and each call goes
 * unchanged to the IMainSettings held in mRealize. The binder caches no values, so each read comes
 * from the service at call time. Backup-count, recover-all and user-settings update calls are
 * forwarded the same way. MainBinderStub.getSettings binds the target before it returns the
 * instance.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IMainSettingsBinder;
import com.iflytek.depend.mainapp.IMainSettingsBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IMainSettings;

/**
 * Settings相关Binder实现类。
 */
class MainBinderStub$SettingsBinder extends IMainSettingsBinder$Stub {

    /**
     * Every method uses it without a check, so setRealize must come first.
     */
    private IMainSettings mRealize;

    @Override
    public void setDebugLogging(final boolean debug) {

        mRealize.setDebugLogging(debug);
    }

    @Override
    public boolean getBoolean(final int settingsId) {

        // The service decides which type a given id holds; this binder does not check that the
        // getter matches.
        return mRealize.getBoolean(settingsId);
    }

    @Override
    public String getString(final int settingsId) {

        return mRealize.getString(settingsId);
    }

    @Override
    public long getLong(final int settingsId) {

        return mRealize.getLong(settingsId);
    }

    @Override
    public int getInt(final int settingsId) {

        return mRealize.getInt(settingsId);
    }

    @Override
    public void setBoolean(final int settingsId, final boolean value) {

        mRealize.setBoolean(settingsId, value);
    }

    @Override
    public void setString(final int settingsId, final String value) {

        mRealize.setString(settingsId, value);
    }

    @Override
    public void setLong(final int settingsId, final long value) {

        mRealize.setLong(settingsId, value);
    }

    @Override
    public void setInt(final int settingsId, final int value) {

        mRealize.setInt(settingsId, value);
    }

    @Override
    public float getFloat(int settingsId) {

        return mRealize.getFloat(settingsId);
    }

    @Override
    public void setFloat(int settingsId, float value) {

        mRealize.setFloat(settingsId, value);
    }

    @Override
    public int getBackupCount(int settingsType) {
        return mRealize.getBackupCount(settingsType);
    }

    @Override
    public boolean handleRecoverAllSettings() {
        return mRealize.handleRecoverAllSettings();
    }

    @Override
    public void updateUserSettings(final String configContent) {

        mRealize.updateUserSettings(configContent);
    }

    MainBinderStub$SettingsBinder() {

        super();
    }

    public void setRealize(final IMainSettings realize) {

        mRealize = realize;
    }
}
