/*
 * Keeps the input method's runtime state (guide and tip flags, counters, timestamps, resource
 * versions and selections) in the "runconfig" section of ConfigLoader, and exposes it through
 * static typed getters and setters. Every stored read and write passes that section name to
 * ConfigLoader, either directly or through the generic get and set wrappers. A few values are
 * also, or only, held in static fields: the search-config request flag, the doutu tab selection,
 * the personal-dictionary flag and the offline-speech result. Many setters read the stored value
 * first and write only when it differs. Callers watch for changes by registering an
 * OnOutConfigListener, which is wrapped in a ConfigListenerWrapper and remembered in a
 * synchronized map so that unregistering can hand the same wrapper back to ConfigLoader.
 */
package com.iflytek.inputmethod.depend.config.settings;

import android.content.Context;
import android.text.TextUtils;

import app.ConfigListenerWrapper;
import app.ConfigLoader;
import app.OfflineSpeechCheckTask;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the class is used without instances. Unqualified names such as
 * SPECIAL, ACCOUNT_SETTING and TAG_CUSTOM_MENU are not declared in this body, so they come from
 * the inherited constants class.
 */
public class RunConfig extends RunConfigConstants
{
    /**
     * Tag for the plugin-switch debug logs and for the crash-log lines written when the absolute
     * screen size changes.
     */
    private static final String TAG = "RunConfig";

    /**
     * Key names are public so other classes can pass the same strings to registerDataListener or
     * to the generic getters and setters. The clipboard and magic-keyboard accessors further down
     * read and write exactly these keys.
     */
    public static final String IS_CLIPBOARD_FIRST_SHOW = "is_clipboard_first_show";
    public static final String IS_CLIPBOARD_SUPERSCRIPT_SHOW = "is_clipboard_superscript_show";
    public static final String IS_CLIPBOARD_GUIDE_SHOW = "is_clipboard_guide_show";
    public static final String CLIPBOARD_STATUS = "clipboard_status";
    public static final String IS_MAGIC_KEYBOARD_SUPERSCRIPT_SHOW = "is_magic_keyboard_superscript_show";
    public static final String IS_MAGIC_KEYBOARD_SHOWING = "is_magic_keyboard_showing";
    public static final String IS_LONG_SPEECH_MODE_BEFORE_MAGIC_KEYBOARD = "is_long_speech_mode_before_magic_keyboard";
    public static final String IS_SPEECH_DOUTU_MODE_BEFORE_MAGIC_KEYBOARD = "is_speech_doutu_mode_before_magic_keyboard";
    public static final String MAGIC_KEYBOARD_SHOW_POSITION = "magic_keyboard_show_position";

    /**
     * These resource-version and next-emoji-update keys are read through getLong with a default of
     * 0, and their setters write without a change check.
     */
    public static final String SPEECH_INTENSIVE_RES_VERSION = "speech_intensive_res_version";
    public static final String GAME_NAME_RES_VERSION = "game_name_res_version";
    public static final String EMOJI_NEXT_UPDATE_TIME = "next_emoji_update_time";

    /**
     * Read with a default of 0 and overwritten on every call by its setter. Any counting up is
     * done by the caller, which passes the new total.
     */
    public static final String SPEECH_PANEL_AD_SHOW_TIMES = "speech_panel_ad_show_times";

    /**
     * Read with a default of 0 and written unconditionally by setSpeechAdMsgID.
     */
    public static final String SPEECH_AD_MSG_ID = "speech_ad_msg_id";

    /**
     * Maps each caller's listener to the wrapper registered with ConfigLoader on its behalf. The
     * map is synchronized so that registering and removing from different threads does not corrupt
     * the HashMap. It holds each wrapper only through a WeakReference, so this map alone does not
     * keep a wrapper reachable.
     */
    private static Map<OnOutConfigListener, WeakReference<ConfigListenerWrapper>> sRunConfigListenerMap = Collections
            .synchronizedMap(new HashMap<OnOutConfigListener, WeakReference<ConfigListenerWrapper>>());

    /**
     * Registers a change callback for the given keys of the runconfig section; a null listener is
     * ignored. Registering the same listener again replaces its map entry with the newer wrapper.
     */
    public static void registerDataListener(List<String> keys, OnOutConfigListener onDatachangeListen)
    {
        if (onDatachangeListen != null)
        {
            // A new wrapper is made on each call, and ConfigLoader is given this wrapper rather
            // than the caller's listener. Removing it later needs this exact instance, so it is
            // recorded in the map before being registered.
            ConfigListenerWrapper listener = new ConfigListenerWrapper(onDatachangeListen);
            sRunConfigListenerMap.put(onDatachangeListen, new WeakReference<ConfigListenerWrapper>(listener));
            ConfigLoader.addListener("runconfig", keys, listener);
        }
    }

    /**
     * Detaches a listener added through registerDataListener. A null listener, or one that was
     * never registered, leaves everything unchanged. The map entry is dropped first, and
     * ConfigLoader.removeListener is called only while the weak reference still yields the
     * wrapper.
     */
    public static void unregisterDataListener(OnOutConfigListener onDatachangeListen)
    {
        if (onDatachangeListen != null)
        {
            WeakReference<ConfigListenerWrapper> listener = sRunConfigListenerMap.get(onDatachangeListen);
            if (listener != null)
            {
                sRunConfigListenerMap.remove(onDatachangeListen);
                // The reference returns null once the wrapper has been garbage-collected, and then
                // there is no instance left to pass to removeListener.
                if (listener.get() != null)
                {
                    ConfigLoader.removeListener("runconfig", listener.get());
                }
            }
        }
    }

    /**
     * Lets callers tell an unset key apart from one that holds a value equal to some default.
     */
    public static boolean contains(String key)
    {
        return ConfigLoader.containsKey("runconfig", key);
    }

    /**
     * After removal, every getter for this key falls back to its default again.
     */
    public static void remove(String key)
    {
        ConfigLoader.remove("runconfig", key);
    }

    /**
     * Returns null for an unset key; the two-argument form below lets the caller choose another
     * default.
     */
    public static String getString(String key)
    {
        return ConfigLoader.getString("runconfig", key, null);
    }

    public static String getString(String key, String defValue)
    {
        return ConfigLoader.getString("runconfig", key, defValue);
    }

    /**
     * Defaults to true, not false, when the key is unset, so an absent flag reads as on.
     * getIsBiuBiuNeedUpdate, oemDialogNeedShowAgain and the dialog getter after it use this form.
     */
    public static boolean getBoolean(String key)
    {
        return ConfigLoader.getBoolean("runconfig", key, true);
    }

    public static boolean getBoolean(String key, boolean defaultValue)
    {
        return ConfigLoader.getBoolean("runconfig", key, defaultValue);
    }

    /**
     * These typed getters pass the caller's default through to ConfigLoader. The many wrappers
     * below that call ConfigLoader's two-argument getters leave the unset value to ConfigLoader
     * instead.
     */
    public static int getInt(String key, int defaultValue)
    {
        return ConfigLoader.getInt("runconfig", key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue)
    {
        return ConfigLoader.getFloat("runconfig", key, defaultValue);
    }

    public static long getLong(String key, long defaultValue)
    {
        return ConfigLoader.getLong("runconfig", key, defaultValue);
    }

    /**
     * The generic setters write on every call; the named setters below add their own change checks
     * where they have one.
     */
    public static void setString(String key, String value)
    {
        ConfigLoader.setString("runconfig", key, value);
    }

    public static void setBoolean(String key, boolean value)
    {
        ConfigLoader.setBoolean("runconfig", key, value);
    }

    public static void setInt(String key, int value)
    {
        ConfigLoader.setInt("runconfig", key, value);
    }

    public static void setFloat(String key, float value)
    {
        ConfigLoader.setFloat("runconfig", key, value);
    }

    public static void setLong(String key, long value)
    {
        ConfigLoader.setLong("runconfig", key, value);
    }

    /**
     * Routes a boxed value to the typed setter that matches its runtime class. Null is stored
     * through setString as a null string. Integer, Long, Float and Boolean each go to their own
     * setter. Anything else is cast to String, so a Double argument, for example, makes the cast
     * throw ClassCastException.
     */
    private static void setValueAndCommit(String key, Object value)
    {
        if (value == null)
        {
            setString(key, null);
        }
        else if (value instanceof Integer)
        {
            setInt(key, (Integer) value);
        }
        else if (value instanceof Long)
        {
            setLong(key, (Long) value);
        }
        else if (value instanceof Float)
        {
            setFloat(key, (Float) value);
        }
        else if (value instanceof Boolean)
        {
            setBoolean(key, (Boolean) value);
        }
        else
        {
            setString(key, (String) value);
        }
    }

    /**
     * Get user phrase current sel
     */
    public static int getUserPhraseCurrentSel()
    {
        // Reads through ConfigLoader's two-argument getter, so the number returned for an unset
        // key is whatever ConfigLoader supplies for ints.
        return ConfigLoader.getInt("runconfig", "user_phrase_current_sel");
    }

    /**
     * Set user phrase current sel.
     */
    public static void setUserPhraseCurrentSel(int value)
    {
        // Reads the current value first and writes only when it differs, so repeating the same
        // value costs only a read. Most setters in this class follow this read-compare-write
        // shape.
        if (getUserPhraseCurrentSel() != value)
        {
            setInt("user_phrase_current_sel", value);
        }
    }

    /**
     * Get whether show skin change guide.
     */
    public static boolean isShowSkinChangeGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_skin_change_guide");
    }

    /**
     * Set show skin change guide.
     */
    public static void setShowSkinChangeGuide(boolean value)
    {
        // The flag is compared as a boolean, so only a real switch between true and false reaches
        // the store.
        if (isShowSkinChangeGuide() != value)
        {
            setBoolean("is_show_skin_change_guide", value);
        }
    }

    /**
     * Get whether skin change function is first open.
     */
    public static boolean isSkinChangeFirstEnable()
    {
        return ConfigLoader.getBoolean("runconfig", "is_first_enable_skin_change");
    }

    /**
     * Set whether skin change function is first open.
     */
    public static void setSkinChangeFirstEnable(boolean value)
    {
        if (isSkinChangeFirstEnable() != value)
        {
            setBoolean("is_first_enable_skin_change", value);
        }
    }

    /**
     * Get last get skinchange time.
     */
    public static long getLastGetSkinChangeTime()
    {
        return ConfigLoader.getLong("runconfig", "last_get_skinchange_time");
    }

    /**
     * Set last get skinchange time.
     */
    public static void setLastGetSkinChangeTime(long value)
    {
        // Timestamps are compared as exact longs: any different value replaces the stored one,
        // whether it is earlier or later.
        if (getLastGetSkinChangeTime() != value)
        {
            setLong("last_get_skinchange_time", value);
        }
    }

    /**
     * Get skinchange category id.
     */
    public static int getSkinChangeCategoryId()
    {
        return ConfigLoader.getInt("runconfig", "skin_change_category_id");
    }

    /**
     * Set skinchange category id .
     */
    public static void setSkinChangeCategoryId(int value)
    {
        // Category ids are plain ints with no range check here; any different int is stored.
        if (getSkinChangeCategoryId() != value)
        {
            setInt("skin_change_category_id", value);
        }
    }

    /**
     * Get more skinchange id .
     */
    public static long getSkinChangeMoreId()
    {
        return ConfigLoader.getLong("runconfig", "skin_change_more_id");
    }

    /**
     * Set more skinchange id .
     */
    public static void setSkinChangeMoreId(long value)
    {
        // Same exact-long comparison as the skinchange time above, applied to the id.
        if (getSkinChangeMoreId() != value)
        {
            setLong("skin_change_more_id", value);
        }
    }

    /**
     * Return whether enable skinchange function.
     */
    public static boolean isSkinChangeEnable()
    {
        return ConfigLoader.getBoolean("runconfig", "skin_change_is_enable");
    }

    /**
     * Set enable skinchange function.
     */
    public static void setSkinChangeEnable(boolean value)
    {
        if (isSkinChangeEnable() != value)
        {
            setBoolean("skin_change_is_enable", value);
        }
    }

    /**
     * Get enter last skin entrance location.
     */
    public static int getEnterLastSkinLocation()
    {
        return ConfigLoader.getInt("runconfig", "last_skin_enter_location");
    }

    /**
     * Set enter last skin entrance location.
     */
    public static void setEnterLastSkinLocation(int value)
    {
        // Location is an int code stored as given; this setter does no validation.
        if (getEnterLastSkinLocation() != value)
        {
            setInt("last_skin_enter_location", value);
        }
    }

    /**
     * Return whether get permission successfully.
     */
    public static boolean isGetPermissionSuccess()
    {
        return ConfigLoader.getBoolean("runconfig", "get_permission_from_server_success");
    }

    /**
     * Set whether get permission successfully.
     */
    public static void setGetPermissionSuccess(boolean value)
    {
        if (isGetPermissionSuccess() != value)
        {
            setBoolean("get_permission_from_server_success", value);
        }
    }

    public static void setExpressionTip(boolean value)
    {
        // The change check reads expression_tip through isExressionGuideShow, so this setter and
        // that getter must keep using the same key.
        if (isExressionGuideShow() != value)
        {
            setBoolean("expression_tip", value);
        }
    }

    public static boolean isExressionGuideShow()
    {
        return ConfigLoader.getBoolean("runconfig", "expression_tip");
    }

    /*speech language toast count*/
    public static int getSpeechLanguageToastCount()
    {
        return ConfigLoader.getInt("runconfig", "language_toast_count");
    }

    public static void setSpeechLanguageToastCount(int value)
    {
        // Toast count is stored as given after a change check; the caller does any incrementing.
        if (getSpeechLanguageToastCount() != value)
        {
            setInt("language_toast_count", value);
        }
    }

    /*current emoji category*/
    public static String getEmojiCurrentSelectId()
    {
        return ConfigLoader.getString("runconfig", "emoji_current_select_id");
    }

    public static void setEmojiCurrentSelectId(String value)
    {
        String id = getEmojiCurrentSelectId();
        // Null-safe check. When nothing is stored, the value is written even if it is itself null;
        // when a string is stored, only an unequal value is written. For example, stored "a" with
        // value "a" skips the write, and stored "a" with value null writes null.
        if (id == null || !id.equals(value))
        {
            setString("emoji_current_select_id", value);
        }
    }

    public static boolean isFirstVoicePermission()
    {
        return ConfigLoader.getBoolean("runconfig", "is_first_voice_permission_setting");
    }

    public static void setFirstVoicePermission(boolean value)
    {
        if (isFirstVoicePermission() != value)
        {
            setBoolean("is_first_voice_permission_setting", value);
        }
    }

    public static boolean isHandWriteScreenDialogRef()
    {
        return ConfigLoader.getBoolean("runconfig", "handwrite_screen_key_dialog");
    }

    public static void setHandWriteScreenDialogRef(boolean value)
    {
        if (isHandWriteScreenDialogRef() != value)
        {
            setBoolean("handwrite_screen_key_dialog", value);
        }
    }

    public static boolean isNoLongerShowInstallSdTip()
    {
        return ConfigLoader.getBoolean("runconfig", "install_sdcard_tip_shown");
    }

    public static void setNoLongerShowInstallSdTip(boolean value)
    {
        if (isNoLongerShowInstallSdTip() != value)
        {
            setBoolean("install_sdcard_tip_shown", value);
        }
    }

    public static long getLastSynContactTime()
    {
        return ConfigLoader.getLong("runconfig", "last_syn_contact_time");
    }

    public static void setLastSynContactTime(long value)
    {
        // Contact sync time, kept apart from the local sync time and the aitalk sync time below,
        // each under its own key.
        if (getLastSynContactTime() != value)
        {
            setLong("last_syn_contact_time", value);
        }
    }

    public static String getLastSyncContactUserId()
    {
        // The key name comes from the inherited constant LAST_OPTIMIZE_SPEECH_CONTACTS_USER rather
        // than from a literal.
        return ConfigLoader.getString("runconfig", RunConfigConstants.LAST_OPTIMIZE_SPEECH_CONTACTS_USER);
    }

    public static void setLastSyncContactUserId(String value)
    {
        // Writes on every call, without the change check its neighbours use.
        setString(RunConfigConstants.LAST_OPTIMIZE_SPEECH_CONTACTS_USER, value);
    }

    public static long getLastLocalSyncContactTime()
    {
        return ConfigLoader.getLong("runconfig", "last_local_syn_contact_time");
    }

    public static void setLastLocalSyncContactTime(long value)
    {
        if (getLastLocalSyncContactTime() != value)
        {
            setLong("last_local_syn_contact_time", value);
        }
    }

    public static long getLastSynAitalkContactTime()
    {
        return ConfigLoader.getLong("runconfig", "last_syn_aitalk_contact_time");
    }

    public static void setLastSynAitalkContactTime(long value)
    {
        if (getLastSynAitalkContactTime() != value)
        {
            setLong("last_syn_aitalk_contact_time", value);
        }
    }

    public static float getSpeechUpTraffic()
    {
        return ConfigLoader.getFloat("runconfig", "up_traffic_statistics_total_key");
    }

    public static void setSpeechUpTraffic(float value)
    {
        // Float.compare is used instead of !=. It treats NaN as equal to NaN and tells 0.0f apart
        // from -0.0f, so a stored NaN is not rewritten by another NaN, while a switch between 0.0f
        // and -0.0f is written.
        if (Float.compare(getSpeechUpTraffic(), value) != 0)
        {
            setFloat("up_traffic_statistics_total_key", value);
        }
    }

    public static float getSpeechDownTraffic()
    {
        return ConfigLoader.getFloat("runconfig", "down_traffic_statistics_total_key");
    }

    public static void setSpeechDownTraffic(float value)
    {
        if (Float.compare(getSpeechDownTraffic(), value) != 0)
        {
            setFloat("down_traffic_statistics_total_key", value);
        }
    }

    public static long getSpeechUsedTime()
    {
        return ConfigLoader.getLong("runconfig", "used_time_statistics_total");
    }

