package com.iflytek.inputmethod.depend.config.settings;

import app.ConfigLoader;

import com.iflytek.inputmethod.depend.assist.settings.AssistSettingsConstants;

/**
 * Static facade over the "assist_setting" group of ConfigLoader (assistsettings.xml): terminal and
 * account ids, last-run times of the periodic server checks, notice and notification switches.
 * Keys are the ones of AssistSettingsConstants.
 */
public class AssistSettings {

    /**
     * All reads and writes below use this one group. The AssistSettingsConstants keys and the four
     * local keys share it, so a local key must not equal a constant's value.
     */
    private static final String TYPE = "assist_setting";

    /**
     * These keys are not in AssistSettingsConstants but are stored in the same group.
     */
    private static final String KEY_CONTACT_CHANGE_TIME = "contact_change_time";
    private static final String KEY_CONTACT_DB_INITED = "contact_db_inited";
    private static final String KEY_IS_MESSAGE_EXISTS = "is_message_exists";
    private static final String KEY_SYNC_SETTINGS_COMPLETE = "sync_settings_complete";

    /**
     * Only booleans let the caller choose the default. The other typed readers fall back to 0, 0L
     * or null.
     */
    public static boolean getBoolean(String key, boolean def) {
        return ConfigLoader.getBoolean(TYPE, key, def);
    }

    /**
     * A missing int reads as 0, so a stored 0 and an absent key look the same.
     */
    public static int getInt(String key) {
        return ConfigLoader.getInt(TYPE, key, 0);
    }

    /**
     * A missing long reads as 0, so an absent key cannot be told from a stored 0.
     */
    public static long getLong(String key) {
        return ConfigLoader.getLong(TYPE, key, 0L);
    }

    public static long getLong(String key, long def) {
        return ConfigLoader.getLong(TYPE, key, def);
    }

    /**
     * A missing string reads as null, and callers of every string getter below must handle null.
     */
    public static String getString(String key) {
        return ConfigLoader.getString(TYPE, key, null);
    }

    public static void setBoolean(String key, boolean value) {
        ConfigLoader.setBoolean(TYPE, key, value);
    }

    public static void setInt(String key, int value) {
        ConfigLoader.setInt(TYPE, key, value);
    }

    public static void setLong(String key, long value) {
        ConfigLoader.setLong(TYPE, key, value);
    }

    public static void setString(String key, String value) {
        ConfigLoader.setString(TYPE, key, value);
    }

    /**
     * The id strings below are null until something stores them.
     */
    public static String getTerminalUUID() {
        return getString(AssistSettingsConstants.TERMINAL_UUID);
    }

    public static String getLoginSid() {
        return getString(AssistSettingsConstants.TERMINAL_LOGIN_SID);
    }

    public static String getUserAccount() {
        return getString(AssistSettingsConstants.USER_ACCOUNT_KEY);
    }

    public static boolean isTerminalNewUser() {
        return getBoolean(AssistSettingsConstants.TERMINAL_NEWUSER, false);
    }

    public static void setTerminalNewUser(boolean newUser) {
        setBoolean(AssistSettingsConstants.TERMINAL_NEWUSER, newUser);
    }

    /**
     * IS_RESEARCH_NEW_USER is only written here; this class has no reader for it.
     */
    public static void setIsResearchNewUser(boolean newUser) {
        setBoolean(AssistSettingsConstants.IS_RESEARCH_NEW_USER, newUser);
    }

    /**
     * @return the day ("yyyy-MM-dd") the new-user log ends, as sent by the server at anonymous
     * login; null when there is none
     */
    public static String getNewUserLogExpireTime() {
        return getString(AssistSettingsConstants.NEW_USER_LOG_EXPIRE_TIME);
    }

    /**
     * The value is stored as given, with no check that it is in yyyy-MM-dd form.
     */
    public static void setNewUserLogExpireTime(String expire) {
        setString(AssistSettingsConstants.NEW_USER_LOG_EXPIRE_TIME, expire);
    }

    public static String getLastMsgId() {
        return getString(AssistSettingsConstants.LAST_SUBSCRIBE_SKIN_MSG_ID);
    }

    public static void saveLastMsgId(String msgId) {
        setString(AssistSettingsConstants.LAST_SUBSCRIBE_SKIN_MSG_ID, msgId);
    }

