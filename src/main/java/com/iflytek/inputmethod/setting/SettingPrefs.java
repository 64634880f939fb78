package com.iflytek.inputmethod.setting;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Settings of the older settings screens, kept in the run-time config store.
 */
public final class SettingPrefs {

    /** 0: refused, 1: accepted with background networking allowed, 2: accepted without it. */
    private static final String KEY_AUTHORITY_STATE = "authority_state";
    private static final String KEY_AUTHORITY_TIME = "authority_time";
    /** Interval of the automatic update check, one of the values of the update settings list. */
    private static final String KEY_UPDATE_INTERVAL = "update_interval";

    private SettingPrefs() {
    }

    public static int getAuthorityState() {
        // Until a state is stored this returns 0, which reads as refused.
        return RunConfig.getInt(KEY_AUTHORITY_STATE, 0);
    }

    public static void setAuthorityState(int state) {
        // Any int is stored; nothing here checks that it is in 0..2.
        RunConfig.setInt(KEY_AUTHORITY_STATE, state);
    }

    public static void setAuthorityTime(long time) {
        RunConfig.setLong(KEY_AUTHORITY_TIME, time);
    }

    public static int getUpdateInterval() {
        // Returns 0 until an interval is stored.
        return RunConfig.getInt(KEY_UPDATE_INTERVAL, 0);
    }

    public static void setUpdateInterval(int interval) {
        RunConfig.setInt(KEY_UPDATE_INTERVAL, interval);
    }

    /**
     * Puts every input setting back to its default through the main process, as the current
     * settings' "restore defaults" does; without the main process nothing changes.
     */
    public static void restoreDefaultSettings() {
        // The service is looked up synchronously on every call.
        IMainProcess mainProcess = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        if (mainProcess != null) {
            // Every input setting is reset by the main process, not just the ones of these
            // screens.
            mainProcess.handleRecoverAllSettings();
        }
    }
}