    public static void setSpeechUsedTime(long value)
    {
        // Total speech use time as a long, compared exactly; a caller adding to it must read, add
        // and pass the sum.
        if (getSpeechUsedTime() != value)
        {
            setLong("used_time_statistics_total", value);
        }
    }

    public static float getSpeechLastUpTraffic()
    {
        return ConfigLoader.getFloat("runconfig", "last_traffic_statistics");
    }

    public static void setSpeechLastUpTraffic(float value)
    {
        // Same Float.compare check as the up-traffic total, here for the last up-traffic value.
        if (Float.compare(getSpeechLastUpTraffic(), value) != 0)
        {
            setFloat("last_traffic_statistics", value);
        }
    }

    public static float getSpeechLastDownTraffic()
    {
        return ConfigLoader.getFloat("runconfig", "last_down_traffic_statistics");
    }

    public static void setSpeechLastDownTraffic(float value)
    {
        if (Float.compare(getSpeechLastDownTraffic(), value) != 0)
        {
            setFloat("last_down_traffic_statistics", value);
        }
    }

    public static int getSpeechLastUseTime()
    {
        return ConfigLoader.getInt("runconfig", "last_use_time");
    }

    public static void setSpeechLastUseTime(int value)
    {
        // Last use time is held as an int, unlike the long totals above, and written only when it
        // changes.
        if (getSpeechLastUseTime() != value)
        {
            setInt("last_use_time", value);
        }
    }

    public static String getSpeechLastUseBiginTime()
    {
        return ConfigLoader.getString("runconfig", "last_use_begin_time");
    }

    public static void setSpeechLastUseBiginTime(String value)
    {
        if (getSpeechLastUseBiginTime() != value)
        {
            setString("last_use_begin_time", value);
        }
    }

    public static float getSpeechTrafficWifi()
    {
        return ConfigLoader.getFloat("runconfig", "speech_traffic_statistics_wifi");
    }

    public static void setSpeechTrafficWifi(float value)
    {
        // Plain != on floats behaves differently from Float.compare. NaN never equals itself, so
        // passing NaN writes on every call. Also 0.0f == -0.0f, so a change of sign alone is not
        // written.
        if (getSpeechTrafficWifi() != value)
        {
            setFloat("speech_traffic_statistics_wifi", value);
        }
    }

    public static float getSpeechTrafficMobile()
    {
        return ConfigLoader.getFloat("runconfig", "speech_traffic_statistics_mobile");
    }

    public static void setSpeechTrafficMobile(float value)
    {
        if (getSpeechTrafficMobile() != value)
        {
            setFloat("speech_traffic_statistics_mobile", value);

        }
    }

    public static boolean isUserLogin()
    {
        return ConfigLoader.getBoolean("runconfig", "setting_user_login");
    }

    public static void setUserLogin(boolean value)
    {
        // The login flag is stored separately from the nickname, avatar and password keys below;
        // changing one does not touch the others.
        if (isUserLogin() != value)
        {
            setBoolean("setting_user_login", value);
        }
    }

    public static String getUserNickName()
    {
        return ConfigLoader.getString("runconfig", "user_nick_name");
    }

    public static void setUserNickName(String value)
    {
        // StringUtils.isEquals decides whether the nickname changed, and only a difference leads
        // to the write.
        if (!StringUtils.isEquals(getUserNickName(), value))
        {
            setString("user_nick_name", value);
        }
    }

    public static String getUserAccountImage()
    {
        return ConfigLoader.getString("runconfig", "user_account_image");
    }

    public static void setUserAccountImage(String value)
    {
        if (!StringUtils.isEquals(getUserAccountImage(), value))
        {
            setString("user_account_image", value);
        }
    }

    public static String getLastBackupDictNetTime()
    {
        return ConfigLoader.getString("runconfig", "last_backup_dict_net_time");
    }

    public static void setLastBackupDictNetTime(String value)
    {
        // Backup net time is kept as a string, unlike the long interface and local times, and is
        // compared with StringUtils.isEquals.
        if (!StringUtils.isEquals(getLastBackupDictNetTime(), value))
        {
            setString("last_backup_dict_net_time", value);
        }
    }

    public static long getLastCheckNewHotwordTime()
    {
        return ConfigLoader.getLong("runconfig", "last_check_new_word_time");
    }

    public static void setLastCheckNewHotwordTime(long value)
    {
        if (getLastCheckNewHotwordTime() != value)
        {
            setLong("last_check_new_word_time", value);
        }
    }