    public static String getSearchSugRealTimeSearch() {
        return getString(AssistSettingsConstants.SEARCH_SUG_REAL_TIME_SEARCH);
    }

    /**
     * 0 when the key was never stored.
     */
    public static int getUserExpConfig() {
        return getInt(AssistSettingsConstants.USER_EXPERIENCE_FOR_PHONE);
    }

    public static boolean isBlcBackground() {
        // Defaults to true, while every other switch in this class defaults to false.
        return getBoolean(AssistSettingsConstants.BLC_BACKGROUND, true);
    }

    public static void setBlcBackground(boolean background) {
        setBoolean(AssistSettingsConstants.BLC_BACKGROUND, background);
    }

    public static boolean isOemNotShowPromptDialog() {
        return getBoolean(AssistSettingsConstants.OEM_IS_NOT_SHOW_PROMPT, false);
    }

    /**
     * True until the user accepted the privacy statement (the statement page marks the tip as shown).
     */
    public static boolean isOplusOemNotShowTip() {
        // Note the negation: on a fresh install the key is missing and this returns true.
        return !getBoolean(AssistSettingsConstants.OEM_OPLUS_TIP_HAS_SHOW, false);
    }

    public static void setOplusOemHasShowTip(boolean shown) {
        setBoolean(AssistSettingsConstants.OEM_OPLUS_TIP_HAS_SHOW, shown);
    }

    /**
     * Personal data (device ids, network features) may be used only after the user accepted the
     * privacy statement.
     */
    public static boolean isPrivacyAuthorized() {
        // The two negations reduce to reading OEM_OPLUS_TIP_HAS_SHOW directly, so a missing key
        // means not authorized.
        return !isOplusOemNotShowTip();
    }

    public static boolean isCancelADSplashScreen() {
        return getBoolean(AssistSettingsConstants.IS_CANCEL_AD_SPLASH_SCREEN, false);
    }

    public static boolean isCancelAdJumpSplashScreen() {
        return getBoolean(AssistSettingsConstants.IS_CANCEL_AD_SPLASH_SCREEN, false);
    }

    public static boolean isCancelAdOperationPage() {
        return getBoolean(AssistSettingsConstants.IS_CANCEL_AD_OPERATION_PAGE, false);
    }

    public static boolean isCollectPushNotification() {
        // Defaults to false until setCollectPushNotification(true) stores it.
        return getBoolean(AssistSettingsConstants.COLLECT_PUSH_NOTIFICATION_ONCE, false);
    }

    public static void setCollectPushNotification(boolean collected) {
        setBoolean(AssistSettingsConstants.COLLECT_PUSH_NOTIFICATION_ONCE, collected);
    }

    public static boolean isCollectAdOpPage() {
        // Defaults to false until setCollectAdOpPage(true) stores it.
        return getBoolean(AssistSettingsConstants.COLLECT_AD_OP_PAGE_ONCE, false);
    }

    public static void setCollectAdOpPage(boolean collected) {
        setBoolean(AssistSettingsConstants.COLLECT_AD_OP_PAGE_ONCE, collected);
    }

    public static boolean isInnerAppDialogDisabled() {
        return getBoolean(AssistSettingsConstants.IS_INNER_APP_WINDOW_DISABLED, false);
    }

    /**
     * Only ever sets true; nothing in this class sets it back to false.
     */
    public static void setInnerAppDialogDisabled() {
        setBoolean(AssistSettingsConstants.IS_INNER_APP_WINDOW_DISABLED, true);
    }

    public static boolean isPermanentMessageTip() {
        return getBoolean(AssistSettingsConstants.IS_PERMANENT_MESSAGE_TIP, false);
    }

    public static void setPermanentMessageTip(boolean tip) {
        setBoolean(AssistSettingsConstants.IS_PERMANENT_MESSAGE_TIP, tip);
    }

    public static boolean isPushNotificationEnable() {
        // Defaults to false, so push is off until something stores true.
        return getBoolean(AssistSettingsConstants.PUSH_NOTIFICATION_ENABLE_KEY, false);
    }

    /**
     * Pushed notices may pop up only while the push switch is on and popups are allowed.
     */
    public static boolean isPushNotificationAndFloatWindowEnable() {
        // Both keys default to false. When the push switch is off, the float-window key is not
        // read at all.
        return isPushNotificationEnable()
                && getBoolean(AssistSettingsConstants.PUSH_NOTIFICATION_AND_FLOAT_WINDOW_ENABLE_KEY, false);
    }

    public static boolean isHotwordNotificationEnable() {
        // Defaults to false when never stored.
        return getBoolean(AssistSettingsConstants.HOTWODR_NOTIFICATION_ENABLE_KEY, false);
    }

    public static boolean isAppUpdNotificationEnable() {
        return getBoolean(AssistSettingsConstants.APP_UPD_NOTIFICATION_ENABLE_KEY, false);
    }

    public static void setAppUpdNotificationEnable(boolean enable) {
        setBoolean(AssistSettingsConstants.APP_UPD_NOTIFICATION_ENABLE_KEY, enable);
    }

    public static boolean isContactDbInited() {
        // False until setContactDbInited(true) is called.
        return getBoolean(KEY_CONTACT_DB_INITED, false);
    }

    public static void setContactDbInited(boolean inited) {
        setBoolean(KEY_CONTACT_DB_INITED, inited);
    }

    public static boolean getIsMessageExists() {
        return getBoolean(KEY_IS_MESSAGE_EXISTS, false);
    }

    public static void setIsMessageExists(boolean exists) {
        setBoolean(KEY_IS_MESSAGE_EXISTS, exists);
    }

    public static boolean syncSettingsComplete() {
        return getBoolean(KEY_SYNC_SETTINGS_COMPLETE, false);
    }

    /**
     * Only ever sets true; nothing in this class clears it.
     */
    public static void setSyncSettingsComplete() {
        setBoolean(KEY_SYNC_SETTINGS_COMPLETE, true);
    }