    public static String getSearchConfigTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "new_get_search_config_timestamp");
    }

    public static void setSearchConfigTimeStamp(String value)
    {
        // Stored unconditionally, even when the same timestamp is already present.
        setString("new_get_search_config_timestamp", value);
    }

    /**
     * Held only in memory. It starts as true in every new process, and its setter changes the
     * field without writing to ConfigLoader.
     */
    private static boolean mIsRequestingSearchConfigYuYinCaiDan = true;

    public static boolean getIsRequestingSearchConfigYuYinCaiDan()
    {
        return mIsRequestingSearchConfigYuYinCaiDan;
    }

    public static void setRequestingSearchConfigYuYinCaiDan(boolean value)
    {
        mIsRequestingSearchConfigYuYinCaiDan = value;
    }

    public static String getSearchConfigYuYinCaiDanTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "get_search_config_yuyincaidan_timestamp");
    }

    public static void setSearchConfigYuYinCaiDanTimeStamp(String value)
    {
        // Unconditional write, like the search-config timestamp above.
        setString("get_search_config_yuyincaidan_timestamp", value);
    }

    public static String getHotwordTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "hotwordtimestamp");
    }

    public static void setHotwordTimeStamp(String value)
    {
        // Returns early only for a non-null value equal to the stored one. A null value skips that
        // check and is written on every call, replacing whatever was stored.
        if (value != null && value.equals(getHotwordTimeStamp()))
        {
            return;
        }
        setString("hotwordtimestamp", value);
    }

    public static int getAutoBackupClassDictInterval()
    {
        return ConfigLoader.getInt("runconfig", "auto_back_up_interval");
    }

    public static void setAutoBackupClassDictInterval(int value)
    {
        // The interval is an int with no range check, stored after a change check.
        if (getAutoBackupClassDictInterval() != value)
        {
            setInt("auto_back_up_interval", value);
        }
    }

    public static long getLastBackupDictInterfaceTime()
    {
        return ConfigLoader.getLong("runconfig", "last_backup_dict_interface_time");
    }

    public static void setLastBackupDictInterfaceTime(long value)
    {
        if (getLastBackupDictInterfaceTime() != value)
        {
            setLong("last_backup_dict_interface_time", value);
        }
    }

    public static String getUserPassword()
    {
        return ConfigLoader.getString("runconfig", "setting_user_password");
    }

    public static void setUserPassword(String value)
    {
        // Same StringUtils.isEquals change check as the nickname setter.
        if (!StringUtils.isEquals(getUserPassword(), value))
        {
            setString("setting_user_password", value);
        }
    }

    public static String getLastBackupSettingNetTime()
    {
        return ConfigLoader.getString("runconfig", "last_backup_settings_net_time");
    }

    public static void setLastBackupSettingNetTime(String value)
    {
        if (!StringUtils.isEquals(getLastBackupSettingNetTime(), value))
        {
            setString("last_backup_settings_net_time", value);
        }
    }

    public static long getLastBackupSettingInterfaceTime()
    {
        return ConfigLoader.getLong("runconfig", "last_backup_settings_interface_time");
    }

    public static void setLastBackupSettingInterfaceTime(long value)
    {
        // Interface and local settings backup times are separate long keys, each compared exactly
        // before writing.
        if (getLastBackupSettingInterfaceTime() != value)
        {
            setLong("last_backup_settings_interface_time", value);
        }
    }

    public static long getLastBackupSettingLocalTime()
    {
        return ConfigLoader.getLong("runconfig", "last_backup_settings_local_time");
    }

    public static void setLastBackupSettingLocalTime(long value)
    {
        if (getLastBackupSettingLocalTime() != value)
        {
            setLong("last_backup_settings_local_time", value);
        }
    }

    public static long getLastBackupCustomEmoticonTime()
    {
        return ConfigLoader.getLong("runconfig", "last_backup_emoticon_local_time");
    }

    public static void setLastBackupCustomEmoticonTime(long value)
    {
        if (getLastBackupCustomEmoticonTime() != value)
        {
            setLong("last_backup_emoticon_local_time", value);
        }
    }

    public static long getSettingsUpdateTime()
    {
        return ConfigLoader.getLong("runconfig", "settings_update_key");
    }

    public static void setSettingsUpdateTime(long value)
    {
        // Update time under settings_update_key, written only when the long differs.
        if (getSettingsUpdateTime() != value)
        {
            setLong("settings_update_key", value);
        }
    }

    public static boolean isLastContactsImportDel()
    {
        return ConfigLoader.getBoolean("runconfig", "last_contacts_import_del");
    }

    public static void setLastContactsImportDel(boolean value)
    {
        if (isLastContactsImportDel() != value)
        {
            setBoolean("last_contacts_import_del", value);
        }
    }

    public static boolean isOemNotShowPromptDialog()
    {
        return ConfigLoader.getBoolean("runconfig", "oem_is_not_show_prompt");
    }

    public static void setOemNotShowOemPromptDialog(boolean value)
    {
        // The setter's name differs from the getter's, but both use oem_is_not_show_prompt.
        if (isOemNotShowPromptDialog() != value)
        {
            setBoolean("oem_is_not_show_prompt", value);
        }
    }

    public static long getOemLastUseTime()
    {
        return ConfigLoader.getLong("runconfig", "oem_last_used_time");
    }

    public static void setOemLastUseTime(long value)
    {
        if (getOemLastUseTime() != value)
        {
            setLong("oem_last_used_time", value);
        }
    }

    public static int getOemUsedDayCount()
    {
        return ConfigLoader.getInt("runconfig", "oem_used_day_count");
    }

    public static void setOemUsedDayCount(int value)
    {
        // Day count stored as given; the caller works out the count from the last use time.
        if (getOemUsedDayCount() != value)
        {
            setInt("oem_used_day_count", value);
        }
    }

    public static long getLastSceneGuideTime()
    {
        return ConfigLoader.getLong("runconfig", "last_scene_guide_time");
    }

    public static void setLastSceneGuideTime(long value)
    {
        // Scene guide time is compared exactly and replaced by any different long.
        if (getLastSceneGuideTime() != value)
        {
            setLong("last_scene_guide_time", value);
        }
    }

    public static boolean isSwitchPannelGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "switch_pannel_guide_shown");
    }

    public static void setSwitchPannelGuideShown(boolean value)
    {
        // Each guide flag from here on has its own key and follows the same read-compare-write
        // pattern, so setting one never affects another.
        if (isSwitchPannelGuideShown() != value)
        {
            setBoolean("switch_pannel_guide_shown", value);
        }
    }

    public static boolean isSpaceSpeechGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "space_speech_guide_shown");
    }

    public static void setSpaceSpeechGuideShown(boolean value)
    {
        if (isSpaceSpeechGuideShown() != value)
        {
            setBoolean("space_speech_guide_shown", value);
        }
    }

    public static boolean isIflyLogoGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "ifly_logo_guide_shown");
    }

    public static void setIflyLogoGuideShown(boolean value)
    {
        if (isIflyLogoGuideShown() != value)
        {
            setBoolean("ifly_logo_guide_shown", value);
        }
    }

    public static boolean isHcrGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "hcr_guide_shown");
    }

    public static void setHcrGuideShown(boolean value)
    {
        if (isHcrGuideShown() != value)
        {
            setBoolean("hcr_guide_shown", value);
        }
    }

    public static void setEditLongpressGuideShown(boolean value)
    {
        // The check calls the getter declared just below; both use edit_longpress_guide_shown.
        if (isEditLongpressGuideShown() != value)
        {
            setBoolean("edit_longpress_guide_shown", value);
        }
    }

    public static boolean isEditLongpressGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "edit_longpress_guide_shown");
    }

    public static boolean isSpeechShareGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "speech_share_guide_shown");
    }

    public static void setSpeechShareGuideShown(boolean value)
    {
        if (isSpeechShareGuideShown() != value)
        {
            setBoolean("speech_share_guide_shown", value);
        }
    }

    public static boolean isVoiceShareGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "voice_share_guide_show");
    }

    public static void setVoiceShareGuideShown(boolean value)
    {
        if (isVoiceShareGuideShown() != value)
        {
            setBoolean("voice_share_guide_show", value);
        }
    }

    public static boolean isSpeechUseGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "speech_use_guide_shown");
    }

    public static void setSpeechUseGuideShown(boolean value)
    {
        if (isSpeechUseGuideShown() != value)
        {
            setBoolean("speech_use_guide_shown", value);
        }
    }

    public static boolean isSpeechUsed()
    {
        return ConfigLoader.getBoolean("runconfig", "is_speech_used");
    }

    public static void setIsSpeechUsed(boolean value)
    {
        // Whether speech has been used, separate from the guide-shown flags and the show count
        // that follow.
        if (isSpeechUsed() != value)
        {
            setBoolean("is_speech_used", value);
        }
    }

    public static int getSpeechUseGuideShowCount()
    {
        return ConfigLoader.getInt("runconfig", "speech_use_guide_show_count");
    }

    public static void setSpeechUseGuideShowCount(int value)
    {
        // Show count stored as given; the caller increments it.
        if (getSpeechUseGuideShowCount() != value)
        {
            setInt("speech_use_guide_show_count", value);
        }
    }

    public static long getLastSpeechUseTime()
    {
        return ConfigLoader.getLong("runconfig", "last_speech_time");
    }

    public static void setLastSpeechUseTime(long value)
    {
        if (getLastSpeechUseTime() != value)
        {
            setLong("last_speech_time", value);
        }
    }

    public static boolean isHcrSkillGuideShown()
    {
        return ConfigLoader.getBoolean("runconfig", "hcr_skill_guide_shown");
    }

    public static void setHcrSkillGuideShown(boolean value)
    {
        if (isHcrSkillGuideShown() != value)
        {
            setBoolean("hcr_skill_guide_shown", value);
        }
    }

    public static int getSpeechTranslateUseCount()
    {
        return ConfigLoader.getInt("runconfig", "translate_success_times");
    }

    public static void setSpeechTranslateUseCount(int value)
    {
        // Translation success count stored exactly as passed after a change check; the caller does
        // the counting.
        if (getSpeechTranslateUseCount() != value)
        {
            setInt("translate_success_times", value);
        }
    }

    public static boolean isHandWriteSettingDialogRef()
    {
        return ConfigLoader.getBoolean("runconfig", "handwrite_setting_key_dialog");
    }

    public static void setHandWriteSettingDialogRef(boolean value)
    {
        if (isHandWriteSettingDialogRef() != value)
        {
            setBoolean("handwrite_setting_key_dialog", value);
        }
    }

    public static int getLayoutID()
    {
        // getLayoutIDInFile below reads this same current_layout_id key, so both return the same
        // number. The string key layout_id used by getOldSkinLayoutID is separate.
        return ConfigLoader.getInt("runconfig", "current_layout_id");
    }

    public static void setLayoutID(int value)
    {
        if (getLayoutID() != value)
        {
            setInt("current_layout_id", value);
        }
    }

    public static String getOldSkinLayoutID()
    {
        return ConfigLoader.getString("runconfig", "layout_id");
    }

    public static int getLayoutIDInFile()
    {
        return ConfigLoader.getInt("runconfig", "current_layout_id");
    }

    public static void setOldSkinLayoutID(String value)
    {
        // Unconditional write of the string layout key, with no change check.
        setString("layout_id", value);
    }

    /**
     * One-way flag: this setter can only store true, and it skips the write once the flag is
     * already set.
     */
    public static void setAppGameClicked()
    {
        if (!isAppGameClicked())
        {
            setBoolean("user_click_app_game_key", true);
        }
    }

    public static boolean isAppGameClicked()
    {
        return ConfigLoader.getBoolean("runconfig", "user_click_app_game_key");
    }

    public static void setAppRecommendClicked()
    {
        // Same one-way pattern as setAppGameClicked, for app_recommend_clicked.
        if (!isAppRecommendClicked())
        {
            setBoolean("app_recommend_clicked", true);
        }
    }

    public static boolean isAppRecommendClicked()
    {
        return ConfigLoader.getBoolean("runconfig", "app_recommend_clicked");
    }

    public static void setShareClicked()
    {
        // Same one-way pattern again, for share_clicked.
        if (!isShareClicked())
        {
            setBoolean("share_clicked", true);
        }
    }

    public static boolean isShareClicked()
    {
        return ConfigLoader.getBoolean("runconfig", "share_clicked");
    }

    /**
     * Splits the stored comma-separated list and looks for an exact, case-sensitive match. A null
     * or empty split result means nothing was deleted, so the answer is false. For example, stored
     * "p1,p2" with id "p2" returns true, and with "P2" returns false.
     */
    public static boolean isDeleteInsidePlugin(String id)
    {
        String[] ids = getDeleteInsidePlugin();
        if (ids == null || ids.length == 0)
        {
            return false;
        }
        for (int nIndex = 0; nIndex < ids.length; nIndex++)
        {
            if (ids[nIndex].equals(id))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends id to the comma-separated deleted-plugin list unless it is already present.
     */
    public static void saveDeleteInsidePlugin(String id)
    {
        String ids = ConfigLoader.getString("runconfig", "delete_plugin_id");
        // A missing or whitespace-only stored list is replaced by id alone, with no leading comma.
        if (ids == null || ids.trim().length() == 0)
        {
            setString("delete_plugin_id", id);
        }
        else
        {
            String[] list = StringUtils.splitString(ids, ',');
            // If splitting yields null, nothing is saved.
            if (list == null)
            {
                return;
            }
            StringBuilder str = new StringBuilder();
            // Rebuilds the list with a comma after each old entry, and returns at the first entry
            // equal to id, leaving the store unchanged. For example, stored "a,b" with id "c"
            // stores "a,b,c", and id "b" stores nothing.
            for (int index = 0; index < list.length; index++)
            {
                if (list[index].equals(id))
                {
                    return;
                }
                str.append(list[index]).append(',');
            }
            str.append(id);
            setString("delete_plugin_id", str.toString());
        }
    }

    public static String[] getDeleteInsidePlugin()
    {
        String ids = ConfigLoader.getString("runconfig", "delete_plugin_id");
        return StringUtils.splitString(ids, ',');
    }

    public static void setDeleteInsidePlugin(String id)
    {
        // Replaces the whole list with the given string, so a comma-joined string sets several
        // entries at once.
        setString("delete_plugin_id", id);
    }

    public static int getEmoticonLastTab()
    {
        return ConfigLoader.getInt("runconfig", "emoticon_last_tab_index");
    }

    public static void setEmoticonLastTab(int tabIndex)
    {
        // Last tab index is an int position compared exactly; any different index is written.
        if (getEmoticonLastTab() != tabIndex)
        {
            setInt("emoticon_last_tab_index", tabIndex);
        }
    }

    public static boolean getEmoticonHasDeleteOperation()
    {
        return ConfigLoader.getBoolean("runconfig", "emoticon_has_delete_operation");
    }

    public static void setEmoticonHasDeleteOperation(boolean isDelete)
    {
        // The three emoticon operation flags here and below have separate keys and are each
        // written only on a real change.
        if (getEmoticonHasDeleteOperation() != isDelete)
        {
            setBoolean("emoticon_has_delete_operation", isDelete);
        }
    }

    public static boolean getEmoticonHasCommitOperation()
    {
        return ConfigLoader.getBoolean("runconfig", "emoticon_has_commit_operation");
    }

    public static void setEmoticonHasCommitOperation(boolean isCommit)
    {
        if (getEmoticonHasCommitOperation() != isCommit)
        {
            setBoolean("emoticon_has_commit_operation", isCommit);
        }
    }

    public static boolean getEmoticonHasUseCustom()
    {
        return ConfigLoader.getBoolean("runconfig", "emoticon_has_use_custom_operation");
    }

    public static void setEmoticonHasUseCustom(boolean isUseUseCustom)
    {
        if (getEmoticonHasUseCustom() != isUseUseCustom)
        {
            setBoolean("emoticon_has_use_custom_operation", isUseUseCustom);
        }
    }

    public static boolean getEmoticonHasShowGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "emoticon_has_show_guide_view");
    }

    public static void setEmoticonHasShowGuide(boolean isShowGuide)
    {
        if (getEmoticonHasShowGuide() != isShowGuide)
        {
            setBoolean("emoticon_has_show_guide_view", isShowGuide);
        }
    }

    public static boolean isFirstInEmoji()
    {
        return ConfigLoader.getBoolean("runconfig", "first_in_emoji");
    }

    public static void setFirstInEmoji(boolean isFirstIn)
    {
        // First-entry flag with the usual change check; unset reads as whatever ConfigLoader
        // supplies for booleans.
        if (isFirstInEmoji() != isFirstIn)
        {
            setBoolean("first_in_emoji", isFirstIn);
        }
    }

    /**
     * 上次功能指南显示的版本
     */
    public static int getLastNewFeatureShowedVersion()
    {
        return ConfigLoader.getInt("runconfig", "setting_last_version_newfeature");
    }

    public static void setLastNewFeatureShowedVersion(int value)
    {
        // The debug log runs before the change check, so it reports every call, including calls
        // that end up writing nothing.
        if (Logging.isDebugLogging())
        {
            Logging.d("newfeatur", "setLastNewFeatureShowedVersion" + value);
        }
        if (getLastNewFeatureShowedVersion() != value)
        {
            setInt("setting_last_version_newfeature", value);
        }
    }

    public static long getLastRequestOperationTime()
    {
        return ConfigLoader.getLong("runconfig", "operation_time_key");
    }

    public static void setLastRequestOperationTime(long value)
    {
        // Operation request time as a long, separate from the string timestamp stored under
        // operation_time_stamp_key.
        if (getLastRequestOperationTime() != value)
        {
            setLong("operation_time_key", value);
        }
    }

    public static String getLastRequestOperationTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "operation_time_stamp_key");
    }

    public static void setLastRequestOperationTimeStamp(String url)
    {
        String osl = getLastRequestOperationTimeStamp();
        // The url argument is stored as the operation timestamp string. A null stored value always
        // leads to a write.
        if (osl == null || !osl.equals(url))
        {
            setString("operation_time_stamp_key", url);
        }
    }

    public static long getLastRequestOperaAdTime()
    {
        // Reads with an explicit default of 0 through getLong, while the setter's change check
        // reads through ConfigLoader's two-argument getter.
        return getLong("last_operation_ad_req_time", 0);
    }

    public static void setLastRequestOperaAdTime(long value)
    {
        if (ConfigLoader.getLong("runconfig", "last_operation_ad_req_time") != value)
        {
            setLong("last_operation_ad_req_time", value);
        }
    }

    public static long getLastADRequestTime()
    {
        return ConfigLoader.getLong("runconfig", "last_ad_request_time");
    }

    public static void setLastADRequestTime(long value)
    {
        // AD request time and splash request time are separate keys, each compared exactly before
        // writing.
        if (getLastADRequestTime() != value)
        {
            setLong("last_ad_request_time", value);
        }
    }

    public static long getLastSplashRequestTime()
    {
        return ConfigLoader.getLong("runconfig", "last_splash_request_time");
    }

    public static void setLastSplashRequestTime(long value)
    {
        if (getLastSplashRequestTime() != value)
        {
            setLong("last_splash_request_time", value);
        }
    }

    public static String getLastTryThemeId()
    {
        return ConfigLoader.getString("runconfig", "last_skin_id");
    }

    public static void setLastTryThemeId(String value)
    {
        String osl = getLastTryThemeId();
        // Same null-safe comparison as the emoji select id: a null stored id always leads to a
        // write.
        if (osl == null || !osl.equals(value))
        {
            setString("last_skin_id", value);
        }
    }

    /**
     * Cached result of the last offline-speech check. It is shared with setOfflineSpeech, which
     * persists whatever this field holds. It is volatile so that a value set on one thread is seen
     * by others.
     */
    public static volatile boolean mSupportOfflineSpeech = false;

    /**
     * Answers whether offline speech is available, using a three-state stored int: 1 means yes, -1
     * means not yet determined, and any other value means no.
     */
    public static boolean isSupportOfflineSpeech(Context context)
    {
        // Only the application context is passed to SpeechHelper and to the background task, so
        // neither holds the caller's own context.
        context = context.getApplicationContext();
        int res = ConfigLoader.getInt("runconfig", "support_offline_speech");
        // The field is set from the stored value before any probing. With a stored -1 it is false
        // until a probe succeeds.
        mSupportOfflineSpeech = (res == 1);
        if (res == -1)
        {
            // When the state is undetermined, this probes synchronously. A probe result of 0 or 1
            // is final: the field is set first, then setOfflineSpeech stores 0 or 1, which ends
            // the -1 state for later calls.
            res = SpeechHelper.checkOfflineSpeech(context);
            if (res == 0)
            {
                mSupportOfflineSpeech = false;
                setOfflineSpeech();
            }
            else if (res == 1)
            {
                mSupportOfflineSpeech = true;
                setOfflineSpeech();
            }
            else
            {
                // Any other probe result is handed to OfflineSpeechCheckTask on AsyncExecutor.
                // This call then returns false, and whatever the task finds is not reflected in
                // this return value.
                AsyncExecutor.execute(new OfflineSpeechCheckTask(context));
            }
        }
        return mSupportOfflineSpeech;
    }

    public static String getUserDefThemePicId()
    {
        return ConfigLoader.getString("runconfig", "user_defined_theme_id");
    }

    public static void setUserDefThemePicId(String id)
    {
        String oid = getUserDefThemePicId();
        // Picture id and real theme id below are separate keys; both use the null-safe check, so a
        // null stored id always leads to a write.
        if (oid == null || !oid.equals(id))
        {
            setString("user_defined_theme_id", id);
        }
    }

    public static String getUserDefThemeId()
    {
        return ConfigLoader.getString("runconfig", "user_defined_theme_real_id");
    }

    public static void setUserDefThemeId(String id)
    {
        String oid = getUserDefThemeId();
        if (oid == null || !oid.equals(id))
        {
            setString("user_defined_theme_real_id", id);
        }
    }

    public static boolean isExpressionAddLight()
    {
        return ConfigLoader.getBoolean("runconfig", "expression_add_light");
    }

    public static void setExpressionAddLight(boolean value)
    {
        // Light flag written only on change, like the other boolean setters.
        if (isExpressionAddLight() != value)
        {
            setBoolean("expression_add_light", value);
        }
    }

    public static boolean isHandWritePluginClickShowed()
    {
        return ConfigLoader.getBoolean("runconfig", "key_handwrite_plugin_click_showed");
    }

    public static void setHandWritePluginClickShowed(boolean value)
    {
        if (isHandWritePluginClickShowed() != value)
        {
            setBoolean("key_handwrite_plugin_click_showed", value);
        }
    }

    public static boolean isLogoMenuKeyClicked(String key)
    {
        // Each menu key gets its own flag by suffixing the caller's key: key "3" reads
        // logo_menu_common_click_key3. Unset flags read as false.
        return getBoolean("logo_menu_common_click_key" + key, false);
    }

    public static void setLogoMenuKeyClicked(String key)
    {
        // Only true is written here, with no change check.
        setBoolean("logo_menu_common_click_key" + key, true);
    }

    public static boolean isEnabledSkinForceUpdated()
    {
        // Explicit default false, so an unset flag means no forced update has been recorded.
        return getBoolean("key_is_enabled_skin_forece_updated", false);
    }

    public static void setEnabledSkinForceUpdated(boolean value)
    {
        if (isEnabledSkinForceUpdated() != value)
        {
            setBoolean("key_is_enabled_skin_forece_updated", value);
        }
    }

    /* 默认皮肤音量 */
    public static float getDefaultSkinVolume()
    {
        return ConfigLoader.getFloat("runconfig", "default_skin_volume");
    }

    public static void setDefaultSkinVolume(float value)
    {
        // Float.compare keeps exact values apart: 0.5f over a stored 0.5f writes nothing, and a
        // stored NaN is not rewritten by NaN.
        if (Float.compare(value, getDefaultSkinVolume()) != 0)
        {
            setFloat("default_skin_volume", value);
        }
    }

    /* 音乐皮肤音量 */
    public static float getMusicSkinVolume()
    {
        return ConfigLoader.getFloat("runconfig", "music_skin_volume");
    }

    public static void setMusicSkinVolume(float value)
    {
        // Music skin volume, and the emulation, keyboard and caidan volumes below, each use their
        // own key with the same Float.compare check.
        if (Float.compare(getMusicSkinVolume(), value) != 0)
        {
            setFloat("music_skin_volume", value);
        }
    }

    /* 模拟皮肤音量 */
    public static float getEmulationMusicSkinVolume()
    {
        return ConfigLoader.getFloat("runconfig", "emulation_music_skin_volume");
    }

    public static void setEmulationMusicSkinVolume(float value)
    {
        if (Float.compare(getEmulationMusicSkinVolume(), value) != 0)
        {
            setFloat("emulation_music_skin_volume", value);
        }
    }

    /* 音乐键盘音量 */
    public static float getMusicKeyboardVolume()
    {
        return ConfigLoader.getFloat("runconfig", "music_keyboard_volume");
    }

    public static void setMusicKeyboardVolume(float value)
    {
        if (Float.compare(getMusicKeyboardVolume(), value) != 0)
        {
            setFloat("music_keyboard_volume", value);
        }
    }

    /* 默认彩蛋音量 */
    public static float getDefaultCaidanVolume()
    {
        return ConfigLoader.getFloat("runconfig", "default_caidan_volume");
    }

    public static void setDefaultCaidanVolume(float value)
    {
        if (Float.compare(getDefaultCaidanVolume(), value) != 0)
        {
            setFloat("default_caidan_volume", value);
        }
    }

    /* 当前使用的音乐皮肤 */
    public static int getCurrentMusicType()
    {
        return ConfigLoader.getInt("runconfig", "current_music_type");
    }

    public static void setCurrentMusicType(int value)
    {
        // Music type and skin type are int codes stored as given after a change check.
        if (value != getCurrentMusicType())
        {
            setInt("current_music_type", value);
        }
    }

    /* 当前使用的皮肤类型 */
    public static int getCurrentSkinType()
    {
        return ConfigLoader.getInt("runconfig", "current_skin_type");
    }

    public static void setCurrentSkinType(int value)
    {
        if (getCurrentSkinType() != value)
        {
            setInt("current_skin_type", value);
        }
    }

    /* 音乐键盘开关键 */
    public static boolean getMusicKeyboardEnabled()
    {
        return ConfigLoader.getBoolean("runconfig", "music_keyboard_enabled");
    }

    public static void setMusicKeyboardEnabled(boolean value)
    {
        // The keyboard and skin music switches are independent keys; turning one off does not
        // change the other.
        if (getMusicKeyboardEnabled() != value)
        {
            setBoolean("music_keyboard_enabled", value);
        }
    }

    /* 音乐皮肤开关键 */
    public static boolean getMusicSkinEnabled()
    {
        return ConfigLoader.getBoolean("runconfig", "music_skin_enabled");
    }

    public static void setMusicSkinEnabled(boolean value)
    {
        if (getMusicSkinEnabled() != value)
        {
            setBoolean("music_skin_enabled", value);
        }
    }

    /* 取消使用音乐皮肤 */
    public static int getNoMusicSkinEffect()
    {
        return ConfigLoader.getInt("runconfig", "no_music_skin_effect");
    }

    public static void setNoMusicSkinEffect(int value)
    {
        // Stored as an int, compared and written like the other int settings.
        if (getNoMusicSkinEffect() != value)
        {
            setInt("no_music_skin_effect", value);
        }
    }

    public static boolean getCaidanHasTiped()
    {
        return ConfigLoader.getBoolean("runconfig", "caidan_has_tiped");
    }

    public static void setCaidanHasTiped(boolean value)
    {
        if (getCaidanHasTiped() != value)
        {
            setBoolean("caidan_has_tiped", value);
        }
    }

    public static int getFullHcrEditToastTimes()
    {
        return ConfigLoader.getInt("runconfig", "full_hcr_edit_toast_times");
    }

    public static void setFullHcrEditToastTimes(int value)
    {
        // Toast count stored exactly as passed; the caller increments it.
        if (getFullHcrEditToastTimes() != value)
        {
            setInt("full_hcr_edit_toast_times", value);
        }
    }

    /**
     * @return 离线语音开关标志
     */
    public static boolean isOfflineSpeechEnable()
    {
        // This switch is kept apart from the support_offline_speech probe result used by
        // isSupportOfflineSpeech; each has its own key.
        return ConfigLoader.getBoolean("runconfig", "offline_speech_enable");
    }

    public static void setOfflineSpeechEnable(boolean enable)
    {
        if (isOfflineSpeechEnable() != enable)
        {
            setBoolean("offline_speech_enable", enable);
        }
    }

    /**
     * @return 线上词库开关Id串
     */
    public static String getEnableClassDictIds()
    {
        return ConfigLoader.getString("runconfig", "classdict_ids_setting");
    }

    public static void setEnableClassDictIds(String dictIds)
    {
        if (getEnableClassDictIds() != dictIds)
        {
            setString("classdict_ids_setting", dictIds);
        }
    }

    /**
     * @return 麦克风权限被禁止的次数
     */
    public static int getRecordPermissionDeniedTimes()
    {
        // Denial counters for the five permissions use independent keys. Each setter stores the
        // caller's number after a change check, so counting up is left to callers.
        return ConfigLoader.getInt("runconfig", "record_permission_denied_times");
    }

    public static void setRecordPermissionDeniedTimes(int times)
    {
        if (getRecordPermissionDeniedTimes() != times)
        {
            setInt("record_permission_denied_times", times);
        }
    }

    /**
     * @return sdcard操作权限被禁止的次数
     */
    public static int getExternalStoragePermissionDeniedTimes()
    {
        return ConfigLoader.getInt("runconfig", "external_storage_permission_denied_times");
    }

    public static void setExternalStoragePermissionDeniedTimes(int times)
    {
        if (getExternalStoragePermissionDeniedTimes() != times)
        {
            setInt("external_storage_permission_denied_times", times);
        }
    }

    /**
     * @return 通讯录权限被禁止的次数
     */
    public static int getContactsPermissionDeniedTimes()
    {
        return ConfigLoader.getInt("runconfig", "contacts_permission_denied_times");
    }

    public static void setContactsPermissionDeniedTimes(int times)
    {
        if (getContactsPermissionDeniedTimes() != times)
        {
            setInt("contacts_permission_denied_times", times);
        }
    }

    /**
     * @return 相机权限被禁止的次数
     */
    public static int getCameraPermissionDeniedTimes()
    {
        return ConfigLoader.getInt("runconfig", "camera_permission_denied_times");
    }

    public static void setCameraPermissionDeniedTimes(int times)
    {
        if (getCameraPermissionDeniedTimes() != times)
        {
            setInt("camera_permission_denied_times", times);
        }
    }

    /**
     * @return READ_PHONE_STATE权限被禁止的次数
     */
    public static int getPhonePermissionDeniedTimes()
    {
        return ConfigLoader.getInt("runconfig", "phone_permission_denied_times");
    }

    public static void setPhonePermissionDeniedTimes(int times)
    {
        if(getPhonePermissionDeniedTimes() != times)
        {
            setInt("phone_permission_denied_times", times);
        }
    }

    public static long getDynamicPermissionKeyboardLastRequestTime()
    {
        // Request time and count are kept under four separate keys, two for the keyboard and two
        // for the settings view.
        return ConfigLoader.getLong("runconfig", "dynamic_permission_keyboard_last_request_time");
    }

    public static void setDynamicPermissionKeyboardLastRequestTime(long value)
    {
        if (getDynamicPermissionKeyboardLastRequestTime() != value)
        {
            setLong("dynamic_permission_keyboard_last_request_time", value);
        }
    }

    public static int getDynamicPermissionKeyboardRequestTimes()
    {
        return ConfigLoader.getInt("runconfig", "dynamic_permission_keyboard_request_times");
    }

    public static void setDynamicPermissionKeyboardRequestTimes(int value)
    {
        if (getDynamicPermissionKeyboardRequestTimes() != value)
        {
            setInt("dynamic_permission_keyboard_request_times", value);
        }
    }

    public static long getDynamicPermissionSettingViewLastRequestTime()
    {
        return ConfigLoader.getLong("runconfig", "dynamic_permission_setting_view_last_request_time");
    }

    public static void setDynamicPermissionSettingViewLastRequestTime(long value)
    {
        if (getDynamicPermissionSettingViewLastRequestTime() != value)
        {
            setLong("dynamic_permission_setting_view_last_request_time", value);
        }
    }

    public static int getDynamicPermissionSettingViewRequestTimes()
    {
        return ConfigLoader.getInt("runconfig", "dynamic_permission_setting_view_request_times");
    }

    public static void setDynamicPermissionSettingViewRequestTimes(int value)
    {
        if (getDynamicPermissionSettingViewRequestTimes() != value)
        {
            setInt("dynamic_permission_setting_view_request_times", value);
        }
    }

    public static int getAbsScreenWidth()
    {
        return ConfigLoader.getInt("runconfig", "abs_screen_width");
    }

    public static void setAbsScreenWidth(int width)
    {
        if (getAbsScreenWidth() != width)
        {
            // The new width is logged to the crash log before it is stored, and only when it
            // changes, so the crash log carries each distinct width.
            CrashHelper.log(TAG, "Set AbsScreenWidth:" + width);
            setInt("abs_screen_width", width);
        }
    }

    public static int getAbsScreenHeight()
    {
        return ConfigLoader.getInt("runconfig", "abs_screen_height");
    }

    public static void setAbsScreenHeight(int height)
    {
        if (getAbsScreenHeight() != height)
        {
            // Height is handled the same way as width, with its own crash-log line.
            CrashHelper.log(TAG, "Set AbsScreenHeight:" + height);
            setInt("abs_screen_height", height);
        }
    }

    public static long getTabAppLightTime()
    {
        // The key name comes from the inherited TAB_APP_LIGHT_TIME constant.
        return ConfigLoader.getLong("runconfig", RunConfigConstants.TAB_APP_LIGHT_TIME);
    }

    public static void setTabAppLightTime(long time)
    {
        if (getTabAppLightTime() != time)
        {
            setLong(RunConfigConstants.TAB_APP_LIGHT_TIME, time);
        }
    }

    public static String getLastTabLightRequestTime()
    {
        return ConfigLoader.getString("runconfig", "last_tab_request_time");
    }

    public static void setLastTabLightRequestTime(String time)
    {
        String value = getLastTabLightRequestTime();
        // Null-safe comparison: a null stored value always leads to a write, even when the
        // argument is null.
        if (value == null || !value.equals(time))
        {
            setString("last_tab_request_time", time);
        }
    }

    public static String getTabAppLightToast()
    {
        return ConfigLoader.getString("runconfig", "tab_app_light_toast");
    }

    public static void setTabAppLightToast(String toast)
    {
        String value = getTabAppLightToast();
        if (value == null || !value.equals(toast))
        {
            setString("tab_app_light_toast", toast);
        }
    }

    public static int getTabAppLightExpireDay()
    {
        return ConfigLoader.getInt("runconfig", "tab_app_light_expire_day");
    }

    public static void setTabAppLightExpireDay(int day)
    {
        // Expire day is an int written only when different.
        if (getTabAppLightExpireDay() != day)
        {
            setInt("tab_app_light_expire_day", day);
        }
    }

    public static boolean isTabAppLight()
    {
        return ConfigLoader.getBoolean("runconfig", "tab_app_light");
    }

    public static void setTabAppLight(boolean value)
    {
        if (isTabAppLight() != value)
        {
            setBoolean("tab_app_light", value);
        }
    }

    public static boolean isTabAppLightFirstInstall()
    {
        return ConfigLoader.getBoolean("runconfig", "tab_app_light_first_install");
    }

    public static void setTabAppLightFirstInstall(boolean value)
    {
        if (isTabAppLightFirstInstall() != value)
        {
            setBoolean("tab_app_light_first_install", value);
        }
    }

    public static boolean isShowDefaultCaidanSuperscriptGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_default_caidan_superscript_guide");
    }

    public static void setShowDefaultCaidanSuperscriptGuide(final boolean value)
    {
        if (isShowDefaultCaidanSuperscriptGuide() != value)
        {
            setBoolean("is_show_default_caidan_superscript_guide", value);
        }
    }

    public static boolean isShowDefCaidanMaxRecordTimeGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_defcaidan_max_reocrd_time_guide");
    }

    public static void setShowDefCaidanMaxRecordTimeGuide(final boolean value)
    {
        if (isShowDefCaidanMaxRecordTimeGuide() != value)
        {
            setBoolean("is_show_defcaidan_max_reocrd_time_guide", value);
        }
    }

    public static boolean isShowSureRecordAsCaidanGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_sure_record_as_caidan_guide");
    }

    public static void setShowSureRecordAsCaidanGuide(final boolean value)
    {
        if (isShowSureRecordAsCaidanGuide() != value)
        {
            setBoolean("is_show_sure_record_as_caidan_guide", value);
        }
    }

    public static boolean isShowDefaultCaidanGestureTipGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_default_caidan_gesture_tip_guide");
    }

    public static void setShowDefaultCaidanGestureTipGuide(final boolean value)
    {
        if (value != isShowDefaultCaidanGestureTipGuide())
        {
            setBoolean("is_show_default_caidan_gesture_tip_guide", value);
        }
    }

    //ExpPicture
    public static boolean isShowExpPictureDownloadGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_exp_picture_download_guide");
    }

    public static void setShowExpPictureDownloadGuide(final boolean value)
    {
        if (isShowExpPictureDownloadGuide() != value)
        {
            setBoolean("is_show_exp_picture_download_guide", value);
        }
    }

    public static String getLastExpPictureCommitPath()
    {
        return ConfigLoader.getString("runconfig", "last_exp_picture_commit_path");
    }

    public static void setLastExpPictureCommitPath(final String value)
    {
        if (getLastExpPictureCommitPath() != value)
        {
            setString("last_exp_picture_commit_path", value);
        }
    }

    public static String getEmojiTabSelect()
    {
        return ConfigLoader.getString("runconfig", "emoji_tag_select");
    }

    public static void setEmojiTabSelect(String value)
    {
        // The stored tag is read twice, once for the null check and once for equals. A null stored
        // value always leads to a write.
        if (ConfigLoader.getString("runconfig", "emoji_tag_select") == null || !ConfigLoader.getString("runconfig", "emoji_tag_select").equals(value))
        {
            setString("emoji_tag_select", value);
        }

    }

    public static String getGifTabSelect()
    {
        return ConfigLoader.getString("runconfig", "gif_tag_select");
    }

    public static void setGifTabSelect(String value)
    {
        if (ConfigLoader.getString("runconfig", "gif_tag_select") == null || !ConfigLoader.getString("runconfig", "gif_tag_select").equals(value))
        {
            setString("gif_tag_select", value);
        }
    }

    //save emoji commit times
    public static int getEmojiCommitTimes()
    {
        return ConfigLoader.getInt("runconfig", "emoji_commit_times");
    }

    public static void setEmojiCommitTimes(int value)
    {
        if (value != ConfigLoader.getInt("runconfig", "emoji_commit_times"))
        {
            setInt("emoji_commit_times", value);
        }
    }

    public static String getEmojiCommitDate()
    {
        return ConfigLoader.getString("runconfig", "emoji_commit_date");
    }

    public static void setEmojiCommitDate(String value)
    {
        // TextUtils.equals treats two nulls as equal, so a null value over an unset key writes
        // nothing, unlike the null-check-then-equals setters elsewhere.
        if (!TextUtils.equals(value, ConfigLoader.getString("runconfig", "emoji_commit_date")))
        {
            setString("emoji_commit_date", value);
        }
    }

    public static boolean getIsShowEmojiUpdateGuide()
    {
        return (ConfigLoader.getBoolean("runconfig", "is_show_emoji_update_guide"));
    }

    public static void setIsShowEmojiUpdateGuide(boolean value)
    {
        if (value != ConfigLoader.getBoolean("runconfig", "is_show_emoji_update_guide"))
        {
            setBoolean("is_show_emoji_update_guide", value);
        }
    }

    public static boolean isNeedExpressionErrorRecord()
    {
        // True while fewer than two errors have been counted. addExpressionErrorTimes stops at 2,
        // so after two errors this stays false.
        return ConfigLoader.getInt("runconfig", "expression_error_times") < 2;
    }

    public static void addExpressionErrorTimes()
    {
        // Reads with a default of 0 and increments only while below 2: 0 becomes 1, 1 becomes 2,
        // and 2 is left unchanged without a write.
        int num = getInt("expression_error_times", 0);
        if (num < 2)
        {
            num++;
            setInt("expression_error_times", num);
        }
    }

    /**
     * In-memory copy of the doutu tab selection, starting null in each process. The setter also
     * stores the value, but the getter returns only this field and never reads the stored key.
     */
    private static String mDoutuTabSelect;

    public static String getDoutuTabSelect()
    {
        return mDoutuTabSelect;
    }

    public static void setDoutuTabSelect(String value)
    {
        // The comparison is against the in-memory field, not the store, so the first non-null
        // value in a process is always written.
        if (!TextUtils.equals(value, mDoutuTabSelect))
        {
            mDoutuTabSelect = value;
            setString("doutu_tag_select", value);
        }
    }

    public static boolean isFirstEnterDoutuPanel()
    {
        // Defaults to true when unset, so a fresh install counts as a first entry.
        return getBoolean("is_first_enter_doutu_panel", true);
    }

    public static void setFirstEnterDoutuPanel(boolean value)
    {
        if (isFirstEnterDoutuPanel() != value)
        {
            setBoolean("is_first_enter_doutu_panel", value);
        }
    }

    public static boolean isShowSkinChangeEntranceGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_skin_change_entrance_guide");
    }

    public static void setShowSkinChangeEntranceGuide(boolean value)
    {
        // Compares directly against ConfigLoader instead of calling the getter; both read the same
        // key.
        if (ConfigLoader.getBoolean("runconfig", "is_show_skin_change_entrance_guide") != value)
        {
            setBoolean("is_show_skin_change_entrance_guide", value);
        }
    }

    public static boolean isShowDefaultCaidanTryTipGuide()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_default_caidan_try_tip_guide");
    }

    public static void setShowDefaultCaidanTryTipGuide(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "is_show_default_caidan_try_tip_guide") != value)
        {
            setBoolean("is_show_default_caidan_try_tip_guide", value);
        }
    }

    public static boolean isShowClearAdvertisementItem()
    {
        return ConfigLoader.getBoolean("runconfig", "is_show_clear_advertisement_item");
    }

    public static void setShowClearAdvertisementItem(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "is_show_clear_advertisement_item") != value)
        {
            setBoolean("is_show_clear_advertisement_item", value);
        }
    }

    public static boolean isChineseMethod()
    {
        return ConfigLoader.getBoolean("runconfig", "new_is_chinese_method_mode");
    }

    public static void setChineseMethod(boolean isChinese)
    {
        if (ConfigLoader.getBoolean("runconfig", "new_is_chinese_method_mode") != isChinese)
        {
            setBoolean("new_is_chinese_method_mode", isChinese);
        }
    }

    /**
     * Cache of the personal-dictionary flag. Both the getter and the setter refresh it from the
     * store first, so neither relies on an older cached value.
     */
    private static boolean mUsePersonalDict;

    public static boolean isUsePersonalDict()
    {
        mUsePersonalDict = ConfigLoader.getBoolean("runconfig", "is_use_personal_dict");
        return mUsePersonalDict;
    }

    public static void setUsePersonalDict(boolean isUse)
    {
        // Reloads before comparing, so a value changed elsewhere in the store is not mistaken for
        // the current one.
        mUsePersonalDict = ConfigLoader.getBoolean("runconfig", "is_use_personal_dict");
        if (mUsePersonalDict != isUse)
        {
            mUsePersonalDict = isUse;
            setBoolean("is_use_personal_dict", isUse);
        }
    }

    // 每个不支持的特殊字符最多提示3次
    public static boolean isNeedShowExpressionNotSupport(String characters)
    {
        // Loads the counter of every SPECIAL entry before looking at the input. Each key is
        // expression_notsupport_times followed by String.valueOf of the entry. Null or empty input
        // returns false. Otherwise the first entry whose string form equals the input decides: a
        // count of 0, 1 or 2 gives true, and 3 or more gives false. Input that matches no entry
        // gives false.
        boolean isNeedShown = false;
        int[] times = new int[SPECIAL.length];
        for (int i = 0; i < SPECIAL.length; i++)
        {
            times[i] = ConfigLoader.getInt("runconfig", "expression_notsupport_times" + (String.valueOf(SPECIAL[i])));
        }
        if (TextUtils.isEmpty(characters))
        {
            return isNeedShown;
        }
        else
        {
            for (int i = 0; i < SPECIAL.length; i++)
            {
                if ((String.valueOf(SPECIAL[i])).equals(characters))
                {
                    if (times[i] >= 0 && times[i] < 3)
                    {
                        isNeedShown = true;
                    }
                    return isNeedShown;
                }
            }
        }
        return isNeedShown;
    }

    public static void addExpressionNotSupportTimes(String characters)
    {
        // Increments the counter of the matching SPECIAL entry with no upper bound; empty or
        // unmatched input changes nothing. The key is built from characters, which equals
        // String.valueOf of the matched entry, so it is the same key the check above reads. For
        // example, a count of 2 becomes 3, after which the check returns false.
        int[] times = new int[SPECIAL.length];
        for (int i = 0; i < SPECIAL.length; i++)
        {
            times[i] = ConfigLoader.getInt("runconfig", "expression_notsupport_times" + (String.valueOf(SPECIAL[i])));
        }
        if (!TextUtils.isEmpty(characters))
        {
            for (int i = 0; i < SPECIAL.length; i++)
            {
                if ((String.valueOf(SPECIAL[i])).equals(characters))
                {
                    setInt("expression_notsupport_times" + (characters), ++times[i]);
                    return;
                }
            }
        }
    }


    public static int getCarouselThemeCurrentBackgroundIndex()
    {
        return ConfigLoader.getInt("runconfig", "carousel_theme_current_background_index");
    }

    public static void setCarouselThemeCurrentBackgroundIndex(int index)
    {
        // The background index is an int position with no bounds check here.
        if (index != getCarouselThemeCurrentBackgroundIndex())
        {
            setInt("carousel_theme_current_background_index", index);
        }
    }

    public static long getCarouselThemeUpdateTime()
    {
        return ConfigLoader.getLong("runconfig", "carousel_theme_update_time");
    }

    public static void setCarouselThemeUpdateTime(long updateTime)
    {
        if (updateTime != getCarouselThemeUpdateTime())
        {
            setLong("carousel_theme_update_time", updateTime);
        }
    }

    public static String getCarouselThemeId()
    {
        return ConfigLoader.getString("runconfig", "carousel_theme_id");
    }

    public static void setCarouselThemeId(String updateTime)
    {
        if (updateTime != getCarouselThemeId())
        {
            setString("carousel_theme_id", updateTime);
        }
    }

    public static String getRnnEngineCheckString()
    {
        return ConfigLoader.getString("runconfig", "rnn_engine_md5");
    }

    public static void setRnnEngineCheckString(String checkString)
    {
        // Compares ignoring case, so the same check string in a different letter case is not
        // rewritten. A null stored value always leads to a write.
        if (ConfigLoader.getString("runconfig", "rnn_engine_md5") == null || !ConfigLoader.getString("runconfig", "rnn_engine_md5").equalsIgnoreCase(checkString))
        {
            setString("rnn_engine_md5", checkString);
        }
    }

    public static String getAiEngineCheckString()
    {
        return ConfigLoader.getString("runconfig", "ai_engine_md5");
    }

    public static void setAiEngineCheckString(String checkString)
    {
        // Same case-insensitive comparison for the ai engine string.
        if (ConfigLoader.getString("runconfig", "ai_engine_md5") == null || !ConfigLoader.getString("runconfig", "ai_engine_md5").equalsIgnoreCase(checkString))
        {
            setString("ai_engine_md5", checkString);
        }
    }

    public static int getNeonCheckStatus()
    {
        return ConfigLoader.getInt("runconfig", "can_check_neon");
    }

    public static void setNeonCheckStatus(int status)
    {
        // The int status under can_check_neon is written only when it differs.
        if (ConfigLoader.getInt("runconfig", "can_check_neon") != status)
        {
            setInt("can_check_neon", status);
        }
    }

    public static int getRnnVersion()
    {
        return ConfigLoader.getInt("runconfig", "rnn_engine_ver");
    }

    public static void setRnnVersion(int newver)
    {
        // Version and sub-version are separate int keys, each written only when changed; the rnn
        // and ai engines keep their own pairs.
        if (ConfigLoader.getInt("runconfig", "rnn_engine_ver") != newver)
        {
            setInt("rnn_engine_ver", newver);
        }
    }

    public static int getRnnEngineSubVersion()
    {
        return ConfigLoader.getInt("runconfig", "rnnenginesubversion");
    }

    public static void setRnnEngineSubVersion(int newver)
    {
        if (ConfigLoader.getInt("runconfig", "rnnenginesubversion") != newver)
        {
            setInt("rnnenginesubversion", newver);
        }
    }

    public static int getAiVersion()
    {
        return ConfigLoader.getInt("runconfig", "ai_engine_ver");
    }

    public static void setAiVersion(int newver)
    {
        if (ConfigLoader.getInt("runconfig", "ai_engine_ver") != newver)
        {
            setInt("ai_engine_ver", newver);
        }
    }

    public static int getAiEngineSubVersion()
    {
        return ConfigLoader.getInt("runconfig", "ai_engine_subversion");
    }

    public static void setAiEngineSubVersion(int newver)
    {
        if (ConfigLoader.getInt("runconfig", "ai_engine_subversion") != newver)
        {
            setInt("ai_engine_subversion", newver);
        }
    }

    public static long getLastCheckRnnEngineTime()
    {
        return ConfigLoader.getLong("runconfig", "last_check_rnn_engine_time");
    }

    public static void setLastCheckRnnEngineTime(long time)
    {
        // The last rnn engine check time is compared exactly before writing.
        if (getLastCheckRnnEngineTime() != time)
        {
            setLong("last_check_rnn_engine_time", time);
        }
    }

    /**
     * Looks up a per-setting local backup time. setting must equal an entry of ACCOUNT_SETTING, or
     * IllegalArgumentException is thrown. The key is last_account_backup_local_time_ followed by
     * that entry, so a listed setting of 2 reads last_account_backup_local_time_2.
     */
    public static long getLastBackupLocalTime(int setting)
    {
        boolean isSupportSetting = false;
        for (int i = 0; i < ACCOUNT_SETTING.length; i++)
        {
            if (setting == ACCOUNT_SETTING[i])
            {
                isSupportSetting = true;
                return ConfigLoader.getLong("runconfig", "last_account_backup_local_time_" + ACCOUNT_SETTING[i]);
            }
        }
        if (!isSupportSetting)
        {
            throw new IllegalArgumentException("not support type");
        }
        return 0;
    }

    /**
     * Writes the time for a listed setting only when it differs from the stored one. A listed
     * setting whose time already matches finishes the loop without writing and without throwing;
     * an unlisted setting throws IllegalArgumentException.
     */
    public static void setLastBackupLocalTime(int setting, long time)
    {
        boolean isSupportSetting = false;
        for (int i = 0; i < ACCOUNT_SETTING.length; i++)
        {
            if (setting == ACCOUNT_SETTING[i])
            {
                isSupportSetting = true;
                if (ConfigLoader.getLong("runconfig", "last_account_backup_local_time_" + ACCOUNT_SETTING[i]) != time)
                {
                    setLong("last_account_backup_local_time_" + ACCOUNT_SETTING[i], time);
                    return;
                }
            }
        }
        if (!isSupportSetting)
        {
            throw new IllegalArgumentException("not support type");
        }
    }

    /**
     * Same lookup and exception as getLastBackupLocalTime, for the
     * last_account_backup_interface_time_ keys.
     */
    public static long getLastBackupInterfaceTime(int setting)
    {
        boolean isSupportSetting = false;
        for (int i = 0; i < ACCOUNT_SETTING.length; i++)
        {
            if (setting == ACCOUNT_SETTING[i])
            {
                isSupportSetting = true;
                return ConfigLoader.getLong("runconfig", "last_account_backup_interface_time_" + ACCOUNT_SETTING[i]);
            }
        }
        if (!isSupportSetting)
        {
            throw new IllegalArgumentException("not support type");
        }
        return 0;
    }

    /**
     * Same rules as setLastBackupLocalTime, for the interface-time keys.
     */
    public static void setLastBackupInterfaceTime(int setting, long time)
    {
        boolean isSupportSetting = false;
        for (int i = 0; i < ACCOUNT_SETTING.length; i++)
        {
            if (setting == ACCOUNT_SETTING[i])
            {
                isSupportSetting = true;
                if (ConfigLoader.getLong("runconfig", "last_account_backup_interface_time_" + ACCOUNT_SETTING[i]) != time)
                {
                    setLong("last_account_backup_interface_time_" + ACCOUNT_SETTING[i], time);
                    return;
                }
            }
        }
        if (!isSupportSetting)
        {
            throw new IllegalArgumentException("not support type");
        }
    }

    public static long getAccountLastBackupTime()
    {
        return ConfigLoader.getLong("runconfig", "last_account_last_backup_time");
    }

    public static void setAccountLastBackupTime(long time)
    {
        // Account-wide last backup time, separate from the per-setting times above.
        if (ConfigLoader.getLong("runconfig", "last_account_last_backup_time") != time)
        {
            setLong("last_account_last_backup_time", time);
        }
    }

    public static long getAccountLastRecoverTime()
    {
        return ConfigLoader.getLong("runconfig", "last_account_last_recover_time");
    }

    public static void setAccountLastRecoverTime(long time)
    {
        // Account-wide last recover time, compared exactly before writing.
        if (ConfigLoader.getLong("runconfig", "last_account_last_recover_time") != time)
        {
            setLong("last_account_last_recover_time", time);
        }
    }

    public static boolean isNeedShowEmojiGuidance()
    {
        return ConfigLoader.getBoolean("runconfig", "show_emoji_scroll_guidance");
    }

    public static void setNeedShowEmojiGuidance(boolean isNeed)
    {
        if (ConfigLoader.getBoolean("runconfig", "show_emoji_scroll_guidance") != isNeed)
        {
            setBoolean("show_emoji_scroll_guidance", isNeed);
        }
    }

    public static boolean isShowAutoSendPictureGuidance()
    {
        return ConfigLoader.getBoolean("runconfig", "show_send_picture_guidance");
    }

    public static void setShowAutoSendPictureGuidance(boolean isShow)
    {
        if (ConfigLoader.getBoolean("runconfig", "show_send_picture_guidance") != isShow)
        {
            setBoolean("show_send_picture_guidance", isShow);
        }
    }

    public static int getInnerPhraseCurrentSel()
    {
        return ConfigLoader.getInt("runconfig", "inner_phrase_current_sel");
    }

    public static void setInnerPhraseCurrentSel(int sel)
    {
        // Inner phrase selection uses its own key, apart from user_phrase_current_sel and
        // phrase_current_sel.
        if (getInnerPhraseCurrentSel() != sel)
        {
            setInt("inner_phrase_current_sel", sel);
        }
    }

    public static boolean getOemDialogFrom()
    {
        return ConfigLoader.getBoolean("runconfig", "show_oem_dialog_from");
    }

    public static void setOemDialogFrom(boolean isFromPopup)
    {
        if (getOemDialogFrom() != isFromPopup)
        {
            setBoolean("show_oem_dialog_from", isFromPopup);
        }
    }

    public static int getPhraseCurrentSel()
    {
        return ConfigLoader.getInt("runconfig", "phrase_current_sel");
    }

    public static void setPhraseCurrentSel(int sel)
    {
        if (getPhraseCurrentSel() != sel)
        {
            setInt("phrase_current_sel", sel);
        }
    }

    public static boolean isAutoIgnoreComma()
    {
        // True while the stored count is below 2. addCommaAfterSpeechResult keeps it between 0 and
        // 3 when called with steps of 1 or -1.
        return ConfigLoader.getInt("runconfig", "add_punct_after_speech_result") < 2;
    }

    public static int getAddCommaAfterSpeechResultCount()
    {
        return ConfigLoader.getInt("runconfig", "add_punct_after_speech_result");
    }

    /**
     * Adjusts the count by delta. Raising is allowed only while the old count is below 3, and
     * lowering only while it is above 0; a delta of 0 never writes. With steps of one, 2 plus 1
     * gives 3, a further plus 1 is ignored, and 0 minus 1 is ignored.
     */
    public static void addCommaAfterSpeechResult(int delta)
    {
        int num = ConfigLoader.getInt("runconfig", "add_punct_after_speech_result");
        if ((delta > 0 && num < 3) || (delta < 0 && num > 0))
        {
            setInt("add_punct_after_speech_result", (num + delta));
        }
    }

    public static boolean isNeedCopyExpression()
    {
        return ConfigLoader.getBoolean("runconfig", "need_copy_duck_expression");
    }

    public static void setNeedCopyExpression(boolean isNeedCopy)
    {
        if (ConfigLoader.getBoolean("runconfig", "need_copy_duck_expression") != isNeedCopy)
        {
            setBoolean("need_copy_duck_expression", isNeedCopy);
        }
    }

    public static boolean isNeedRemoveEmoji()
    {
        // Default true: until false is stored, emoji removal counts as needed.
        return getBoolean("need_remove_emoji", true);
    }

    public static void setNeedRemoveEmoji(boolean isNeedRemove)
    {
        if (isNeedRemoveEmoji() != isNeedRemove)
        {
            setBoolean("need_remove_emoji", isNeedRemove);
        }
    }

    public static boolean isNeedCheckEmojiHistoryOldPath()
    {
        // Default true as well, so the old-path check runs until false is stored.
        return getBoolean("need_check_emoji_history_old_path", true);
    }

    public static void setNeedCheckEmojiHistoryOldPath(boolean isNeed)
    {
        if (isNeedCheckEmojiHistoryOldPath() != isNeed)
        {
            setBoolean("need_check_emoji_history_old_path", isNeed);
        }
    }

    public static String getOnlineEmoticonTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "online_emoticon_time_stamp");
    }

    public static void setOnlineEmoticonTimeStamp(String time)
    {
        if (ConfigLoader.getString("runconfig", "online_emoticon_time_stamp") == null || !ConfigLoader.getString("runconfig", "online_emoticon_time_stamp")
                .equals(time))
        {
            setString("online_emoticon_time_stamp", time);
        }
    }

    public static String getOnlineGameListTimeStamp()
    {
        // The getter defaults to an empty string, while the setter's comparison reads through
        // ConfigLoader with its own default. A null old value always leads to a write.
        return getString("online_game_list_time_stamp", "");
    }

    public static void setOnlineGameListTimeStamp(String time)
    {
        String oldTime = ConfigLoader.getString("runconfig", "online_game_list_time_stamp");
        if (oldTime == null || !oldTime.equals(time))
        {
            setString("online_game_list_time_stamp", time);
        }
    }

    public static String getOnlineBiuBiuTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "online_biubiu_time_stamp");
    }

    public static void setOnlineBiuBiuTimeStamp(String time)
    {
        if (ConfigLoader.getString("runconfig", "online_biubiu_time_stamp") == null || !ConfigLoader.getString("runconfig", "online_biubiu_time_stamp")
                .equals(time))
        {
            setString("online_biubiu_time_stamp", time);
        }
    }

    public static String getOnlineChatBgTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "online_chat_bg_time_stamp");
    }

    public static void setOnlineChatBgTimeStamp(String time)
    {
        if (ConfigLoader.getString("runconfig", "online_chat_bg_time_stamp") == null || !ConfigLoader.getString("runconfig", "online_chat_bg_time_stamp")
                .equals(time))
        {
            setString("online_chat_bg_time_stamp", time);
        }
    }

    public static String getOnlineSkinDIYDataTimeStamp()
    {
        return ConfigLoader.getString("runconfig", "online_skin_diy_time_stamp");
    }

    public static void setOnlineSkinDIYDataTimeStamp(String time)
    {
        String oldTimeStamp = getOnlineSkinDIYDataTimeStamp();
        // Only a non-null value that differs is written, so null cannot replace a stored timestamp
        // through this setter.
        if (time != null && !time.equals(oldTimeStamp))
        {
            setString("online_skin_diy_time_stamp", time);
        }
    }

    public static String getOnlineFastReplyTimeStamp()
    {
        // Defaults to an empty string when unset; the setter below writes whenever the stored
        // value is null or unequal.
        return getString("online_fast_reply_time_stamp", "");
    }

    public static void setOnlineFastReplyTimeStamp(String time)
    {
        if (ConfigLoader.getString("runconfig", "online_fast_reply_time_stamp") == null || !ConfigLoader.getString("runconfig", "online_fast_reply_time_stamp")
                .equals(time))
        {
            setString("online_fast_reply_time_stamp", time);
        }
    }

    public static String getCandidateAdWordTimeStamp()
    {
        // Empty-string default, like the fast reply timestamp.
        return getString("candidate_ad_word_time_stamp", "");
    }

    public static void setCandidateAdWordTimeStamp(String time)
    {
        if (ConfigLoader.getString("runconfig", "candidate_ad_word_time_stamp") == null || !ConfigLoader.getString("runconfig", "candidate_ad_word_time_stamp").equals(time))
        {
            setString("candidate_ad_word_time_stamp", time);
        }
    }

    public static long getLastCheckOnlineEmoticonTime()
    {
        return ConfigLoader.getLong("runconfig", "last_check_online_emoticon_time");
    }

    public static void setLastCheckOnlineEmotiocnTime(long time)
    {
        if (getLastCheckOnlineEmoticonTime() != time)
        {
            setLong("last_check_online_emoticon_time", time);
        }
    }

    public static String getLastOnlineFastReplyResIdAndVersion()
    {
        return ConfigLoader.getString("runconfig", "last_online_fast_reply_resid_version");
    }

    public static void setLastOnlineFastReplyResIdAndVersion(String info)
    {
        // The resource id and version string is stored as one value; a null stored value always
        // leads to a write.
        if (ConfigLoader.getString("runconfig", "last_online_fast_reply_resid_version") == null || !ConfigLoader.getString("runconfig", "last_online_fast_reply_resid_version").equals(info))
        {
            setString("last_online_fast_reply_resid_version", info);
        }
    }

    public static String getLastCandidateAdWordResIdAndVersion()
    {
        return ConfigLoader.getString("runconfig", "last_candidate_ad_word_resid_version");
    }

    public static void setLastCandidateAdWordResIdAndVersion(String info)
    {
        if (ConfigLoader.getString("runconfig", "last_candidate_ad_word_resid_version") == null || !ConfigLoader.getString("runconfig", "last_candidate_ad_word_resid_version").equals(info))
        {
            setString("last_candidate_ad_word_resid_version", info);
        }
    }

    public static void setLastCustomCandNoticeID(int action)
    {
        // Last and current notice ids are separate keys; each setter compares directly against
        // ConfigLoader before writing.
        if (ConfigLoader.getInt("runconfig", "last_custom_cand_notice_id") != action)
        {
            setInt("last_custom_cand_notice_id", action);
        }
    }

    public static int getLastCustomCandNoticeID()
    {
        return ConfigLoader.getInt("runconfig", "last_custom_cand_notice_id");
    }

    public static void setCurrentCustomCandNoticeID(int action)
    {
        if (ConfigLoader.getInt("runconfig", "current_custom_cand_notice_id") != action)
        {
            setInt("current_custom_cand_notice_id", action);
        }
    }

    public static int getCurrentCustomCandNoticeID()
    {
        return ConfigLoader.getInt("runconfig", "current_custom_cand_notice_id");
    }

    public static boolean isCustomCandEdit()
    {
        return ConfigLoader.getBoolean("runconfig", "key_is_custom_cand_edit");
    }

    public static void setIsCustomCandEdit(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "key_is_custom_cand_edit") != value)
        {
            setBoolean("key_is_custom_cand_edit", value);
        }
    }

    public static boolean isFirstCustomCandNotice()
    {
        return ConfigLoader.getBoolean("runconfig", "key_is_first_custom_cand_notice");
    }

    public static void setIsFirstCustomCandNotice(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "key_is_first_custom_cand_notice") != value)
        {
            setBoolean("key_is_first_custom_cand_notice", value);
        }
    }

    public static boolean isCustomCandDeleteGuideShow()
    {
        return ConfigLoader.getBoolean("runconfig", "key_custom_cand_delete_guide_show");
    }

    public static void setIsCustomCandDeleteGuideShow(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "key_custom_cand_delete_guide_show") != value)
        {
            setBoolean("key_custom_cand_delete_guide_show", value);
        }
    }

    public static String getCustomNoticeContentString()
    {
        return ConfigLoader.getString("runconfig", "key_custom_cand_notice_content");
    }

    public static void setCustomNoticeContentString(String value)
    {
        // The notice content string uses the same null-then-equals check as the other string
        // setters.
        if (ConfigLoader.getString("runconfig", "key_custom_cand_notice_content") == null || !ConfigLoader.getString("runconfig", "key_custom_cand_notice_content").equals(value))
        {
            setString("key_custom_cand_notice_content", value);
        }
    }

    public static long getLastCheckOnlineFastReplyTime()
    {
        return ConfigLoader.getLong("runconfig", "last_check_online_fast_reply_time");
    }

    public static void setLastCheckOnlineFastReplyTime(long time)
    {
        // The fast-reply check time and the candidate ad word check time are separate longs, each
        // compared exactly.
        if (getLastCheckOnlineFastReplyTime() != time)
        {
            setLong("last_check_online_fast_reply_time", time);
        }
    }

    public static long getLastCheckCandidateAdWordTime()
    {
        return ConfigLoader.getLong("runconfig", "last_check_candidate_ad_word_time");
    }

    public static void setLastCheckCandidateAdWordTime(long time)
    {
        if (getLastCheckCandidateAdWordTime() != time)
        {
            setLong("last_check_candidate_ad_word_time", time);
        }
    }

    public static int getOnlineEmoticonCollectTimes()
    {
        return ConfigLoader.getInt("runconfig", "online_emoticon_collect_times");
    }

    public static void setOnlineEmoticonCollectTimes(int value)
    {
        // Collect count stored exactly as passed after a change check.
        if (ConfigLoader.getInt("runconfig", "online_emoticon_collect_times") != value)
        {
            setInt("online_emoticon_collect_times", value);
        }
    }

    public static boolean getShowQQExpressoinMoveTips()
    {
        return ConfigLoader.getBoolean("runconfig", "qq_expression_move_tips");
    }

    public static void setShowQQExpressionMoveTips(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "qq_expression_move_tips") != value)
        {
            setBoolean("qq_expression_move_tips", value);
        }
    }

    public static long getLastRequestDoutuShopTime()
    {
        return ConfigLoader.getLong("runconfig", "last_request_doutu_shop_time");
    }

    public static void setLastRequestDoutuShopTime(long time)
    {
        if (getLastRequestDoutuShopTime() != time)
        {
            setLong("last_request_doutu_shop_time", time);
        }
    }

    /**
     * @return 是否停留在语音面板
     */
    public static boolean isStayOnSpeechPanel()
    {
        return ConfigLoader.getBoolean("runconfig", "stay_on_speech_panel");
    }

    public static void setStayOnSpeechPanel(boolean enable)
    {
        if (isStayOnSpeechPanel() != enable)
        {
            setBoolean("stay_on_speech_panel", enable);
        }
    }

    public static boolean isFontShopIconClicked()
    {
        return ConfigLoader.getBoolean("runconfig", "font_shop_icon_clicked");
    }

    public static void setFontShopIconClicked(boolean flag)
    {
        if (flag != isFontShopIconClicked())
        {
            setBoolean("font_shop_icon_clicked", flag);
        }
    }

    public static boolean isClipboardFirstShow()
    {
        // Clipboard and magic-keyboard accessors use the public key constants declared at the top,
        // so the same strings can be given to registerDataListener.
        return ConfigLoader.getBoolean("runconfig", IS_CLIPBOARD_FIRST_SHOW);
    }

    public static void setIsClipboardFirstShow(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_CLIPBOARD_FIRST_SHOW) != value)
        {
            setBoolean(IS_CLIPBOARD_FIRST_SHOW, value);
        }
    }

    public static boolean isClipboardSuperscriptShow()
    {
        return ConfigLoader.getBoolean("runconfig", IS_CLIPBOARD_SUPERSCRIPT_SHOW);
    }

    public static void setIsClipboardSuperscriptShow(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_CLIPBOARD_SUPERSCRIPT_SHOW) != value)
        {
            setBoolean(IS_CLIPBOARD_SUPERSCRIPT_SHOW, value);
        }
    }

    public static boolean isClipboardGuideShow()
    {
        return ConfigLoader.getBoolean("runconfig", IS_CLIPBOARD_GUIDE_SHOW);
    }

    public static void setIsClipboardGuideShow(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_CLIPBOARD_GUIDE_SHOW) != value)
        {
            setBoolean(IS_CLIPBOARD_GUIDE_SHOW, value);
        }
    }

    public static int getClipboardStatus()
    {
        return ConfigLoader.getInt("runconfig", CLIPBOARD_STATUS);
    }

    public static void setClipboardStatus(int value)
    {
        // Status is written on every call, without the change check that the clipboard flag
        // setters use.
        setInt(CLIPBOARD_STATUS, value);
    }

    public static boolean isMagicKeyboardSuperscriptShow()
    {
        return ConfigLoader.getBoolean("runconfig", IS_MAGIC_KEYBOARD_SUPERSCRIPT_SHOW);
    }

    public static void setIsMagicKeyboardSuperscriptShow(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_MAGIC_KEYBOARD_SUPERSCRIPT_SHOW) != value)
        {
            setBoolean(IS_MAGIC_KEYBOARD_SUPERSCRIPT_SHOW, value);
        }
    }

    public static boolean isMagicKeyboardShowing()
    {
        return ConfigLoader.getBoolean("runconfig", IS_MAGIC_KEYBOARD_SHOWING);
    }

    public static void setMagicKeyboardShowing(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_MAGIC_KEYBOARD_SHOWING) != value)
        {
            setBoolean(IS_MAGIC_KEYBOARD_SHOWING, value);
        }
    }

    public static boolean isLongSpeechModeBeforeMagicKeyboard()
    {
        return ConfigLoader.getBoolean("runconfig", IS_LONG_SPEECH_MODE_BEFORE_MAGIC_KEYBOARD);
    }

    public static void setIsLongSpeechModeBeforeMagicKeyboard(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_LONG_SPEECH_MODE_BEFORE_MAGIC_KEYBOARD) != value)
        {
            setBoolean(IS_LONG_SPEECH_MODE_BEFORE_MAGIC_KEYBOARD, value);
        }
    }

    public static boolean isSpeechDoutuModeBeforeMagicKeyboard()
    {
        return ConfigLoader.getBoolean("runconfig", IS_SPEECH_DOUTU_MODE_BEFORE_MAGIC_KEYBOARD);
    }

    public static void setIsSpeechDoutuModeBeforeMagicKeyboard(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", IS_SPEECH_DOUTU_MODE_BEFORE_MAGIC_KEYBOARD) != value)
        {
            setBoolean(IS_SPEECH_DOUTU_MODE_BEFORE_MAGIC_KEYBOARD, value);
        }
    }

    public static String getMagicKeyboardShowPosition()
    {
        return ConfigLoader.getString("runconfig", MAGIC_KEYBOARD_SHOW_POSITION);
    }

    public static void setMagicKeyboardShowPosition(String value)
    {
        // Empty or null positions are ignored, so this setter never clears the stored position. A
        // non-empty value is written when nothing is stored or when it differs.
        if (!TextUtils.isEmpty(value) && (ConfigLoader.getString("runconfig", MAGIC_KEYBOARD_SHOW_POSITION) == null || !ConfigLoader.getString("runconfig", MAGIC_KEYBOARD_SHOW_POSITION).equals(
                value)))
        {
            setString(MAGIC_KEYBOARD_SHOW_POSITION, value);
        }
    }

    public static long getVipSpeechGrayTime()
    {
        return ConfigLoader.getLong("runconfig", "vip_speech_gray_time");
    }

    public static void setVipSpeechGrayTime(long time)
    {
        // The three VIP speech timestamps share the same read-compare-write pattern and are
        // compared as exact longs.
        if (ConfigLoader.getLong("runconfig", "vip_speech_gray_time") != time)
        {
            setLong("vip_speech_gray_time", time);
        }
    }

    public static long getVipSpeechEnableTime()
    {
        return ConfigLoader.getLong("runconfig", "vip_speech_enalbe_time");
    }

    public static void setVipSpeechEnableTime(long time)
    {
        if (ConfigLoader.getLong("runconfig", "vip_speech_enalbe_time") != time)
        {
            setLong("vip_speech_enalbe_time", time);
        }
    }

    public static long getVipSpeechGuideCloseTime()
    {
        return ConfigLoader.getLong("runconfig", "vip_speech_guide_close_time");
    }

    public static void setVipSpeechGuideCloseTime(long time)
    {
        if (ConfigLoader.getLong("runconfig", "vip_speech_guide_close_time") != time)
        {
            setLong("vip_speech_guide_close_time", time);
        }
    }

    /* 精打是否显示角标 */
    public static int getShowVipSpeechSuperscript()
    {
        return ConfigLoader.getInt("runconfig", "is_show_vip_speech_superscript");
    }

    public static void setShowVipSpeechSuperscript(int value)
    {
        // Superscript state is an int, compared and written like the other int settings.
        if (ConfigLoader.getInt("runconfig", "is_show_vip_speech_superscript") != value)
        {
            setInt("is_show_vip_speech_superscript", value);
        }
    }

    /* 语音设置是否显示角标 */
    public static int getShowSpeechSettingSuperscript()
    {
        return ConfigLoader.getInt("runconfig", "show_speech_setting_superscript");
    }

    public static void setShowSpeechSettingSuperscript(int value)
    {
        if (ConfigLoader.getInt("runconfig", "show_speech_setting_superscript") != value)
        {
            setInt("show_speech_setting_superscript", value);
        }
    }

    /**
     * 字体购买提示显示次数
     */
    public static int getFontPurchaseTipShowCount()
    {
        return ConfigLoader.getInt("runconfig", "font_purchase_tip_shown");
    }

    public static void addFontPurchaseTipShowCount()
    {
        // Increments with no upper bound, writing on every call: 4 becomes 5.
        int fontPurchaseTipShowCout = getFontPurchaseTipShowCount();
        setInt("font_purchase_tip_shown", fontPurchaseTipShowCout + 1);
    }

    /**
     * Translates an old input-method code to the new numbering: 1 gives 0, 2 gives 2, 3 gives 3, 4
     * gives 1 and 6 gives 4. Any other code, such as 5, falls back to 0, the same result as code
     * 1.
     */
    public static int getNewMethodType(int oldMethodType)
    {
        int methodType = 0;
        switch (oldMethodType)
        {
            case 1:
                methodType = 0;
                break;
            case 2:
                methodType = 2;
                break;
            case 3:
                methodType = 3;
                break;
            case 4:
                methodType = 1;
                break;
            case 6:
                methodType = 4;
                break;
            default:
                methodType = 0;
                break;
        }
        return methodType;
    }

    /**
     * Translates an old engine flag plus an old layout type into one new layout type. Flags 0 and
     * 1 share a table: layout 2 gives 1, layout 4 gives 2, anything else gives 0. Flag 2 gives 3
     * whatever the layout. Flag 3 maps layout 1 to 5, layout 2 to 4 and others to 0. Any other
     * flag gives 0, so flag 3 with layout 2 returns 4.
     */
    public static int getNewInputLayoutType(int oldEngineFlag, int oldInputLayoutType)
    {
        int inputLayoutType = 0;
        switch (oldEngineFlag)
        {
            case 0:
            case 1:
                switch (oldInputLayoutType)
                {
                    case 2:
                        inputLayoutType = 1;
                        break;
                    case 4:
                        inputLayoutType = 2;
                        break;
                    default:
                        inputLayoutType = 0;
                        break;
                }
                break;
            case 2:
                inputLayoutType = 3;
                break;
            case 3:
                switch (oldInputLayoutType)
                {
                    case 1:
                        inputLayoutType = 5;
                        break;
                    case 2:
                        inputLayoutType = 4;
                        break;
                    default:
                        inputLayoutType = 0;
                        break;
                }
                break;
            default:
                inputLayoutType = 0;
                break;
        }
        return inputLayoutType;
    }

    /**
     * Persists the cached flag as 1 or 0, never -1, so afterwards isSupportOfflineSpeech no longer
     * probes unless the key is set back to -1. Set mSupportOfflineSpeech before calling, as
     * isSupportOfflineSpeech does.
     */
    public static void setOfflineSpeech()
    {
        if (mSupportOfflineSpeech)
        {
            setInt("support_offline_speech", 1);
        }
        else
        {
            setInt("support_offline_speech", 0);
        }
    }

    public static String getBundleDownResTime()
    {
        return ConfigLoader.getString("runconfig", "bundle_down_res_time");
    }

    public static void setBundleDownResTime(String time)
    {
        // Writes when either side is null or when they differ, so a null time is written even over
        // a stored null.
        if (ConfigLoader.getString("runconfig", "bundle_down_res_time") == null || time == null || !ConfigLoader.getString("runconfig", "bundle_down_res_time").equals(time))
        {
            setString("bundle_down_res_time", time);
        }
    }

    public static int getSpeechUserID()
    {
        return ConfigLoader.getInt("runconfig", "speech_user_id");
    }

    public static void setSpeechUserID(int id)
    {
        if (ConfigLoader.getInt("runconfig", "speech_user_id") != id)
        {
            setInt("speech_user_id", id);
        }
    }

    /**
     * 获取插件的设置开关状态
     *
     * @return true 打开 false 关闭
     */
    public static boolean getPluginEnable(String pluginConfigKey)
    {
        // When debug logging is on, getBoolean is evaluated a second time for the log, and the
        // returned value comes from a separate read. Unset plugin keys read as disabled.
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "getBoolean key = " + pluginConfigKey + ", value = " + getBoolean(pluginConfigKey, false));
        }
        return getBoolean(pluginConfigKey, false);
    }

    public static void setPluginEnable(String key, boolean value)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "setBoolean key = " + key + ", value = " + value);
        }
        // Unconditional write; with debug logging on, every attempt is logged.
        setBoolean(key, value);
    }

    public static long getLastSearchSugTriggerShowTime()
    {
        return ConfigLoader.getLong("runconfig", "last_search_sug_trigger_show_time");
    }

    public static void setLastSearchSugTriggerShowTime(long time)
    {
        // The last show time and the per-day show count are stored separately, and neither setter
        // resets the other when the day changes.
        if (time != getLastSearchSugTriggerShowTime())
        {
            setLong("last_search_sug_trigger_show_time", time);
        }
    }

    public static int getSearchSugTriggerShowTimesThisDay()
    {
        return ConfigLoader.getInt("runconfig", "search_sug_trigger_show_times_this_day");
    }

    public static void setSearchSugTriggerShowTimesThisDay(int times)
    {
        if (times != getSearchSugTriggerShowTimesThisDay())
        {
            setInt("search_sug_trigger_show_times_this_day", times);
        }
    }

    public static int getInnerEmailVersion()
    {
        return ConfigLoader.getInt("runconfig", "get_inner_email_version");
    }

    public static void setInnerEmailVersion(int value)
    {
        if (value != getInnerEmailVersion())
        {
            setInt("get_inner_email_version", value);
        }
    }

    public static int getCustomPhraseStatus()
    {
        // Status defaults to 0 when unset, and the setter writes on every call.
        return getInt("customphrase_status", 0);
    }

    public static void setCustomPhraseStatus(int value)
    {
        setInt("customphrase_status", value);
    }

    public static boolean isCustomPhraseFirstInstall()
    {
        // Default true marks a fresh install until false is stored.
        return getBoolean("is_customphrase_first_install", true);
    }

    public static void setIsCustomPhraseFirstInstall(boolean value)
    {
        if (isCustomPhraseFirstInstall() != value)
        {
            setBoolean("is_customphrase_first_install", value);
        }
    }

    /**
     * biubiu状态，默认为1
     */
    public static int getBiuBiuStatus()
    {
        return getInt("biubiu_status", 1);
    }

    public static void setBiuBiuStatus(int biuBiuStatus)
    {
        // Written on every call, with no change check.
        setInt("biubiu_status", biuBiuStatus);
    }

    /**
     * biubiu 皮肤开关设置引导显示
     */
    public static boolean isBiuBiuGuideShow()
    {
        // The guide, superscript and tips flags here and below default to false and are written
        // unconditionally.
        return getBoolean("is_biubiu_guide_show", false);
    }

    public static void setIsBiuBiuGuideShow(boolean value)
    {
        setBoolean("is_biubiu_guide_show", value);
    }

    /**
     * biubiu 菜单选项角标
     */
    public static boolean isBiuBiuSuperscriptShow()
    {
        return getBoolean("is_biubiu_superscript_show", false);
    }

    public static void setIsBiuBiuSuperscriptShow(boolean value)
    {
        setBoolean("is_biubiu_superscript_show", value);
    }


    /**
     * biubiu tips 引导显示
     */
    public static boolean isBiuBiuFastClickTipsShow()
    {
        return getBoolean("is_biubiu_show_fast_click_tips", false);
    }

    public static void setIsBiuBiuFastClickTipsShow(boolean value)
    {
        setBoolean("is_biubiu_show_fast_click_tips", value);
    }

    /**
     * 最后一次biubiu 动画更新数据时间
     */
    public static long getBiuBiuUpdateTime()
    {
        // Update times default to 0 when unset and are overwritten on every call, even with the
        // same value.
        return getLong("biubiu_update_time", 0);
    }

    public static void setBiuBiuUpdateTime(long updateTime)
    {
        setLong("biubiu_update_time", updateTime);
    }

    /**
     * 最后一次游戏列表更新数据时间
     */
    public static long getGameListUpdateTime()
    {
        return getLong("game_list_update_time", 0);
    }

    public static void setGameListUpdateTime(long updateTime)
    {
        setLong("game_list_update_time", updateTime);
    }

    /**
     * 最后一次聊天背景配置更新数据时间
     */
    public static long getChatBgUpdateTime()
    {
        return getLong("chat_bg_update_time", 0);
    }

    public static void setChatBgUpdateTime(long updateTime)
    {
        setLong("chat_bg_update_time", updateTime);
    }

    /**
     * 聊天背景智能助手请求标志
     */
    public static void setChatBgAssistantRequest(boolean success)
    {
        // Request flag written on every call; unset reads as false.
        setBoolean("chat_bg_assistant_request", success);
    }

    public static boolean getChatBgAssistantRequest()
    {
        return getBoolean("chat_bg_assistant_request", false);
    }

    /**
     * 皮肤DIY数据线上更新时间
     */
    public static void setSkinDIYUpdateTime(long updateTime)
    {
        // DIY update time is written unconditionally and read back with a default of 0.
        setLong("skin_diy_data_update_time", updateTime);
    }

    /**
     * 读取皮肤DIY线上更新时间
     */
    public static long getSkinDIYUpdateTime()
    {
        return getLong("skin_diy_data_update_time", 0);
    }

    /**
     * 本地皮肤DIY数据版本
     */
    public static int getSkinDIYLocalDataVersion()
    {
        // Default -1 when no local DIY data version has been stored, so any stored version of 0 or
        // more compares greater.
        return getInt("skin_diy_data_local_version", -1);
    }

    public static void setSkinDIYLocalDataVersion(int version)
    {
        setInt("skin_diy_data_local_version", version);
    }


    /**
     * 记录聊天背景发送到QQ的次数
     */
    public static int getChatBgSendToQQTime()
    {
        // The send counter defaults to 0 and is raised by the increase method further down.
        return getInt("chat_bg_send_to_qq_time", 0);
    }

    public static String getChatBgVersion()
    {
        return getString("key_chat_bg_version", "");
    }

    /**
     * Written on every call, even with the same version, and read back as an empty string when
     * unset.
     */
    public static void setChatBgVersion(String version)
    {
        setString("key_chat_bg_version", version);
    }

    public static boolean isChatBgSetShowSuperScript()
    {
        // Two separate superscript flags: key_chat_bg_superscript defaults to false, while
        // chat_bg_show_superscript below defaults to true.
        return getBoolean("key_chat_bg_superscript", false);
    }

    public static void setIsChatBgSetShowSuperScript(boolean onOff)
    {
        setBoolean("key_chat_bg_superscript", onOff);
    }

    /**
     * 聊天背景设置按钮角标
     */
    public static boolean isChatBgSuperscriptShow()
    {
        return getBoolean("chat_bg_show_superscript", true);
    }

    public static void setIsChatBgSuperscriptShow(boolean onOff)
    {
        setBoolean("chat_bg_show_superscript", onOff);
    }

    /**
     * 记录聊天背景发送到QQ的次数，最多增加到21
     */
    public static void increaseChatBgSendToQQTime()
    {
        // Increments while the count is at most 20, so 20 becomes 21, and 21 stays 21 without a
        // write.
        int time = getChatBgSendToQQTime();
        if (time <= 20)
        {
            setInt("chat_bg_send_to_qq_time", time + 1);
        }
    }

    /**
     * 聊天背景总开关
     */
    public static void setChatBgFunctionEnable(boolean chatBgEnable)
    {
        setBoolean("chat_bg_fun_enable", chatBgEnable);
    }

    public static boolean getChatBgFunctionEnable()
    {
        // When nothing is stored, the default is computed on each call from BlcConfig: enabled
        // only if that config item's value equals 1.
        return getBoolean("chat_bg_fun_enable", BlcConfig.getConfigValue("010126") == 1);
    }

    public static void setCurrentChatBgJsonStr(String jsonstr)
    {
        setString("chat_bg_json_str", jsonstr);
    }

    public static String getCurrentChatBgJsonStr()
    {
        // One-argument getString, so an unset key yields null rather than an empty string.
        return getString("chat_bg_json_str");
    }

    /**
     * 聊天背景引导是否显示过
     */
    public static boolean isChatBackgroundGuideShow()
    {
        return getBoolean("chat_bg_guide_shown", false);
    }

    public static void setChatBackgroundGuideShown()
    {
        // One-way flag: only true is written, with no change check.
        setBoolean("chat_bg_guide_shown", true);
    }

    public static boolean getIsBiuBiuNeedUpdate()
    {
        // One-argument getBoolean, so the flag reads true until false is stored.
        return getBoolean("biubiu_need_update");
    }

    public static void setIsBiuBiuNeedUpdate(boolean status)
    {
        setBoolean("biubiu_need_update", status);
    }

    /**
     * 当前biubiu版本string
     */
    public static String getBiuBiuVersion()
    {
        // Uses its own key, separate from the "key_chat_bg_version" key of getChatBgVersion.
        return getString("key_biubiu_version", "");
    }

    public static void setBiuBiuVersion(String version)
    {
        setString("key_biubiu_version", version);
    }

    /**
     * 获取abtest
     */
    public static String getABTestPlan()
    {
        // Defaults to an empty string. The setter ignores null, so once a plan is stored, null
        // cannot remove it.
        return getString("ab_test_plan", "");
    }

    public static void setABTestPlan(String value)
    {
        if (value != null)
        {
            setString("ab_test_plan", value);
        }
    }

    public static long getGameNameResVersion()
    {
        return getLong(GAME_NAME_RES_VERSION, 0);
    }

    public static void setGameNameResVersion(long value)
    {
        setLong(GAME_NAME_RES_VERSION, value);
    }

    public static long getSpeechIntensiveResVersion()
    {
        // Both resource versions default to 0 and are overwritten without a change check, so a
        // smaller version can replace a larger one.
        return getLong(SPEECH_INTENSIVE_RES_VERSION, 0);
    }

    public static void setSpeechIntensiveResVersion(long value)
    {
        setLong(SPEECH_INTENSIVE_RES_VERSION, value);
    }

    /**
     * 系统预设的下次获得emoji资源的时间
     */
    public static long getEmojiNextUpdateTime()
    {
        return getLong(EMOJI_NEXT_UPDATE_TIME, 0);
    }

    public static void setEmojiNextUpdateTime(long time)
    {
        setLong(EMOJI_NEXT_UPDATE_TIME, time);
    }

    /**
     * 设置页皮肤订阅视图是否显示
     */
    public static boolean hasSkinSubscribeViewShown()
    {
        return getBoolean("has_skin_subscribe_view_shown", false);
    }

    public static void setSkinSubscribeViewShown(boolean shown)
    {
        // The subscribe-view flag is written on every call and defaults to false.
        setBoolean("has_skin_subscribe_view_shown", shown);
    }

    public static int getSpeechPanelAdShowTimes()
    {
        return getInt(SPEECH_PANEL_AD_SHOW_TIMES, 0);
    }

    public static void setSpeechPanelAdShowTimes(int times)
    {
        // Main panel and side ad counts use separate keys, both defaulting to 0 and both written
        // unconditionally.
        setInt(SPEECH_PANEL_AD_SHOW_TIMES, times);
    }

    public static int getSpeechPanelSideAdShowTimes()
    {
        return getInt("speech_panel_side_ad_show_times", 0);
    }

    public static void setSpeechPanelSideAdShowTimes(int times)
    {
        setInt("speech_panel_side_ad_show_times", times);
    }

    public static int getSpeechAdMsgID()
    {
        return getInt(SPEECH_AD_MSG_ID, 0);
    }

    public static void setSpeechAdMsgID(int id)
    {
        setInt(SPEECH_AD_MSG_ID, id);
    }

    public static boolean isMenuGuideShow()
    {
        return ConfigLoader.getBoolean("runconfig", "key_menu_guide_show");
    }

    public static void setMenuGuideShow(boolean value)
    {
        // Menu guide flag uses the usual change check before writing.
        if (isMenuGuideShow() != value)
        {
            setBoolean("key_menu_guide_show", value);
        }
    }

    public static long getLastUploadDefineThemeBgTime()
    {
        // Stored with no change check; defaults to 0 when nothing is recorded.
        return getLong("key_last_upload_define_theme_bg", 0);
    }

    public static void setLastUploadDefineThemeBgTime(long value)
    {
        setLong("key_last_upload_define_theme_bg", value);
    }

    /**
     * 最后一次语音广告显示时间
     */
    public static long getLastYuyinAdShowTime()
    {
        return getLong("key_last_show_yuyin_ad_time", 0);
    }

    public static void setLastYuyinAdShowTime(long updateTime)
    {
        // Main and side speech ad show times are separate keys, each written unconditionally with
        // a default of 0.
        setLong("key_last_show_yuyin_ad_time", updateTime);
    }

    /**
     * 最后一次语音侧边广告显示时间
     */
    public static long getLastYuyinSideAdShowTime()
    {
        return getLong("key_last_show_side_yuyin_ad_time", 0);
    }

    public static void setLastYuyinSideAdShowTime(long updateTime)
    {
        setLong("key_last_show_side_yuyin_ad_time", updateTime);
    }

    /**
     * 斗图模块是否有更新
     */
    public static boolean getDoutuHasUpdate()
    {
        return getBoolean("key_doutu_has_update", false);
    }

    public static void setDoutuHasUpdate(boolean value)
    {
        setBoolean("key_doutu_has_update", value);
    }

    /**
     * 添加要抓取的Id，添加到尾部
     */
    public static void addFeedbackFetchIdToLast(String fetchId)
    {
        // Appends fetchId to the comma-separated list, so stored "a" with "b" becomes "a,b". Empty
        // or null ids are ignored, and duplicates are not filtered.
        if (!TextUtils.isEmpty(fetchId))
        {
            String oldFetchId = ConfigLoader.getString("runconfig", "key_feedback_fetch_id", "");
            if (TextUtils.isEmpty(oldFetchId))
            {
                ConfigLoader.setString("runconfig", "key_feedback_fetch_id", fetchId);
            }
            else
            {
                String newFetchId = oldFetchId + "," + fetchId;
                ConfigLoader.setString("runconfig", "key_feedback_fetch_id", newFetchId);
            }
        }
    }

    /**
     * 添加要抓取的Id，添加到头部
     */
    public static void addFeedbackFetchIdToFirst(String fetchId)
    {
        // Prepends instead: stored "a" with "b" becomes "b,a".
        if (!TextUtils.isEmpty(fetchId))
        {
            String oldFetchId = ConfigLoader.getString("runconfig", "key_feedback_fetch_id", "");
            if (TextUtils.isEmpty(oldFetchId))
            {
                ConfigLoader.setString("runconfig", "key_feedback_fetch_id", fetchId);
            }
            else
            {
                String newFetchId = fetchId + "," + oldFetchId;
                ConfigLoader.setString("runconfig", "key_feedback_fetch_id", newFetchId);
            }
        }
    }

    /**
     * 获取记录下来的Id
     */
    public static String getFeedbackFetchId()
    {
        // Returns an empty string, not null, when nothing has been recorded.
        String id = ConfigLoader.getString("runconfig", "key_feedback_fetch_id", "");
        return id;
    }

    /**
     * 清空id
     */
    public static void clearFeedbackFetchId()
    {
        // Clears by storing an empty string, which both add methods treat the same as an unset
        // list.
        ConfigLoader.setString("runconfig", "key_feedback_fetch_id", "");
    }

    /**
     * 是否显示
     */
    public static boolean isShowFeedbackFetchInfo()
    {
        // Explicit default false through ConfigLoader; the setter below compares using the same
        // default.
        return ConfigLoader.getBoolean("runconfig", "key_show_feedback_fetch", false);
    }

    /**
     * 设置是否显示
     */
    public static void setShowFeedbackFetchInfo(boolean value)
    {
        if (ConfigLoader.getBoolean("runconfig", "key_show_feedback_fetch", false) != value)
        {
            setBoolean("key_show_feedback_fetch", value);
        }
    }

    public static int getSpeechUsageTime()
    {
        return getInt("speech_usage_time", 0);
    }

    public static void increaseSpeechUsageTime()
    {
        // Adds one on every call with no upper bound, starting from 0.
        int time = getSpeechUsageTime() + 1;
        setInt("speech_usage_time", time);
    }


    public static boolean hasSpeechSettingGuideShown()
    {
        return getBoolean("has_speech_setting_guide_shown", false);
    }

    public static void setSpeechSettingGuideShown()
    {
        // One-way flag: only true is written.
        setBoolean("has_speech_setting_guide_shown", true);
    }

    /**
     * 最后一次语音动画显示时间
     */
    public static long getLastSpeechAnimShowTime()
    {
        return ConfigLoader.getLong("runconfig", "last_speech_anim_time");
    }

    public static void setLastSpeechAnimShowTime(long updateTime)
    {
        // Speech animation time is compared exactly before writing.
        if (getLastSpeechAnimShowTime() != updateTime)
        {
            setLong("last_speech_anim_time", updateTime);
        }
    }

    /**
     * 记录输入法打开的次数，最多记到1000
     */
    public static void increaseInputMethodOpenTime()
    {
        // Increments and clamps at 1000: 999 becomes 1000, and at 1000 the same value is written
        // again.
        int time = getInputMethodOpenedTime();
        time++;
        if (time > 1000)
        {
            time = 1000;
        }
        setInt("key_input_method_opened_time", time);
    }

    /**
     * 获取输入法打开的次数
     */
    public static int getInputMethodOpenedTime()
    {
        return getInt("key_input_method_opened_time", 0);
    }

    public static boolean getIsEmojiLongClickGuideShow()
    {
        return getBoolean("key_emoji_long_click_guide_show", false);
    }

    public static void setEmojiLongClickGuideShow(boolean value)
    {
        setBoolean("key_emoji_long_click_guide_show", value);
    }


    /**
     * 最后一次识别成功 说的是哪一种语言
     */
    public static int getLastSpeechLanguageTranslate()
    {
        // Returns -1 when no language has been recorded.
        return getInt("key_last_language_speech_translate", -1);
    }

    public static void setLastSpeechLanguageTranslate(int lastId)
    {
        setInt("key_last_language_speech_translate", lastId);
    }

    /**
     * 最后一次识别成功 说的是哪一种方言
     */
    public static int getLastSpeechLanguageDialects()
    {
        return getInt("key_last_language_speech_dialects", -1);
    }

    public static void setLastSpeechLanguageDialects(int lastId)
    {
        setInt("key_last_language_speech_dialects", lastId);
    }

    /**
     * 说该种语言后 连续成功识别次数 ，panel和statusbar中算不同的
     */
    public static int getLastSpeechLanguageTranslateCount(boolean isPanel)
    {
        // The panel and the other entry point keep separate counters: isPanel true uses the
        // _for_panel key, and false uses the plain key.
        return getInt(isPanel ? "key_last_language_speech_translate_count_for_panel" : "key_last_language_speech_translate_count", 0);
    }

    public static void setLastSpeechLanguageTranslateCount(int count, boolean isPanel)
    {
        setInt(isPanel ? "key_last_language_speech_translate_count_for_panel" : "key_last_language_speech_translate_count", count);
    }

    /**
     * 说方言后 连续成功识别次数 ，panel和statusbar中算不同的
     */
    public static int getLastSpeechLanguageDialectsCount(boolean isPanel)
    {
        // Dialect counters follow the same panel and non-panel key split.
        return getInt(isPanel ? "key_last_language_speech_dialects_count_for_panel" : "key_last_language_speech_dialects_count", 0);
    }

    public static void setLastSpeechLanguageDialectsCount(int count, boolean isPanel)
    {
        setInt(isPanel ? "key_last_language_speech_dialects_count_for_panel" : "key_last_language_speech_dialects_count", count);
    }

    /**
     * 语音总计识别次数。statusbar和panel统一算
     */
    public static int getLastSpeechLanguageTotalCount()
    {
        return getInt("key_last_language_speech_total_count", 0);
    }

    public static void setLastSpeechLanguageTotalCount(int count)
    {
        setInt("key_last_language_speech_total_count", count);
    }

    /**
     * 上一次设置斗图冒角标时间
     */
    public static void setLastDoutuSuperscriptShowTime(long time)
    {
        setLong("last_doutu_show_superscript_time", time);
    }

    public static long getLastDoutuSuperscriptShowTime()
    {
        // Defaults to 0 when no superscript time has been recorded.
        return getLong("last_doutu_show_superscript_time", 0);
    }

    /**
     * 表情面板标签角标是否显示过
     */
    public static void setIsExpressionHeaderDoutuSuperscriptShow(boolean isShown)
    {
        setBoolean("is_expression_panner_doutu_show_superscript", isShown);
    }

    public static boolean isExpressionHeaderDoutuSuperscriptShow()
    {
        return getBoolean("is_expression_panner_doutu_show_superscript", false);
    }

    /**
     * 账号资料自动备份弹窗显示过
     */
    public static boolean isAccountAutoBackupDialogShowed()
    {
        return getBoolean("key_account_auto_backup_showed", false);
    }

    public static void setAccountAutoBackupDialogShowed(boolean value)
    {
        // Both account dialog flags default to false and are written only when they change.
        if (isAccountAutoBackupDialogShowed() != value)
        {
            setBoolean("key_account_auto_backup_showed", value);
        }
    }

    /**
     * 账号资料自动恢复提示弹窗显示过
     */
    public static boolean isAccountAutoRecoverDialogShowed()
    {
        return getBoolean("key_account_auto_recover_showed", false);
    }

    public static void setAccountAutoRecoverDialogShowed(boolean value)
    {
        if (isAccountAutoRecoverDialogShowed() != value)
        {
            setBoolean("key_account_auto_recover_showed", value);
        }
    }

    /**
     * 虚拟键盘第一次被弹出显示的时间
     */
    public static long getSoftKeyboardFirstShowedTime()
    {
        return getLong("key_soft_keyboard_first_show_time", 0);
    }

    public static void setSoftKeyboardFirstShowedTime(long value)
    {
        // First-show time compared exactly; any different long replaces it.
        if (getSoftKeyboardFirstShowedTime() != value)
        {
            setLong("key_soft_keyboard_first_show_time", value);
        }
    }

    /**
     * 自定义菜单
     */
    public static String getMenuCustomZipUrl(int menuid)
    {
        // Keys take the form key_menu_customs-<menuid>, so menuid 7 reads key_menu_customs-7; an
        // empty string is returned when unset.
        String key = "key_menu_customs-" + menuid;
        return getString(key, "");
    }

    /**
     * Records the zip address for a menu entry, guarded by the time its message was delivered.
     */
    public static void setMenuCustomZipUrl(int menuid, int operationId, long operationMsgTime, String zipUrl)
    {
        String key = "key_menu_customs-" + menuid;//记录此menuid的zip包下载地址
        String keyMsgTime = "key_menu_custom_msgtime-" + menuid;//此menuid的此zip包的消息下发时间

        //此zip包由新下发时间触发
        long oldAnimMsgTime = getLong(keyMsgTime, 0);
        // A message at least as new as the stored delivery time records that time and then the
        // address; for example, stored 100 and new time 150 stores 150. An older positive time,
        // such as 50 against 100, returns before touching anything. An older time of 0 or less
        // keeps the stored time but still replaces the address.
        if (operationMsgTime >= oldAnimMsgTime)
        {
            setLong(keyMsgTime, operationMsgTime);
        }
        else
        {
            //较旧的消息不覆盖
            if (operationMsgTime > 0) return;
        }

        // The debug line is printed only for a positive time and a non-empty address.
        if (Logging.isDebugLogging())
        {
            if (operationMsgTime > 0 && !TextUtils.isEmpty(zipUrl))
                Logging.d(TAG_CUSTOM_MENU, menuid + ":(id-" + operationId + ",reachTime-" + operationMsgTime + ")," + zipUrl);
        }
        // The address is written after the time, so the frame and superscript checks compare
        // against the time that goes with it.
        setString(key, zipUrl);
    }

    /**
     * Tells whether the animation for the current message has already played. It returns false
     * when no address is stored; otherwise it returns true when the played time is at least the
     * delivery time. For example, delivery 150 with played 100 gives false, and after
     * setMenuCustomFrameRun stores 150 it gives true. With both times unset at 0, a stored address
     * counts as already played.
     */
    public static boolean hasMenuCustomFrameRun(int menuid)
    {
        String key = "key_menu_customs-" + menuid;//记录此menuid的zip包下载地址
        String zipUrl = getString(key, null);
        if (TextUtils.isEmpty(zipUrl)) return false;

        String keyRunTime = "key_menu_custom_frame_run-" + menuid;//此menuid的动画已播放的消息时间
        long ranzipMsgTime = getLong(keyRunTime, 0);
        String keyMsgTime = "key_menu_custom_msgtime-" + menuid;//此menuid的此zip包的消息下发时间
        long runMsgTime = getLong(keyMsgTime, 0);
        return ranzipMsgTime >= runMsgTime;
    }

    /**
     * Marks the current message's animation as played by copying its delivery time into the
     * played-time key; without an address nothing is stored.
     */
    public static void setMenuCustomFrameRun(int menuid)
    {
        String zipUrl = getMenuCustomZipUrl(menuid);
        if (TextUtils.isEmpty(zipUrl)) return;//没有zip包，不处理

        String keyRunTime = "key_menu_custom_frame_run-" + menuid;//此menuid的动画已播放的消息时间
        String keyMsgTime = "key_menu_custom_msgtime-" + menuid;//此menuid的此zip包的消息下发时间
        long runMsgTime = getLong(keyMsgTime, 0);

        if (Logging.isDebugLogging())
        {
            Logging.d(TAG_CUSTOM_MENU, menuid + " has run animation");
        }
        //此操作下发时间动画已播放
        setLong(keyRunTime, runMsgTime);
    }

    /**
     * Same comparison as hasMenuCustomFrameRun, using the superscript key. The badge counts as
     * hidden once its recorded time reaches the delivery time, so a newer message shows it again.
     */
    public static boolean hasMenuCustomSuperscriptHide(int menuid)
    {
        String key = "key_menu_customs-" + menuid;//记录此menuid的zip包下载地址
        String zipUrl = getString(key, null);
        if (TextUtils.isEmpty(zipUrl)) return false;

        String keyRunTime = "key_menu_custom_superscript-" + menuid;//此menuid的角标已隐藏的消息时间
        long ranzipMsgTime = getLong(keyRunTime, 0);

        String keyMsgTime = "key_menu_custom_msgtime-" + menuid;//此menuid的此zip包的消息下发时间
        long runMsgTime = getLong(keyMsgTime, 0);
        return ranzipMsgTime >= runMsgTime;
    }

    /**
     * Copies the delivery time into the superscript key, hiding the badge until a newer message
     * raises the delivery time.
     */
    public static void setMenuCustomSuperscriptHide(int menuid)
    {
        String zipUrl = getMenuCustomZipUrl(menuid);
        if (TextUtils.isEmpty(zipUrl)) return;//没有zip包，不处理

        String keyRunTime = "key_menu_custom_superscript-" + menuid;//此menuid的角标已隐藏的消息时间
        String keyMsgTime = "key_menu_custom_msgtime-" + menuid;//此menuid的此zip包的消息下发时间
        long runMsgTime = getLong(keyMsgTime, 0);

        if (Logging.isDebugLogging())
        {
            Logging.d(TAG_CUSTOM_MENU, menuid + " has clicked");
        }
        //此操作下发时间的角标已点击
        setLong(keyRunTime, runMsgTime);
    }

    //是否显示过手写键盘模式的tips
    public static boolean isHcrModeGuideShown()
    {
        return getBoolean("key_select_hcr_mode_guide_shown", false);
    }

    public static void setHcrModeGuideShown()
    {
        // One-way flag: only true is written, with no change check.
        setBoolean("key_select_hcr_mode_guide_shown", true);
    }

    //上次选择的手写键盘面板
    public static void setLastSwitchHcrPanel(int panel)
    {
        if (getLastSwitchHcrPanel() != panel)
        {
            setInt("key_last_switch_hcr_panel", panel);
        }
    }

    public static int getLastSwitchHcrPanel()
    {
        // Defaults to 53 when no panel has been recorded.
        return getInt("key_last_switch_hcr_panel", 53);
    }

    //是否是第一次进入单手键盘
    public static boolean isFirstSwitchToOneHandMode()
    {
        // Defaults to true until the first switch stores false.
        return getBoolean("key_first_switch_to_one_hand_mode", true);
    }

    public static void setFirstSwitchToOneHandMode(boolean isFirst)
    {
        if (isFirstSwitchToOneHandMode() != isFirst)
        {
            setBoolean("key_first_switch_to_one_hand_mode", isFirst);
        }
    }

    //是否是第一次进入浮动键盘
    public static boolean isFirstSwitchToFloatMode()
    {
        return getBoolean("key_first_switch_to_float_mode", true);
    }

    public static void setFirstSwitchToFloatMode(boolean isFirst)
    {
        if (isFirstSwitchToFloatMode() != isFirst)
        {
            setBoolean("key_first_switch_to_float_mode", isFirst);
        }
    }

    //是否强制显示为普通模式 分屏
    public static boolean isSplitScreenForceShowNormalMode()
    {
        // The split-screen, float and zoom forced-normal flags use separate keys, each defaulting
        // to false and written only on change.
        return getBoolean("key_multi_force_show_normal_mode", false);
    }

    public static void setSplitScreenForceShowNormalMode(boolean value)
    {
        if (isSplitScreenForceShowNormalMode() != value)
        {
            setBoolean("key_multi_force_show_normal_mode", value);
        }
    }

    //是否强制显示为普通模式 浮动
    public static boolean isFloatForceShowNormalMode()
    {
        return getBoolean("key_float_force_show_normal_mode", false);
    }

    public static void setFloatForceShowNormalMode(boolean value)
    {
        if (isFloatForceShowNormalMode() != value)
        {
            setBoolean("key_float_force_show_normal_mode", value);
        }
    }

    //是否强制显示为普通模式 缩放
    public static boolean isFloatingWindowForceShowNormalMode()
    {
        return getBoolean("key_zoom_force_show_normal_mode", false);
    }

    public static void setFloatingWindowForceShowNormalMode(boolean value)
    {
        if (isFloatingWindowForceShowNormalMode() != value)
        {
            setBoolean("key_zoom_force_show_normal_mode", value);
        }
    }

    /**
     * 暗黑模式进行切换
     */
    public static void setDarkModeEnable(boolean enable)
    {
        if (isDarkModeEnabled() != enable)
        {
            setBoolean("key_dark_mode", enable);
        }
    }

    public static boolean isDarkModeEnabled()
    {
        // Dark mode defaults to false when unset.
        return getBoolean("key_dark_mode", false);
    }

    /**
     * 色彩无障碍进行切换
     */
    public static void setColorAccessibilityModeEnable(boolean enable)
    {
        if (isColorAccessibilityModeEnabled() != enable)
        {
            setBoolean("key_color_accessibility_mode", enable);
        }
    }

    public static boolean isColorAccessibilityModeEnabled()
    {
        // Color accessibility defaults to false and is independent of the dark mode key.
        return getBoolean("key_color_accessibility_mode", false);
    }

    /**
     * 主题模式进行切换
     */
    public static void setThemeModeEnable(boolean enable)
    {
        if (isThemeModeEnabled() != enable)
        {
            setBoolean("key_theme_mode", enable);
        }
    }

    public static boolean isThemeModeEnabled()
    {
        return true;
    }

    /**
     * 色彩无障碍或暗黑皮肤是否启用
     */
    public static void setAccessibilityOrDarkSkinEnable(boolean enable)
    {
        if (isAccessibilityOrDarkSkinEnabled() != enable)
        {
            setBoolean("key_accessibility_or_dark_skin_enable", enable);
        }
    }

    public static boolean isAccessibilityOrDarkSkinEnabled()
    {
        // Combined accessibility-or-dark-skin flag with its own key, defaulting to false.
        return getBoolean("key_accessibility_or_dark_skin_enable", false);
    }

    /**
     * SAU弹窗是否允许在输入法内弹出
     */
    public static void setSauUpgradeDialogOnInputView(boolean enable)
    {
        if (isSauUpgradeDialogOnInputView() != enable)
        {
            setBoolean("sau_upgrade_dialog_in_inputview", enable);
        }
    }

    public static boolean isSauUpgradeDialogOnInputView()
    {
        // Default true: the dialog is allowed in the input view until false is stored.
        return getBoolean("sau_upgrade_dialog_in_inputview", true);
    }

    //上次sau版本号，只记录更大的版本
    public static void setLastSauNewUpgradeVersion(int lastVersion)
    {
        // Only a larger version is stored, so the value never decreases: with 5 stored, an
        // argument of 3 writes nothing and 7 stores 7. Unset reads as -1, so any version of 0 or
        // more is stored the first time.
        if (getLastSauNewUpgradeVersion() < lastVersion)
        {
            setInt("last_sau_upgrade_new_version", lastVersion);
        }
    }

    public static int getLastSauNewUpgradeVersion()
    {
        return getInt("last_sau_upgrade_new_version", -1);
    }

    //关于页面已提示过的SAU升级版本
    public static void setAboutHasShowSauUpgradeVersion(int version)
    {
        // Written on any different value, larger or smaller, unlike the only-increasing version
        // setter above.
        if (getAboutHasShowSauUpgradeVersion() != version)
        {
            setInt("about_has_show_sau_upgrade_version", version);
        }
    }

    public static int getAboutHasShowSauUpgradeVersion()
    {
        return getInt("about_has_show_sau_upgrade_version", -1);
    }

    //上次检查更新时间
    public static long getLastCheckSauNewVersionTime()
    {
        // Check time defaults to 0 when unset.
        return getLong("last_check_sau_new_version_time", 0);
    }

    public static void setLastCheckSauNewVersionTime(long time)
    {
        if (getLastCheckSauNewVersionTime() != time)
        {
            setLong("last_check_sau_new_version_time", time);
        }
    }

    //应用内弹窗，上次弹窗时间和次数
    public static long getSauLastShowTimeInKbd()
    {
        return getLong("sau_show_time_kbd", 0);
    }

    public static void setSauLastShowTimeInKbd(long time)
    {
        // Show time and show count are stored without change checks and default to 0.
        setLong("sau_show_time_kbd", time);
    }

    public static int getSauShowCountInKbd()
    {
        return getInt("sau_show_cnt_kbd", 0);
    }

    public static void setSauShowCountInKbd(int cnt)
    {
        setInt("sau_show_cnt_kbd", cnt);
    }

    public static void setChineseLanguageMethod(int method)
    {
        if (getChineseLanguageMethod() != method)
        {
            setInt("language_chinese_method", method);
        }
    }

    public static int getChineseLanguageMethod()
    {
        // -1 means no method has been recorded. The Chinese and English method and layout values
        // are four independent keys, each defaulting to -1.
        return getInt("language_chinese_method", -1);
    }

    public static void setChineseLanguageLayout(int layout)
    {
        if (getChineseLanguageLayout() != layout)
        {
            setInt("language_chinese_layout", layout);
        }
    }

    public static int getChineseLanguageLayout()
    {
        return getInt("language_chinese_layout", -1);
    }

    public static void setEngilishLanguageMethod(int method)
    {
        // The change check reads through getEnglishLanguageMethod, which uses the same
        // language_english_method key.
        if (getEnglishLanguageMethod() != method)
        {
            setInt("language_english_method", method);
        }
    }

    public static int getEnglishLanguageMethod()
    {
        return getInt("language_english_method", -1);
    }

    public static void setEnglishLanguageLayout(int layout)
    {
        if (getEnglishLanguageLayout() != layout)
        {
            setInt("language_english_layout", layout);
        }
    }

    public static int getEnglishLanguageLayout()
    {
        return getInt("language_english_layout", -1);
    }

    /**
     * oemDialog是否需要再次弹出
     */
    public static void setOemDialogShowAgain(boolean isNeed)
    {
        if (oemDialogNeedShowAgain() != isNeed)
        {
            setBoolean("oem_dialog_need_show_again", isNeed);
        }
    }

    public static boolean oemDialogNeedShowAgain()
    {
        // One-argument getBoolean, so the dialog counts as needing to show again until false is
        // stored.
        return getBoolean("oem_dialog_need_show_again");
    }

    /**
     * oppoDialog是否需要再次弹出
     */
    public static void setOplusDialogShowAgain(boolean isNeed)
    {
        if (oplusDialogNeedShowAgain() != isNeed)
        {
            setBoolean("oppo_dialog_need_show_again", isNeed);
        }
    }

    public static boolean oplusDialogNeedShowAgain()
    {
        // Same one-argument form, with the same unset-as-true behaviour.
        return getBoolean("oppo_dialog_need_show_again");
    }

    /**
     * 上次记录的震动模式
     */
    public static void setLastVibMode(int mode)
    {
        // Vibration mode and value are overwritten on every call and read back as -1 when unset.
        setInt("key_vibration_mode", mode);
    }

    public static int getLastVibMode()
    {
        return getInt("key_vibration_mode", -1);
    }

    /**
     * 上次记录的震动强度等级
     */
    public static void setLastVibValue(int value)
    {
        setInt("key_vibration_value", value);
    }

    public static int getLastVibValue()
    {
        return getInt("key_vibration_value", -1);
    }

    public static void setOplusImeMode(int mode)
    {
        // The mode and the saved layouts are written without change checks. The mode and the plain
        // layout getters default to 0, while the two other-layout getters default to 17.
        setInt("last_oplus_ime_mode", mode);
    }

    public static int getLastOplusImeMode()
    {
        return getInt("last_oplus_ime_mode", 0);
    }

    public static void setLayoutBefOplusImeModeChanged(int layout)
    {
        setInt("layout_bef_oplus_ime_mode_changed", layout);
    }

    public static int getLayoutBefOplusImeModeChanged()
    {
        return getInt("layout_bef_oplus_ime_mode_changed", 0);
    }

    public static void setOtherLayoutBefOplusImeModeChanged(int layout)
    {
        setInt("other_layout_bef_oplus_ime_mode_changed", layout);
    }

    public static int getOtherLayoutBefOplusImeModeChanged()
    {
        return getInt("other_layout_bef_oplus_ime_mode_changed", 17);
    }

    public static void setLandLayoutBefOplusImeModeChanged(int layout)
    {
        // Landscape variants use their own land_ keys, with the same defaults as the portrait
        // ones.
        setInt("land_layout_bef_oplus_ime_mode_changed", layout);
    }

    public static int getLandLayoutBefOplusImeModeChanged()
    {
        return getInt("land_layout_bef_oplus_ime_mode_changed", 0);
    }

    public static void setLandOtherLayoutBefOplusImeModeChanged(int layout)
    {
        setInt("land_other_layout_bef_oplus_ime_mode_changed", layout);
    }

    public static int getLandOtherLayoutBefOplusImeModeChanged()
    {
        return getInt("land_other_layout_bef_oplus_ime_mode_changed", 17);
    }

    public static void setChangedLayoutBySimpleMode(boolean isChanged)
    {
        if(hasChangedLayoutBySimpleMode() != isChanged)
        {
            // Flag written only on a real change; unset reads as false.
            setBoolean("changed_layout_by_simple_mode", isChanged);
        }
    }

    public static boolean hasChangedLayoutBySimpleMode()
    {
        return getBoolean("changed_layout_by_simple_mode", false);
    }

    public static void setUserChangedLayout(boolean isChanged)
    {
        if(isUserChangedLayout() != isChanged)
        {
            // User layout change flag, separate from the simple-mode flag above, also defaulting
            // to false.
            setBoolean("user_changed_layout", isChanged);
        }
    }

    public static boolean isUserChangedLayout()
    {
        return getBoolean("user_changed_layout", false);
    }

    public static boolean getEverCheckedOldVibrateDuration()
    {
        return getBoolean("ever_checked_old_vibrate_duration", false);
    }

    public static void setEverCheckedOldVibrateDuration(boolean checked)
    {
        if (getEverCheckedOldVibrateDuration() != checked)
        {
            // Check flag with a default of false, written only when it changes.
            setBoolean("ever_checked_old_vibrate_duration", checked);
        }
    }

    public static boolean isGameVoiceKeyboardShowing()
    {
        // Defaults to false when unset.
        return getBoolean("is_game_voice_keyboard_showing", false);
    }

    public static boolean getIsIMEEnableCursorAssociate()
    {
        // Defaults to true, so cursor association counts as enabled until false is stored.
        return getBoolean("is_ime_enable_cursor_associate", true);
    }

    public static boolean getIsCurTypingEnMode()
    {
        return getBoolean("is_cur_typing_en_mode", false);
    }

    public static boolean isBxContainerShowReplaceEnable()
    {
        return getBoolean("bx_container_show_replace_enable", false);
    }

    public static int getEdgeEsrSubVer()
    {
        // Sub-version defaults to 0.
        return getInt("edge_esr_sub_ver", 0);
    }

    public static boolean getEdgeEsrToastShowed()
    {
        return getBoolean("edge_esr_toast_showed", false);
    }

    public static void setEdgeEsrToastShowed(boolean showed)
    {
        if (getEdgeEsrToastShowed() != showed)
        {
            setBoolean("edge_esr_toast_showed", showed);
        }
    }

    public static long getGameListRequestTime()
    {
        // Request time uses an explicit 0L default and a change check before writing.
        return getLong("game_list_request_time", 0L);
    }

    public static void setGameListRequestTime(long time)
    {
        if (getGameListRequestTime() != time)
        {
            setLong("game_list_request_time", time);
        }
    }

    /**
     * The speech animation log is collected once.
     */
    public static boolean isShouldCollectSpeechAnimLog()
    {
        return getBoolean("should_collect_speech_anim_log", true);
    }

    public static void setShouldCollectSpeechAnimLog(boolean collect)
    {
        // Once false is stored, the getter keeps returning false; the default true applies only
        // while nothing is stored.
        if (isShouldCollectSpeechAnimLog() != collect)
        {
            setBoolean("should_collect_speech_anim_log", collect);
        }
    }

    public static void setSearchCloseInWeb(boolean closed)
    {
        // Written unconditionally.
        setBoolean("search_close_in_web", closed);
    }

    public static boolean getPrivacyStartInputShown()
    {
        return getBoolean("privacy_start_input_shown", false);
    }

    public static void setPrivacyStartInputShown()
    {
        // One-way flag: only true is written, with no change check.
        setBoolean("privacy_start_input_shown", true);
    }

    /**
     * Whether the user changed the navigation bar color switch; until then the online config
     * decides.
     */
    public static boolean isNavigationAdaptSettingChanged()
    {
        return getBoolean("navigation_adapt_setting_changed", false);
    }

    public static boolean isMiFloatForceShowNormalModeLand()
    {
        // Landscape and portrait forced-normal flags are separate keys, both defaulting to false.
        return getBoolean("mi_float_force_show_normal_mode_land", false);
    }

    public static void setMiFloatForceShowNormalModeLand(boolean forced)
    {
        if (isMiFloatForceShowNormalModeLand() != forced)
        {
            setBoolean("mi_float_force_show_normal_mode_land", forced);
        }
    }

    public static boolean isMiFloatForceShowNormalModePort()
    {
        return getBoolean("mi_float_force_show_normal_mode_port", false);
    }

    public static void setMiFloatForceShowNormalModePort(boolean forced)
    {
        // Portrait flag written only when it changes, like its landscape counterpart.
        if (isMiFloatForceShowNormalModePort() != forced)
        {
            setBoolean("mi_float_force_show_normal_mode_port", forced);
        }
    }
}