    /**
     * The getLast...Time readers below return 0 when no time was ever stored, so 0 means never
     * recorded.
     */
    public static long getLastCheckNewHotwordTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_NEW_HOTWORD_TIME, 0L);
    }

    public static void setLastCheckNewHotwordTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_NEW_HOTWORD_TIME, value);
    }

    public static long getLastCheckNewPluginTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_NEW_PLUGIN_TIME, 0L);
    }

    public static void setLastCheckNewPluginTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_NEW_PLUGIN_TIME, value);
    }

    public static long getLastCheckNewSkinTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_NEW_SKIN_TIME, 0L);
    }

    public static void setLastCheckNewSkinTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_NEW_SKIN_TIME, value);
    }

    public static long getLastCheckNewAitalkTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_NEW_AITALK_TIME, 0L);
    }

    public static void setLastCheckNewAitalkTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_NEW_AITALK_TIME, value);
    }

    public static long getLastCheckRnnEngineTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_RNNENGINE_TIME, 0L);
    }

    public static void setLastCheckRnnEngineTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_RNNENGINE_TIME, value);
    }

    public static long getLastCheckAiEngineTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_AIENGINE_TIME, 0L);
    }

    public static void setLastCheckAiEngineTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_AIENGINE_TIME, value);
    }

    public static long getLastCheckSubscribeSkinUpdateTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_SUBSCRIBE_SKIN_TIME, 0L);
    }

    public static void setLastCheckSubscribeSkinUpdateTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_SUBSCRIBE_SKIN_TIME, value);
    }

    public static long getLastCheckHciTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_HCI_TIME, 0L);
    }

    public static void setLastCheckHciTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_HCI_TIME, value);
    }

    public static long getLastCheckBlcTime() {
        return getLong(AssistSettingsConstants.LAST_CHECK_BLC_TIME, 0L);
    }

    public static void setLastCheckBlcTime(long value) {
        setLong(AssistSettingsConstants.LAST_CHECK_BLC_TIME, value);
    }

    public static long getLastGetSearchConfigTime() {
        return getLong(AssistSettingsConstants.LAST_GET_SEARCH_CONFIG_TIME, 0L);
    }

    public static void setLastGetSearchConfigTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_SEARCH_CONFIG_TIME, value);
    }

    public static long getLastGetSearchConfigYuYinCaiDanTime() {
        return getLong(AssistSettingsConstants.LAST_GET_SEARCH_CONFIG_YUYINCAIDAN_TIME, 0L);
    }

    public static void setLastGetSearchConfigYuYinCaiDanTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_SEARCH_CONFIG_YUYINCAIDAN_TIME, value);
    }

    public static long getLastGetCandidateAdWordTime() {
        return getLong(AssistSettingsConstants.LAST_GET_CANDIDATE_AD_WORD_TIME, 0L);
    }

    public static void setLastGetCandidateAdWordTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_CANDIDATE_AD_WORD_TIME, value);
    }

    public static long getLastGetDistrictDictTime() {
        return getLong(AssistSettingsConstants.LAST_GET_DISTRICT_DICT_TIME, 0L);
    }

    public static void setLastGetDistrictDictTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_DISTRICT_DICT_TIME, value);
    }

    public static long getLastGetGameListTime() {
        return getLong(AssistSettingsConstants.LAST_GET_GAME_LIST_TIME, 0L);
    }

    public static void setLastGetGameListTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_GAME_LIST_TIME, value);
    }

    public static long getLastGetBundleTime() {
        return getLong(AssistSettingsConstants.LAST_GET_BUNDLE_TIME, 0L);
    }

    public static void setLastGetBundleTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_BUNDLE_TIME, value);
    }

    public static long getLastGetCallerTime() {
        return getLong(AssistSettingsConstants.LAST_GET_CALLER_TIME, 0L);
    }

    public static void setLastGetCallerTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_CALLER_TIME, value);
    }

    public static long getLastGetConfigTime() {
        return getLong(AssistSettingsConstants.LAST_GET_CONFIG_TIME, 0L);
    }

    public static void setLastGetConfigTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_CONFIG_TIME, value);
    }

    public static long getLastGetNotifyTime() {
        return getLong(AssistSettingsConstants.LAST_GET_NOTIFY_TIME, 0L);
    }

    public static void setLastGetNotifyTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_NOTIFY_TIME, value);
    }

    public static long getLastNoticeTime() {
        return getLong(AssistSettingsConstants.LAST_NOTICE_TIME, 0L);
    }

    public static void setLastNoticeTime(long value) {
        setLong(AssistSettingsConstants.LAST_NOTICE_TIME, value);
    }

    public static long getLastGetAppUpInfoTime() {
        return getLong(AssistSettingsConstants.LAST_GET_APP_UP_INFO_TIME, 0L);
    }

    public static void setLastGetAppUpInfoTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_APP_UP_INFO_TIME, value);
    }

    public static long getLastAppWakeUpCheckTime() {
        return getLong(AssistSettingsConstants.LAST_APP_WAKE_UP_CHECK_TIME, 0L);
    }

    public static void setLastAppWakeUpCheckTime(long value) {
        setLong(AssistSettingsConstants.LAST_APP_WAKE_UP_CHECK_TIME, value);
    }

    public static long getLastAppWakeUpTime() {
        return getLong(AssistSettingsConstants.LAST_APP_WAKE_UP_TIME, 0L);
    }

    public static void setLastAppWakeUpTime(long value) {
        setLong(AssistSettingsConstants.LAST_APP_WAKE_UP_TIME, value);
    }

    public static long getLastGetHomeTime() {
        return getLong(AssistSettingsConstants.LAST_GET_HOME_TIME, 0L);
    }

    public static void setLastGetHomeTime(long value) {
        setLong(AssistSettingsConstants.LAST_GET_HOME_TIME, value);
    }

    /**
     * Same key as HOTWORD_NOTICE_KEY; 0 when no stamp was stored.
     */
    public static long getLastHotwordNoticeStamp() {
        return getLong(AssistSettingsConstants.HOTWORD_NOTICE_KEY, 0L);
    }

    public static void setLastHotwordNoticeStamp(long value) {
        setLong(AssistSettingsConstants.HOTWORD_NOTICE_KEY, value);
    }

    public static long getLastUpdatePermissionTime() {
        return getLong(AssistSettingsConstants.LAST_UPDATE_PERMISSION_TIME, 0L);
    }

    public static void setLastUpdatePermissionTime(long value) {
        setLong(AssistSettingsConstants.LAST_UPDATE_PERMISSION_TIME, value);
    }

    public static long getLastWakeLinxiTime() {
        return getLong(AssistSettingsConstants.LAST_WAKE_LINXI_TIME, 0L);
    }

    public static void setLastWakeLinxiTime(long value) {
        setLong(AssistSettingsConstants.LAST_WAKE_LINXI_TIME, value);
    }

    public static long getSearchSugPlanUpTime() {
        return getLong(AssistSettingsConstants.SEARCH_SUG_PLAN_UP_TIME, 0L);
    }

    public static void setSearchSugPlanUpTime(long value) {
        setLong(AssistSettingsConstants.SEARCH_SUG_PLAN_UP_TIME, value);
    }

    /**
     * Write-only here; this class has no reader for PIC_LAST_CLEAN_TIME.
     */
    public static void setPicCleanLastTime(long value) {
        setLong(AssistSettingsConstants.PIC_LAST_CLEAN_TIME, value);
    }

    /**
     * Write-only here; TERMINAL_FIRST_INSTALL_TIME is not read by this class.
     */
    public static void setTerminalFirstInstallTime(long value) {
        setLong(AssistSettingsConstants.TERMINAL_FIRST_INSTALL_TIME, value);
    }

    /**
     * 0 until setNewUserLogFirstReocdeTime stores a value.
     */
    public static long getNewUserLogFirstReocdeTime() {
        return getLong(AssistSettingsConstants.NEW_USER_LOG_FIRST_REOCDE_TIME, 0L);
    }

    public static void setNewUserLogFirstReocdeTime(long value) {
        setLong(AssistSettingsConstants.NEW_USER_LOG_FIRST_REOCDE_TIME, value);
    }

    /**
     * A local key, not from AssistSettingsConstants; 0 when unset.
     */
    public static long getContactChangeTime() {
        return getLong(KEY_CONTACT_CHANGE_TIME, 0L);
    }

    public static void setContactChangeTime(long value) {
        setLong(KEY_CONTACT_CHANGE_TIME, value);
    }

    /**
     * Unlike the long times above, the bundle-service and Hci times are kept as strings and are
     * null when never set.
     */
    public static String getLastGetBundleServiceTime() {
        return getString(AssistSettingsConstants.LAST_GET_BUNDLE_SERVICE_TIME);
    }

    public static void setLastGetBundleServiceTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_BUNDLE_SERVICE_TIME, value);
    }

    /**
     * Writes the separate _TEMP key; getLastGetBundleServiceTime does not read it.
     */
    public static void setLastGetBundleServiceTimeTemp(String value) {
        setString(AssistSettingsConstants.LAST_GET_BUNDLE_SERVICE_TIME_TEMP, value);
    }

    public static String getLastGetHciAiTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_AI_TIME);
    }

    public static void setLastGetHciAiTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_AI_TIME, value);
    }

    public static String getLastGetHciAitalkTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_AITALK_TIME);
    }

    public static void setLastGetHciAitalkTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_AITALK_TIME, value);
    }

    public static String getLastGetHciBundleTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_BUNDLE_TIME);
    }

    public static void setLastGetHciBundleTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_BUNDLE_TIME, value);
    }

    public static String getLastGetHciCandidateAdWordTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_CANDIDATE_AD_WORD_TIME);
    }

    public static void setLastGetHciCandidateAdWordTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_CANDIDATE_AD_WORD_TIME, value);
    }

    public static String getLastGetHciDistrictDictTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_DISTRICT_DICT_TIME);
    }

    public static void setLastGetHciDistrictDictTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_DISTRICT_DICT_TIME, value);
    }

    public static String getLastGetHciHotwordTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_HOTWORD_TIME);
    }

    public static void setLastGetHciHotwordTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_HOTWORD_TIME, value);
    }

    public static String getLastGetHciPermissionTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_PERMISSION_TIME);
    }

    public static void setLastGetHciPermissionTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_PERMISSION_TIME, value);
    }

    public static String getLastGetHciPluginTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_PLUGIN_TIME);
    }

    public static void setLastGetHciPluginTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_PLUGIN_TIME, value);
    }

    public static String getLastGetHciRnnTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_RNN_TIME);
    }

    public static void setLastGetHciRnnTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_RNN_TIME, value);
    }

    public static String getLastGetHciThemeTime() {
        return getString(AssistSettingsConstants.LAST_GET_HCI_THEME_TIME);
    }

    public static void setLastGetHciThemeTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_THEME_TIME, value);
    }

    /**
     * Write-only here; LAST_GET_HCI_SEARCH_TIME has no reader in this class.
     */
    public static void setLastGetHciSearchTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_SEARCH_TIME, value);
    }

    /**
     * Write-only here; LAST_GET_HCI_VERSION_TIME has no reader in this class.
     */
    public static void setLastGetHciVersionTime(String value) {
        setString(AssistSettingsConstants.LAST_GET_HCI_VERSION_TIME, value);
    }

    public static String getUserId() {
        return getString(AssistSettingsConstants.USER_ID_KEY);
    }

    public static void setUserId(String value) {
        setString(AssistSettingsConstants.USER_ID_KEY, value);
    }

    public static String getTerminalUID() {
        return getString(AssistSettingsConstants.TERMINAL_UID);
    }

    public static void setTerminalUID(String value) {
        setString(AssistSettingsConstants.TERMINAL_UID, value);
    }

    public static String getTerminalCaller() {
        return getString(AssistSettingsConstants.TERMINAL_CALLER);
    }

    public static void setTerminalCaller(String value) {
        setString(AssistSettingsConstants.TERMINAL_CALLER, value);
    }

    public static String getInitialVersion() {
        return getString(AssistSettingsConstants.INITIAL_VERSION);
    }

    public static void setInitialVersion(String value) {
        setString(AssistSettingsConstants.INITIAL_VERSION, value);
    }

    public static String getInitialDownFrom() {
        return getString(AssistSettingsConstants.INITIAL_DOWNFROM);
    }

    public static void setInitialDownFrom(String value) {
        setString(AssistSettingsConstants.INITIAL_DOWNFROM, value);
    }

    /**
     * The state, path and version setters below have no readers in this class; the values are only
     * written here.
     */
    public static void setImeState(String value) {
        setString(AssistSettingsConstants.IME_STATE, value);
    }

    public static void setImePath(String value) {
        setString(AssistSettingsConstants.IME_PATH, value);
    }

    public static void setSgImeState(String value) {
        setString(AssistSettingsConstants.SG_IME_STATE, value);
    }

    public static void setBdImeState(String value) {
        setString(AssistSettingsConstants.BD_IME_STATE, value);
    }

    public static void setSgVersion(String value) {
        setString(AssistSettingsConstants.SG_VERSION, value);
    }

    public static void setBdVersion(String value) {
        setString(AssistSettingsConstants.BD_VERSION, value);
    }

    public static void setLxVersion(String value) {
        setString(AssistSettingsConstants.LX_VERSION, value);
    }

    /**
     * 0 when never stored, the same as a stored count of 0.
     */
    public static int getNotProcessAppUpdCount() {
        return getInt(AssistSettingsConstants.NOT_PROCESS_APP_UPD_COUNT);
    }

    public static void setNotProcessAppUpdCount(int value) {
        setInt(AssistSettingsConstants.NOT_PROCESS_APP_UPD_COUNT, value);
    }

    /**
     * 0 when no badge number was stored.
     */
    public static int getNotifyBadgeNumber() {
        return getInt(AssistSettingsConstants.NOTIFY_BADGE_NUMBER);
    }

    public static void setNotifyBadgeNumber(int value) {
        setInt(AssistSettingsConstants.NOTIFY_BADGE_NUMBER, value);
    }

    public static int getLastNoticeTipCnt() {
        return getInt(AssistSettingsConstants.LAST_NOTICE_TIP_COUNT);
    }

    public static void setLastNoticeTipCnt(int value) {
        setInt(AssistSettingsConstants.LAST_NOTICE_TIP_COUNT, value);
    }

    /**
     * 0 when no notice state was stored, so 0 must stay the value for "none".
     */
    public static int getNoticeState() {
        return getInt(AssistSettingsConstants.KEY_NOTICE_STATE);
    }

    public static void setNoticeState(int value) {
        setInt(AssistSettingsConstants.KEY_NOTICE_STATE, value);
    }

    /**
     * Kept as an int and read as 0 when nothing was saved.
     */
    public static int getUpdateVersion() {
        return getInt(AssistSettingsConstants.LAST_UPDATE_VERSION_KEY);
    }

    public static void setUpdateVersion(int value) {
        setInt(AssistSettingsConstants.LAST_UPDATE_VERSION_KEY, value);
    }
}
