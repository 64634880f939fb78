/*
 * Static facade over ConfigLoader that reads and writes typed values in the "setting" group; the
 * thesaurus-time pair uses "assist_setting" instead. Most named setters read the stored value
 * first and write only when it differs, so repeated calls with the same value cause no write. Some
 * getters derive their result rather than just reading it, combining a stored flag with RunConfig,
 * AssistSettings or BlcConfig, or mapping a stored code onto an engine constant. Change listeners
 * are wrapped in ConfigListenerProxy objects that are tracked in a shared map so they can later be
 * unregistered. Bulk changes come in either as a map written entry by entry or as a file path
 * handed to an asynchronous SettingsUpdateTask, and loadFile turns a settings XML file into a map.
 */
package com.iflytek.inputmethod.depend.config.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.ConfigListenerProxy;
import app.ConfigLoader;
import com.iflytek.common.util.log.Logging;
import app.SettingsUpdateTask;

import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置项读写的封装<br>
 * set方法先与已有值进行差异性的比较，值相同时不写入XML<br>
 */
public class Settings {

    private static final boolean IS_GOOGLE_CHANNEL = false;
    private static final boolean IS_OPEN_OPPO_ANIM = false;

    /**
     * Holds the last keyboard alpha that was read or written. getKeyboardAlpha refreshes it from
     * storage on every call instead of returning it, so the stored value is always the source of
     * truth and this field only mirrors it.
     */
    private static int mKeyboardAlpha;

    /**
     * Maps each caller's listener, held strongly as the key, to a weak reference to the proxy that
     * was actually registered with ConfigLoader. unregisterDataListener needs this map to find
     * that proxy again. Every read and write synchronizes on the map instance itself.
     */
    private static HashMap<OnOutConfigListener, WeakReference<ConfigListenerProxy>> mSettLismap =
            new HashMap<OnOutConfigListener, WeakReference<ConfigListenerProxy>>();

    /**
     * These are the engine values produced by matchHcrRegMannerToEngineValue. The sentence modes
     * 0x2001 and 0x2003 share the 0x2000 bit with HCR_RECOGNITION_SENT_FLAG, while the
     * single-character mode is the separate 0x1000 bit. Only SENT_LINE, CHAR and SENT_OVLP are
     * ever returned by that mapping.
     */
    public static final int HCR_RECOGNITION_CHAR = 0x1000;
    public static final int HCR_RECOGNITION_SENT_FLAG = 0x2000;/* 自动标点分句识别（英文状态下输入逗号和句号），适合长句输入。 */
    public static final int HCR_RECOGNITION_SENT_LINE = 0x2001;/* 自动换行分句识别（手写屏满换行后分句），适合长句输入。 */
    public static final int HCR_RECOGNITION_SENT_OVLP = 0x2003;/* 自动换行分句识别（手写屏满半屏后分句），适合长句输入。 */

    /**
     * just to detect whether a key exists
     *
     * @param key
     * @return
     */
    public static boolean contains(String key) {
        // Looks only in the "setting" group. A key stored under "assist_setting", such as the
        // thesaurus time key, reports false here even when it exists.
        return ConfigLoader.contains("setting", key);
    }

    /**
     * get value in boolean format
     *
     * @param key
     * @param defValue return the value if can't get a correct one
     * @return
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return ConfigLoader.getBoolean("setting", key, defValue);
    }

    /**
     * get value in boolean format
     *
     * @param key
     * @return the value, or true if can't get a correct one
     */
    public static boolean getBoolean(String key) {
        // Unlike the two-argument ConfigLoader.getBoolean calls used by most accessors below, this
        // supplies an explicit default of true. For example, isGameModeEnabled goes through this
        // method and reads true when key_game_mode_enabled has never been stored.
        return ConfigLoader.getBoolean("setting", key, true);
    }

    /**
     * get value in String format
     *
     * @param key
     * @param def
     * @return
     */
    public static String getString(String key, String def) {
        return ConfigLoader.getString("setting", key, def);
    }

    /**
     * Same lookup as getString(key, def), but the result is ConfigLoader's pair of a map and the
     * string. What the map half holds is decided by ConfigLoader.
     */
    public static Pair<Map, String> getStringPair(String key, String def) {
        return ConfigLoader.getStringPair("setting", key, def);
    }

    /**
     * get value in String format
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        // Returns null for an absent key, so callers must null-check. The theme checks below do
        // this before calling equals.
        return ConfigLoader.getString("setting", key, null);
    }

    /**
     * get value in int format
     *
     * @param key
     * @param def return the value if can't get a correct one
     * @return
     */
    public static int getInt(String key, int def) {
        return ConfigLoader.getInt("setting", key, def);
    }

    /**
     * get value in long format
     *
     * @param key
     * @param def return the value if can't get a correct one
     * @return
     */
    public static long getLong(String key, long def) {
        return ConfigLoader.getLong("setting", key, def);
    }

    /**
     * get value in float format
     *
     * @param key
     * @param def return the value if can't get a correct one
     * @return
     */
    public static float getFloat(String key, float def) {
        return ConfigLoader.getFloat("setting", key, def);
    }

    /**
     * set value in String format
     *
     * @param key
     * @param value
     */
    public static void setString(String key, String value) {
        // These raw setters always write and do no comparison. The compare-before-write behaviour
        // lives only in the named setters, so calling setString and the other raw setters directly
        // bypasses it.
        ConfigLoader.setString("setting", key, value);
    }

    /**
     * set value in int format
     *
     * @param key
     * @param value
     */
    public static void setInt(String key, int value) {
        ConfigLoader.setInt("setting", key, value);
    }

    /**
     * set value in long format
     *
     * @param key
     * @param value
     */
    public static void setLong(String key, long value) {
        ConfigLoader.setLong("setting", key, value);
    }

    /**
     * set value in flaot format
     *
     * @param key
     * @param value
     */
    public static void setFloat(String key, float value) {
        ConfigLoader.setFloat("setting", key, value);
    }

    /**
     * set value in boolean format
     *
     * @param key
     * @param value
     */
    public static void setBoolean(String key, boolean value) {
        ConfigLoader.setBoolean("setting", key, value);
    }

    /**
     * Removes the key from the "setting" group only.
     */
    public static void remove(String key) {
        ConfigLoader.remove("setting", key);
    }

    /**
     * 注册监听器
     *
     * @param keys     关心的键值
     * @param listener 注册的监听器对象
     */
    public static void registerDataListener(List<String> keys,
                                            OnOutConfigListener listener) {
        // A null listener is ignored, and nothing is registered or stored in the map.
        if (listener == null) {
            return;
        }
        // Each call creates a fresh proxy. Because the map is keyed by listener, registering the
        // same listener twice replaces its entry. Only the newest proxy can then be reached by
        // unregisterDataListener, so register each listener at most once.
        ConfigListenerProxy proxy = new ConfigListenerProxy(listener);
        synchronized (mSettLismap) {
            mSettLismap.put(listener, new WeakReference<ConfigListenerProxy>(
                    proxy));
        }

        // Registration with ConfigLoader happens outside the lock, after the map entry is in
        // place. The keys list is passed through unchanged.
        ConfigLoader.registerDataListener("setting", keys, proxy);

    }

    /**
     * 去掉注册的监听器
     *
     * @param listener 去掉监听的监听器
     */
    public static void unregisterDataListener(OnOutConfigListener listener) {
        if (listener == null) {
            return;
        }
        WeakReference<ConfigListenerProxy> proxy = null;
        // The get and the remove happen under one lock, so if two unregister calls race only one
        // obtains the proxy and the other sees null and does nothing.
        synchronized (mSettLismap) {
            proxy = mSettLismap.get(listener);
            mSettLismap.remove(listener);
        }

        // The weak reference may already be cleared if the proxy was collected. In that case
        // nothing is passed to ConfigLoader, although the map entry has still been removed above.
        if (proxy != null && proxy.get() != null) {
            ConfigLoader.unregisterDataListener("setting", proxy.get());
        }
    }

    /**
     * set value in depend on type of invalue, and apply the setting
     *
     * @param key
     * @param inValue
     */
    public static void setValueAndCommit(String key, Object inValue) {
        // 写入数据
        if (inValue == null) {
            // A null value is stored through setString(null) whatever type the key normally holds.
            ConfigLoader.setString("setting", key, null);

        } else if (inValue instanceof Integer) {
            // Each branch unboxes the value and writes it unconditionally. Unlike the named
            // setters, no comparison with the stored value is made here.
            int inIntValue = (Integer) inValue;
            ConfigLoader.setInt("setting", key, inIntValue);

        } else if (inValue instanceof Long) {
            long inLongValue = (Long) inValue;
            ConfigLoader.setLong("setting", key, inLongValue);

        } else if (inValue instanceof Float) {
            float inFloatValue = (Float) inValue;
            ConfigLoader.setFloat("setting", key, inFloatValue);

        } else if (inValue instanceof Boolean) {
            boolean inBooleanValue = (Boolean) inValue;
            ConfigLoader.setBoolean("setting", key, inBooleanValue);

        } else {
            // Any non-null value that is not an Integer, Long, Float or Boolean is cast to String.
            // A Double or Short reaches this line and throws ClassCastException, so maps passed to
            // update must use only these five value types.
            String inStringValue = (String) inValue;
            ConfigLoader.setString("setting", key, inStringValue);
        }
    }

    public static int getSkinChangeNetKey() {
        // Uses the ConfigLoader getter without an explicit default, so a missing key yields
        // whatever ConfigLoader returns by default for ints.
        return ConfigLoader.getInt("setting", "setting_check_get_skinchange_net");
    }

    public static void setSkinChangeNetKey(int skinChangeNetKey) {
        // Typical compare-then-write setter: it reads the stored int and calls setInt only when
        // the value differs. Setting 3 while 3 is stored performs no write.
        if (skinChangeNetKey != ConfigLoader.getInt("setting", "setting_check_get_skinchange_net")) {
            setInt("setting_check_get_skinchange_net", skinChangeNetKey);
        }
    }

    /*
     * function: checking the skin change interval.
     */
    public static int getSkinChangeCheckInterval() {
        return ConfigLoader.getInt("setting", "setting_check_get_skinchange_interval");
    }

    public static void setSkinChangeCheckInterval(int interval) {
        if (interval != ConfigLoader.getInt("setting", "setting_check_get_skinchange_interval")) {
            setInt("setting_check_get_skinchange_interval", interval);
        }
    }

    /*
     * function:
     * checking if open skin change by shack or not
     */
    public static boolean isSKinChangeShakeEnable() {
        return ConfigLoader.getBoolean("setting", "skin_change_shake_enable_key");
    }

    public static void setSKinChangeShakeEnable(boolean skinChangeShakeEnabled) {
        // Same pattern for booleans: the stored flag is read with ConfigLoader's own default and
        // written only when it differs from the argument.
        if (ConfigLoader.getBoolean("setting", "skin_change_shake_enable_key") != skinChangeShakeEnabled) {
            setBoolean("skin_change_shake_enable_key",
                    skinChangeShakeEnabled);
        }
    }

    /*
     * functionality: this field is used to determines if Ringtone floatwindow
     * enabled or not.
     */
    public static boolean isTempFloatWindowEnable() {
        return ConfigLoader.getBoolean("setting", "ringdiy_float_window_switch");

    }

    public static void setTempFloatWindowEnable(boolean IsTempFWEnabled) {
        if (IsTempFWEnabled != ConfigLoader.getBoolean("setting", "ringdiy_float_window_switch")) {
            setBoolean("ringdiy_float_window_switch",
                    IsTempFWEnabled);
        }
    }

    public static void setRingDiyFloatWindowCloseTiem(long closeTime) {
        // Long comparison before writing. Passing the currently stored close time leaves storage
        // untouched.
        if (closeTime != ConfigLoader.getLong("setting", "ringdiy_float_window_close_time")) {
            setLong("ringdiy_float_window_close_time", closeTime);
        }
    }

    public static long getRingDiyFloatWindowCloseTime() {
        return ConfigLoader.getLong("setting", "ringdiy_float_window_close_time");
    }


    /*
     * functionality: this field is used to find out if normal search toast
     * showed or not.
     */
    public static int getSettingSearchToastShowTimes() {
        return ConfigLoader.getInt("setting", "setting_search_toast_show_times");
    }

    public static void setSettingSearchToastShowTimes(int searchToastShowTime) {
        // Counter setter: callers pass the new total rather than an increment, so reading, adding
        // one and setting is the caller's job.
        if (ConfigLoader.getInt("setting", "setting_search_toast_show_times") != searchToastShowTime) {
            setInt("setting_search_toast_show_times",
                    searchToastShowTime);
        }
    }

    public static int getFuzzyRule() {
        return ConfigLoader.getInt("setting", "setting_fuzzy_rule");
    }

    public static void setFuzzyRule(int fuzzyRule) {
        if (fuzzyRule != ConfigLoader.getInt("setting", "setting_fuzzy_rule")) {
            setInt("setting_fuzzy_rule", fuzzyRule);
        }
    }

    /**
     * 字段设值逻辑
     * 如果传入的值与已有值相同，则不需要触发xml写事件
     * 如果传入的值与已有值不同，则需要触发xml写事件
     */
    public static int getPinyinCloudSetting() {
        // When AssistSettings.isBlcBackground() is false this returns 0 no matter what is stored.
        // The stored value only becomes visible once that check passes.
        if (!AssistSettings.isBlcBackground()) {
            return 0;
        }
        return ConfigLoader.getInt("setting", "pinyin_cloud_key");
    }

    public static void setPinyinCloud(int pinyinCloud) {
        // Compares against the raw stored value, not the gated getter. With the background check
        // off, getPinyinCloudSetting() returns 0, yet setPinyinCloud(0) still writes if 1 is
        // stored.
        if (ConfigLoader.getInt("setting", "pinyin_cloud_key") != pinyinCloud) {
            setInt("pinyin_cloud_key", pinyinCloud);
        }
    }

    public static boolean isTraditionalChinese() {
        return ConfigLoader.getBoolean("setting", "setting_traditional_chinese");
    }

    public static void setTraditionalChinese(boolean traditionalChinese) {
        if (ConfigLoader.getBoolean("setting", "setting_traditional_chinese") != traditionalChinese) {
            setBoolean("setting_traditional_chinese",
                    traditionalChinese);
        }
    }

    public static boolean canShowSuggestions() {
        return ConfigLoader.getBoolean("setting", "setting_show_suggestions");
    }

    public static void setShowSuggestions(boolean show) {
        if (ConfigLoader.getBoolean("setting", "setting_show_suggestions") != show) {
            setBoolean("setting_show_suggestions", show);
        }
    }

    public static boolean isSpaceSelectPredictEnable() {
        return ConfigLoader.getBoolean("setting", "setting_space_select_candidate_enable");
    }

    public static void setSpaceSelectPredictEnable(boolean spaceSelectPredictEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_space_select_candidate_enable") != spaceSelectPredictEnable) {
            setBoolean("setting_space_select_candidate_enable",
                    spaceSelectPredictEnable);
        }
    }

    public static boolean isQwertyCorrectionEnable() {
        return ConfigLoader.getBoolean("setting", "setting_correction");
    }

    public static void setQwertyCorrectionEnable(boolean qwertyCorrectionEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_correction") != qwertyCorrectionEnable) {
            setBoolean("setting_correction",
                    qwertyCorrectionEnable);
        }
    }

    public static boolean isQwertyCorrectionFlagEnable() {
        return ConfigLoader.getBoolean("setting", "setting_correction_flag");
    }

    public static void setQwertyCorrectionFlagEnable(boolean qwertyCorrectionFlagEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_correction_flag") != qwertyCorrectionFlagEnable) {
            setBoolean("setting_correction_flag",
                    qwertyCorrectionFlagEnable);
        }
    }

    public static boolean isMemorySingleWordEnable() {
        return ConfigLoader.getBoolean("setting", "setting_memory_single_word_enable");
    }

    public static void setMemorySingleWordEnable(boolean memorySingleWordEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_memory_single_word_enable") != memorySingleWordEnable) {
            setBoolean("setting_memory_single_word_enable",
                    memorySingleWordEnable);
        }
    }

    public static boolean isAutoAddSpaceEnable() {
        return ConfigLoader.getBoolean("setting", "setting_auto_add_space_enable");
    }

    public static void setAutoAddSpaceEnable(boolean autoAddSpaceEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_auto_add_space_enable") != autoAddSpaceEnable) {
            setBoolean("setting_auto_add_space_enable",
                    autoAddSpaceEnable);
        }
    }

    public static boolean isHardkeyboardEnglishInputEnable() {
        return ConfigLoader.getBoolean("setting", "setting_hardkeyboard_english_input_enable");
    }

    public static void setHardkeyboardEnglishInputEnable(boolean hardkeyboardEnglishInputEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_hardkeyboard_english_input_enable") != hardkeyboardEnglishInputEnable) {
            setBoolean("setting_hardkeyboard_english_input_enable",
                    hardkeyboardEnglishInputEnable);
        }
    }

    public static String getHardKeyboardAdapterResPath() {
        // Null is the default, so an absent path and an explicitly cleared path read the same.
        return ConfigLoader.getString("setting", "setting_hardkeyboard_adapter_res_path", null);
    }

    public static void setHardKeyboardAdapterResPath(String soPath) {
        // A null argument always writes, which clears the value. A non-null path is written only
        // when it differs from the stored one, and a stored null counts as different because
        // equals(null) is false.
        if (null == soPath || !soPath.equals(ConfigLoader.getString("setting", "setting_hardkeyboard_adapter_res_path", null))) {
            setString("setting_hardkeyboard_adapter_res_path", soPath);
        }
    }

    public static boolean isEnglishAutoCapitalize() {
        // The getter and the setter's comparison both use false as the default, so for an absent
        // key setEnglishAutoCapitalize(false) writes nothing and setEnglishAutoCapitalize(true)
        // writes.
        return ConfigLoader.getBoolean("setting", "setting_english_auto_capitalize_key", false);
    }

    public static void setEnglishAutoCapitalize(boolean autoCapitalize) {
        if (ConfigLoader.getBoolean("setting", "setting_english_auto_capitalize_key", false) != autoCapitalize) {
            setBoolean("setting_english_auto_capitalize_key",
                    autoCapitalize);
        }
    }


    public static int getShuangpinSetting() {
        return ConfigLoader.getInt("setting", "setting_shuangpin");
    }

    public static void setShuangpinSetting(int setting) {
        if (ConfigLoader.getInt("setting", "setting_shuangpin") != setting) {
            setInt("setting_shuangpin", setting);
        }
    }

    // 0：混合模式，拼音和手写都会显示 1：手写模式， 只显示手写  默认为0
    public static int getInputDisplayStyle() {
        return ConfigLoader.getInt("setting", "setting_input_display_style_key", 0);
    }

    public static void setInputDisplayStyle(int displayStyle) {
        // Compares with the same default of 0 as the getter, so storing 0 when the key is absent
        // causes no write.
        if (ConfigLoader.getInt("setting", "setting_input_display_style_key", 0) != displayStyle) {
            setInt("setting_input_display_style_key", displayStyle);
        }
    }

    public static int getKeyCapitalType() {
        return ConfigLoader.getInt("setting", "setting_capital_size");
    }

    public static void setKeyCapitalType(int capitalType) {
        if (ConfigLoader.getInt("setting", "setting_capital_size") != capitalType) {
            setInt("setting_capital_size", capitalType);
        }
    }

    /**
     * Read from the stored setting, so the persisted value is returned in every process.
     */
    public static int getKeyboardAlpha() {
        // The value is re-read from storage on each call and the static field is overwritten, so a
        // value written by another code path is picked up on the next call.
        mKeyboardAlpha = ConfigLoader.getInt("setting", "setting_keyboard_alpha");
        return mKeyboardAlpha;
    }

    public static void setKeyboardAlpha(int keyboardAlpha) {
        // Compares against the stored value.
        if (ConfigLoader.getInt("setting", "setting_keyboard_alpha") != keyboardAlpha) {
            mKeyboardAlpha = keyboardAlpha;
            setInt("setting_keyboard_alpha", keyboardAlpha);
        }
    }

    public static int getPortKeyboardHeight() {
        // This is the docked portrait height ratio stored as an int. The float overload further
        // down reuses it for the non-floating case.
        return ConfigLoader.getInt("setting", "setting_keyboard_height_modify_ratio");
    }

    public static void setPortKeyboardHeight(int keyboardHeight) {
        if (ConfigLoader.getInt("setting", "setting_keyboard_height_modify_ratio") != keyboardHeight) {
            setInt("setting_keyboard_height_modify_ratio",
                    keyboardHeight);
        }
    }

    public static int getLandKeyboardHeight() {
        return ConfigLoader.getInt("setting", "setting_land_keyboard_height_modify_ratio");
    }

    public static void setLandKeyboardHeight(int keyboardHeight) {
        if (ConfigLoader.getInt("setting", "setting_land_keyboard_height_modify_ratio") != keyboardHeight) {
            setInt("setting_land_keyboard_height_modify_ratio",
                    keyboardHeight);
        }
    }

    public static boolean isBalloonEnable() {
        return ConfigLoader.getBoolean("setting", "setting_balloon_enable");
    }

    public static void setBalloonEnable(boolean balloonEnable) {
        if (ConfigLoader.getBoolean("setting", "setting_balloon_enable") != balloonEnable) {
            setBoolean("setting_balloon_enable", balloonEnable);
        }
    }

    public static boolean isDarkSkin() {
        // Delegates to isDefultInnerTheme, so this is true when theme_id is absent and for three
        // fixed ids, one of them the id isDefaultWhiteSkin checks. It is false for the id
        // isDefaultDarkSkin checks.
        return isDefultInnerTheme(Settings.getString("theme_id"));
    }

    /**
     * 默认皮肤-白色
     *
     * @return
     */
    public static boolean isDefaultWhiteSkin() {
        // theme_id is read twice, with the null check guarding the equals call. Each method here
        // compares against one fixed id.
        return Settings.getString("theme_id") != null
                && Settings.getString("theme_id").equals(
                "b1cffd80-16f8-11ea-aaef-0800200c9a66");
    }

    /**
     * 默认皮肤-黑色
     *
     * @return
     */
    public static boolean isDefaultDarkSkin() {
        return Settings.getString("theme_id") != null
                && Settings.getString("theme_id").equals(
                "dd0bed70-bd18-11e6-9598-0800200c9a66");
    }

    /**
     * 默认皮肤-黑色(暗黑模式)
     *
     * @return
     */
    public static boolean isDefaultDarkModeSkin() {
        return Settings.getString("theme_id") != null
                && Settings.getString("theme_id").equals(
                "a28e80d0-16f8-11ea-aaef-0800200c9a66");
    }

    public static boolean isDefaultSkin() {
        // True for two of the fixed ids, the ones isDefaultWhiteSkin and isDefaultDarkModeSkin
        // check. The id isDefaultDarkSkin checks is not included.
        return isDefaultWhiteSkin() || isDefaultDarkModeSkin();
    }

    public static boolean isOppoAnimWithDefaultSkin() {
        // Constant false; no setting is consulted.
        return false;
    }

    public static boolean isNightModeEnable() {
        // When RunConfig reports dark mode enabled, night mode is forced off whenever isDarkSkin
        // is true. For example, with dark mode on and no theme_id stored, isDarkSkin is true and
        // this returns false whatever setting_night_mode holds.
        if (RunConfig.isDarkModeEnabled()) {
            return !isDarkSkin() && ConfigLoader.getBoolean("setting", "setting_night_mode");
        } else {
            // Without dark mode the stored flag is returned as is.
            return ConfigLoader.getBoolean("setting", "setting_night_mode");
        }
    }

    public static void setNightModeEnable(boolean nightModeEnable) {
        // Writes the raw flag regardless of dark mode, so right after setNightModeEnable(true) the
        // getter can still return false.
        if (ConfigLoader.getBoolean("setting", "setting_night_mode") != nightModeEnable) {
            setBoolean("setting_night_mode", nightModeEnable);
        }
    }

    public static int getHcrKeyboardSetting() {
        return ConfigLoader.getInt("setting", "handwrite_setting_key_map_to_int");
    }

    public static void setHcrKeyboardSetting(int hcrKeyboardSetting) {
        if (ConfigLoader.getInt("setting", "handwrite_setting_key_map_to_int") != hcrKeyboardSetting) {
            setInt("handwrite_setting_key_map_to_int",
                    hcrKeyboardSetting);
        }
    }

    public static int getHcrCloudSetting() {
        return ConfigLoader.getInt("setting", "handwrite_cloud_key");
    }

    public static void setHcrCloudSetting(int hcrCloudSetting) {
        if (ConfigLoader.getInt("setting", "handwrite_cloud_key") != hcrCloudSetting) {
            setInt("handwrite_cloud_key", hcrCloudSetting);
        }
    }

    public static boolean isHcrPronunciationTipEnbale() {
        return ConfigLoader.getBoolean("setting", "handwrite_pronunciation_tips");
    }

    public static void setHcrPronunciationTipEnbale(boolean pronunciationTipBale) {
        if (ConfigLoader.getBoolean("setting", "handwrite_pronunciation_tips") != pronunciationTipBale) {
            setBoolean("handwrite_pronunciation_tips",
                    pronunciationTipBale);
        }
    }

    public static int getHcrBrushColor() {
        // The default is computed at call time from theme and dark mode. While brush_color is
        // absent, the returned colour follows theme changes.
        return ConfigLoader.getInt("setting", "brush_color", getDefaultHcrBrushColor());
    }

    public static void setHcrBrushColor(int color) {
        // Always writes, even the current value. Storing a colour pins it, so later theme or
        // dark-mode changes no longer affect getHcrBrushColor.
        setInt("brush_color", color);
    }

    public static boolean getFloatModeChanged() {
        // Explicit default false here. The setter below compares using ConfigLoader's own default
        // instead.
        return ConfigLoader.getBoolean("setting", "float_mode_changed", false);
    }

    public static void setFoatModeChanged(boolean changed) {
        if (ConfigLoader.getBoolean("setting", "float_mode_changed") != changed) {
            // Writes through ConfigLoader directly rather than through setBoolean; the effect is
            // the same group and key.
            ConfigLoader.setBoolean("setting", "float_mode_changed", changed);
        }
    }

    private static int getDefaultHcrBrushColor() {
        // 通过黑夜模式和主题来决定默认手写笔迹颜色
        String themeId = getString("theme_id", null);
        // Worked cases: theme_id absent and dark mode on gives 0xFFDBDDE4. theme_id equal to the
        // id isDefaultDarkModeSkin checks gives 0xFFDBDDE4 whether or not dark mode is on.
        // theme_id absent with dark mode off, or any other id, gives 0xFF000000.
        if ((TextUtils.isEmpty(themeId) && RunConfig.isDarkModeEnabled())
                || TextUtils.equals(themeId, "a28e80d0-16f8-11ea-aaef-0800200c9a66")) {
            return 0xFFDBDDE4;
        } else {
            return 0xFF000000;
        }
    }

    /**
     * 手写识别方式
     *
     * @return
     */
    public static int getHcrRecgManner() {
        // The stored value is a small manner code, not an engine constant. Use
        // getHcrRecgMannerForEngine when the engine value is needed.
        return ConfigLoader.getInt("setting", "write_port_recomanner");
    }

    /**
     * 设置手写识别方式
     *
     * @param recgManner
     */
    public static void setHcrRecgManner(int recgManner) {
        if (ConfigLoader.getInt("setting", "write_port_recomanner") != recgManner) {
            setInt("write_port_recomanner", recgManner);
        }
    }

    /**
     * 获得当前手写识别方式的参数值
     *
     * @return
     */
    public static int getHcrRecgMannerForEngine() {
        // Converts the stored manner code into the engine value through the switch below.
        int usePattern = matchHcrRegMannerToEngineValue(getHcrRecgManner());
        return usePattern;
    }

    /**
     * Worked mapping: stored 1 gives 0x2001 and stored 2 gives 0x1000. Stored 0, any other number,
     * or whatever ConfigLoader returns for a missing key falls to the default 0x2003.
     */
    private static int matchHcrRegMannerToEngineValue(int key) {
        int usePattern = 0;
        switch (key) {
            case 1:
                usePattern = Settings.HCR_RECOGNITION_SENT_LINE;//[8193]自动换行分句识别
                break;
            case 2:
                usePattern = Settings.HCR_RECOGNITION_CHAR;//[4096]单字识别
                break;
            default:
                usePattern = Settings.HCR_RECOGNITION_SENT_OVLP;//[8195]自动半屏分句识别
                break;
        }
        return usePattern;
    }

    public static int getHcrBrushEffect() {
        return ConfigLoader.getInt("setting", "brush_effect");
    }

    public static void setHcrBrushEffect(int brushEffectId) {
        if (ConfigLoader.getInt("setting", "brush_effect") != brushEffectId) {
            setInt("brush_effect", brushEffectId);
        }
    }

    public static int getHcrFinishDelayed() {
        return ConfigLoader.getInt("setting", "write_delayed");
    }

    public static void setHcrFinishDelayed(int delay) {
        if (ConfigLoader.getInt("setting", "write_delayed") != delay) {
            setInt("write_delayed", delay);
        }
    }

    public static boolean isHcrGestureEnable() {
        return ConfigLoader.getBoolean("setting", "gesture_setting");
    }

    public static void setHcrGestureEnable(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "gesture_setting") != enable) {
            setBoolean("gesture_setting", enable);
        }
    }

    public static float getVadCheckTime() {
        // Float setting read without an explicit default, so ConfigLoader's float default applies
        // when the key is absent.
        return ConfigLoader.getFloat("setting", "vad_check_setting");
    }

    public static void setVadCheckTime(float time) {
        // Float.compare is used instead of !=, so a stored NaN equals a new NaN and no write
        // happens, while 0.0 and -0.0 count as different and do write.
        if (Float.compare(ConfigLoader.getFloat("setting", "vad_check_setting"), time) != 0) {
            setFloat("vad_check_setting", time);
        }
    }

    public static int getAitalkNetMode() {
        return ConfigLoader.getInt("setting", "aitalk_net_mode");
    }

    public static void setAitalkNetMode(int mode) {
        if (ConfigLoader.getInt("setting", "aitalk_net_mode") != mode) {
            setInt("aitalk_net_mode", mode);
        }
    }

    /**
     * 已废弃的字段
     *
     * @return
     */
    @Deprecated
    public static boolean isIgnorePeriod() {
        return ConfigLoader.getBoolean("setting", "ignore_period_setting");
    }

    /**
     * 已废弃的字段
     *
     * @param ignorePeriod
     */
    @Deprecated
    public static void setIgnorePeriod(boolean ignorePeriod) {
        if (ConfigLoader.getBoolean("setting", "ignore_period_setting") != ignorePeriod) {
            setBoolean("ignore_period_setting", ignorePeriod);
        }
    }

    public static boolean isOpenPersonalizeVoice() {
        return ConfigLoader.getBoolean("setting", "is_open_personalize_voice");
    }

    public static void setOpenPersonalizeVoice(boolean isOpen) {
        if (ConfigLoader.getBoolean("setting", "is_open_personalize_voice") != isOpen) {
            setBoolean("is_open_personalize_voice", isOpen);
        }
    }

    public static boolean isOpenAcpVoice() {
        return ConfigLoader.getBoolean("setting", "is_open_acp_voice");
    }

    public static void setOpenAcpVoice(boolean isOpen) {
        if (ConfigLoader.getBoolean("setting", "is_open_acp_voice") != isOpen) {
            setBoolean("is_open_acp_voice", isOpen);
        }
    }

    public static int getPVoice() {
        return ConfigLoader.getInt("setting", "p_voice_setting");
    }

    public static void setPVoice(int voice) {
        if (ConfigLoader.getInt("setting", "p_voice_setting") != voice) {
            setInt("p_voice_setting", voice);
        }
    }

    public static boolean isHotwordNotificationEnable() {
        return ConfigLoader.getBoolean("setting", "setting_hotword_notification_enable");
    }

    public static void setHotwordNotificationEnable(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "setting_hotword_notification_enable") != enable) {
            setBoolean("setting_hotword_notification_enable", enable);
        }
    }

    public static int getLastVersion() {
        return ConfigLoader.getInt("setting", "setting_last_version");
    }

    public static void setLastVersion(int lastVersion) {
        if (ConfigLoader.getInt("setting", "setting_last_version") != lastVersion) {
            setInt("setting_last_version", lastVersion);
        }
    }

    public static int getLastVersionForDeleteTheme() {
        return ConfigLoader.getInt("setting", "setting_last_version_for_delete_theme");
    }

    public static void setLastVersionForDeleteTheme(int lastVersion) {
        if (ConfigLoader.getInt("setting", "setting_last_version_for_delete_theme") != lastVersion) {
            setInt("setting_last_version_for_delete_theme", lastVersion);
        }
    }

    /**
     * 字典自动备份的设置状态
     */
    public static int getDictAutoBackupSetting() {
        return ConfigLoader.getInt("setting", "dic_auto_back_up_selected");
    }

    public static void setDictAutoBackupSetting(int autoBackup) {
        if (ConfigLoader.getInt("setting", "dic_auto_back_up_selected") != autoBackup) {
            setInt("dic_auto_back_up_selected", autoBackup);
        }
    }

    public static int getAccountAutoBackupStatus() {
        return ConfigLoader.getInt("setting", "account_auto_baukup");
    }

    public static void setAccountAutoBackupStatus(int status) {
        if (ConfigLoader.getInt("setting", "account_auto_baukup") != status) {
            setInt("account_auto_baukup", status);
        }
    }

    public static String getAccountAutoBackupItems() {
        return ConfigLoader.getString("setting", "account_auto_baukup_items", null);
    }

    public static void setAccountAutoBackupItems(String items) {
        // Same null-always-writes rule as the other String setters: null clears the items, and
        // non-null items are written only when unequal to what is stored.
        if (null == items || !items.equals(ConfigLoader.getString("setting", "account_auto_baukup_items", null))) {
            setString("account_auto_baukup_items", items);
        }
    }

    public static boolean isSwypeEnable() {
        return ConfigLoader.getBoolean("setting", "setting_swype");
    }

    public static void setSwypeEnable(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "setting_swype") != enable) {
            setBoolean("setting_swype", false);
        }
    }

    public static String getUseDefThemeId() {
        return ConfigLoader.getString("setting", "user_defined_theme_real_id", null);
    }

    public static void setUseDefThemeId(String themeId) {
        // A null theme id is written each time, and a non-null id only when it differs from the
        // stored one.
        if (null == themeId || !themeId.equals(ConfigLoader.getString("setting", "user_defined_theme_real_id", null))) {
            setString("user_defined_theme_real_id", themeId);
        }
    }

    public static String getDeletedAssetsThemes() {

        return ConfigLoader.getString("setting", "deleted_theme_ids", null);
    }

    public static void setDeletedAssetsThemes(String themeIds) {
        // The deleted theme ids are kept as one String; this method stores whatever form the
        // caller passes without parsing it.
        if (null == themeIds || !themeIds.equals(ConfigLoader.getString("setting", "deleted_theme_ids", null))) {
            setString("deleted_theme_ids", themeIds);
        }
    }

    public static boolean isOpenCandNumber() {
        return ConfigLoader.getBoolean("setting", "is_show_ab_digit");
    }

    public static void setOpenCandNumber(boolean isOpen) {
        if (ConfigLoader.getBoolean("setting", "is_show_ab_digit") != isOpen) {
            setBoolean("is_show_ab_digit", isOpen);
        }
    }

    /**
     * 有关联词自动展开
     */
    public static boolean isAssociativeWordUnfoldEnable() {
        return ConfigLoader.getBoolean("setting", "is_show_associative_word_open_up");
    }

    public static void setAssociativeWordUnfoldEnable(boolean isOpen) {
        if (ConfigLoader.getBoolean("setting", "is_show_associative_word_open_up") != isOpen) {
            setBoolean("is_show_associative_word_open_up", isOpen);
        }
    }

    public static boolean isEnglishDictOn() {
        return ConfigLoader.getBoolean("setting", "en_dict_on");
    }

    public static void setEnglishDictOn(boolean isOn) {
        if (ConfigLoader.getBoolean("setting", "en_dict_on") != isOn) {
            setBoolean("en_dict_on", isOn);
        }
    }

    public static int getUserExperienceSetting() {
        return ConfigLoader.getInt("setting", "user_experence_for_phone");
    }

    public static void setUserExperienceSetting(int setting) {
        if (ConfigLoader.getInt("setting", "user_experence_for_phone") != setting) {
            setInt("user_experence_for_phone", setting);
        }
    }


    public static boolean isSearchNotificationEnable() {
        // isGoogleChannel always returns false, so the result is simply the stored flag.
        return !isGoogleChannel() && ConfigLoader.getBoolean("setting", "setting_search_notification_enable");
    }

    public static void setmSearchNotificationEnable(boolean enable) {
        // Unlike most setters, this one and the two below write unconditionally even when the
        // value is unchanged.
        setBoolean("setting_search_notification_enable",
                enable);
    }

    public static boolean isSearchSmartCardEnable() {
        return !isGoogleChannel() && ConfigLoader.getBoolean("setting", "setting_search_smart_card_enable");
    }

    public static void setSearchSmartCardEnable(boolean enable) {
        setBoolean("setting_search_smart_card_enable", enable);
    }


    public static boolean isNoticeAdRedPacketEnable() {
        return !isGoogleChannel() && ConfigLoader.getBoolean("setting", "notice_ad_red_packet_enable");
    }

    public static void setNoticeAdRedPacketEnable(boolean enable) {
        setBoolean("notice_ad_red_packet_enable", enable);
    }

    public static long getCarouselThemeUpdateInterval() {
        return ConfigLoader.getLong("setting", "setting_carousel_theme_update_time_interval_key");
    }

    public static void setCarouselThemeUpdateInterval(long interval) {
        if (ConfigLoader.getLong("setting", "setting_carousel_theme_update_time_interval_key") != interval) {
            setLong("setting_carousel_theme_update_time_interval_key", interval);
        }
    }

    public static int getSpaceSpeechMode() {
        // Mode is an int code whose meaning is defined by its callers, and it is written only on
        // change.
        return ConfigLoader.getInt("setting", "setting_space_speech_key");
    }

    public static void setSpaceSpeechMode(int mode) {
        if (ConfigLoader.getInt("setting", "setting_space_speech_key") != mode) {
            setInt("setting_space_speech_key", mode);
        }
    }

    public static boolean getSpaceSpeechAutoSend() {
        return ConfigLoader.getBoolean("setting", "setting_space_speech_auto_send_key");
    }

    public static void setSpaceSpeechAutoSend(boolean autoSend) {
        if (ConfigLoader.getBoolean("setting", "setting_space_speech_auto_send_key") != autoSend) {
            setBoolean("setting_space_speech_auto_send_key", autoSend);
        }
    }

    public static int getVersionUpdateNoRef() {
        return ConfigLoader.getInt("setting", "setting_version_update_no_ref");
    }

    public static void setVersionUpdateNoRef(int versionCode) {
        if (ConfigLoader.getInt("setting", "setting_version_update_no_ref") != versionCode) {
            setInt("setting_version_update_no_ref", versionCode);
        }
    }

    public static void setNoMoreUnableToBackupImportedExpressionDialog(boolean isNoMore) {
        if (ConfigLoader.getBoolean("setting", "no_more_unable_to_backup_imported_expression_dialog") != isNoMore) {
            setBoolean("no_more_unable_to_backup_imported_expression_dialog", isNoMore);
        }
    }

    public static boolean isNoMoreUnableToBackupImportedExpressionDialog() {
        return ConfigLoader.getBoolean("setting", "no_more_unable_to_backup_imported_expression_dialog");
    }

    public static int getEngineEmojiInput() {
        return ConfigLoader.getInt("setting", "settings_emoji_input_key");
    }

    public static void setEngineEmojiInput(int inputEmoji) {
        if (ConfigLoader.getInt("setting", "settings_emoji_input_key") != inputEmoji) {
            setInt("settings_emoji_input_key", inputEmoji);
        }
    }

    public static int getEngineEmojiAssociate() {
        return ConfigLoader.getInt("setting", "settings_emoji_associate_key");
    }

    public static void setEngineEmojiAssociate(int associateEmoji) {
        if (ConfigLoader.getInt("setting", "settings_emoji_associate_key") != associateEmoji) {
            setInt("settings_emoji_associate_key", associateEmoji);
        }
    }

    /**
     * 长语音的开关
     *
     * @return true长语音开关模式, false 普通模式
     */
    public static boolean isLongSpeechMode() {
        // Read with ConfigLoader's default; the setter below uses the same comparison and writes
        // only on change.
        return ConfigLoader.getBoolean("setting", "long_speech_mode_enable_key");
    }

    public static void setLongSpeechMode(boolean isLongSpeech) {
        if (ConfigLoader.getBoolean("setting", "long_speech_mode_enable_key") != isLongSpeech) {
            setBoolean("long_speech_mode_enable_key",
                    isLongSpeech);
        }
    }

    /**
     * @return true 对话模式 false 长语音模式
     */
    public static boolean isSpeechKeyboardMode() {
        // 始终为对话模式
        return true;
    }

    public static void setSpeechKeyboardMode(boolean isKeyboardMode) {
        // Because isSpeechKeyboardMode is constant true, only a false argument passes this check
        // and writes. Passing true never writes.
        if (isSpeechKeyboardMode() != isKeyboardMode) {
            setBoolean("key_speech_keyboard_mode", isKeyboardMode);
        }
    }

    public static String getCurrentEnabledFontId() {
        return ConfigLoader.getString("setting", "current_enabled_font_id_key", null);
    }

    public static void setCurrentEnabledFontId(String fontId) {
        // TextUtils.equals is null-safe: passing null while null is stored skips the write, and
        // any other difference, including null versus an id, writes.
        if (!TextUtils.equals(fontId, ConfigLoader.getString("setting", "current_enabled_font_id_key", null))) {
            setString("current_enabled_font_id_key", fontId);
        }
    }

    /**
     * 获取是否已经显示过logo图标动画
     *
     * @return true已经显示过，false没显示过
     */
    public static boolean isLogoIconAnimationShown() {
        return ConfigLoader.getBoolean("setting", "logo_icon_animation_shown_key");
    }

    public static void setLogoIconAnimationShown(boolean isShown) {
        if (isShown != ConfigLoader.getBoolean("setting", "logo_icon_animation_shown_key")) {
            setBoolean("logo_icon_animation_shown_key", isShown);
        }
    }

    public static boolean isSpeechCommandEnable() {
        return ConfigLoader.getBoolean("setting", "speech_command_status");
    }

    public static void setSpeechCommandEnable(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "speech_command_status") != enable) {
            setBoolean("speech_command_status", enable);
        }
    }

    public static boolean isEditAndSavePhrase() {
        return ConfigLoader.getBoolean("setting", "is_edit_and_save_phrase");
    }

    public static void setEditAndSavePhrase(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "is_edit_and_save_phrase") != enable) {
            setBoolean("is_edit_and_save_phrase", enable);
        }
    }

    /**
     * @return 个性化语音的开关
     */
    public static int getPersionalizeSpeechSetting() {
        return ConfigLoader.getInt("setting", "persionalize_speech_enable");
    }

    public static void setPersionalizeSpeechSetting(int setting) {
        if (ConfigLoader.getInt("setting", "persionalize_speech_enable") != setting) {
            setInt("persionalize_speech_enable", setting);
        }
    }

    public static boolean getAutoOptimizeContacts() {
        return ConfigLoader.getBoolean("setting", "speech_auto_optimize_contacts");
    }

    public static void setAutoOptimizeContacts(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "speech_auto_optimize_contacts") != enable) {
            setBoolean("speech_auto_optimize_contacts", enable);
        }
    }

    public static boolean getUserPhraseShowAll() {
        return ConfigLoader.getBoolean("setting", "user_phrase_show_all");
    }

    public static void setUserPhraseShowAll(boolean showAll) {
        if (ConfigLoader.getBoolean("setting", "user_phrase_show_all") != showAll) {
            setBoolean("user_phrase_show_all", showAll);
        }
    }

    public static int getPhraseSettingGuideShowTimes() {
        // Counter with an explicit default of 0 in both getter and setter, so setting 0 on a fresh
        // install writes nothing.
        return ConfigLoader.getInt("setting", "user_phrase_setting_guide_show", 0);
    }

    public static void setPhraseSettingGuideShowTimes(int times) {
        if (ConfigLoader.getInt("setting", "user_phrase_setting_guide_show", 0) != times) {
            setInt("user_phrase_setting_guide_show", times);
        }
    }

    public static void setCandidateLongClickDialogEnabled(boolean enabled) {
        if (ConfigLoader.getBoolean("setting", "setting_candidate_long_click_dialog_enable_key") != enabled) {
            setBoolean("setting_candidate_long_click_dialog_enable_key", enabled);
        }
    }

    public static boolean isCandidateLongClickDialogEnabled() {
        return ConfigLoader.getBoolean("setting", "setting_candidate_long_click_dialog_enable_key");
    }

    public static boolean specialHandleUpdate(String key, Object newValue) {
        // The result depends only on the key, true for "theme_id" in any letter case. A null key
        // throws NullPointerException.
        return key.equalsIgnoreCase("theme_id");
    }

    public static void setCursorMoveSwitchOn(boolean isOn) {
        if (ConfigLoader.getBoolean("setting", "cursor_move_switch", true) != isOn) {
            setBoolean("cursor_move_switch", isOn);
        }
    }

    public static boolean isNeedShowFloatKeyboardHint() {
        // Defaults to true, so the hint counts as pending until someone stores false. The setter
        // compares through this getter, so the same default applies there.
        return ConfigLoader.getBoolean("setting", "need_show_float_hint", true);
    }

    public static void setNeedShowFloatKeyboardHint(boolean needShow) {
        if (isNeedShowFloatKeyboardHint() != needShow) {
            setBoolean("need_show_float_hint", needShow);
        }
    }

    public static boolean isMagicKeyboardOn() {
        return ConfigLoader.getBoolean("setting", "magic_keyboard_on", false);
    }

    public static void setMagicKeyboardOn(boolean isOn) {
        if (isMagicKeyboardOn() != isOn) {
            setBoolean("magic_keyboard_on", isOn);
        }
    }

    public static int getHcrAdapteLevel() {
        // Returns -1 when absent, which keeps an unset level distinct from level 0. The setter
        // compares with the same -1 default.
        return ConfigLoader.getInt("setting", "key_hcr_adapte_level", -1);
    }

    public static void setHcrAdapteLevel(int level) {
        if (ConfigLoader.getInt("setting", "key_hcr_adapte_level", -1) != level) {
            setInt("key_hcr_adapte_level", level);
        }
    }

    public static boolean isUserCorrectionEnable() {
        // Defaults to true in both the getter and the setter comparison.
        return ConfigLoader.getBoolean("setting", "key_user_correction_switch", true);
    }

    public static void setUserCorrectionEnable(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "key_user_correction_switch", true) != enable) {
            setBoolean("key_user_correction_switch", enable);
        }
    }

    /**
     * 从xml文件读取设置项
     *
     * @param file     设置文件
     * @param listener 读取失败时回调
     * @return 读取到的设置项，文件不存在或读取失败时为null
     */
    public static Map loadFile(File file, OnOutConfigListener listener) {
        // Stays null unless parsing succeeds, which is how a missing or unreadable file is
        // reported to the caller.
        HashMap map = null;
        // A missing file returns null without calling the listener, so only parse or read failures
        // reach onConfigError.
        if (file.exists()) {
            BufferedInputStream stream = null;
            try {
                // Reads through a 32 KB buffer. XmlUtils.readMapXml parses the whole stream into a
                // HashMap in one call.
                stream = new BufferedInputStream(new FileInputStream(file), 32768);
                map = XmlUtils.readMapXml(stream);
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d("loadFile Exception" + e);
                }
                // The listener is dereferenced here, so callers must pass a non-null listener
                // whenever the file exists. The method still returns null after reporting.
                listener.onConfigError("setting", "loadFile Exception:" + file.getName());
            } finally {
                // Closing happens in finally on both success and failure paths. A close failure is
                // only logged when debug logging is on and does not change the returned map.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("close Stream Exception" + e);
                        }
                    }
                }
            }
        }
        return map;
    }

    public static synchronized void update(Context context, String filePath, OnOutConfigListener listener) {
        // Only queues a SettingsUpdateTask on AsyncExecutor and returns at once. The class lock
        // covers the queuing, not the file work, which runs later outside this lock.
        AsyncExecutor.execute(new SettingsUpdateTask(filePath, listener));
    }

    /**
     * Shares the class lock with the other update overload, so two map updates cannot interleave
     * their writes.
     */
    public static synchronized void update(Map<String, ?> values, OnOutConfigListener listener) {
        if (values != null && !values.isEmpty()) {
            // Every entry is written through setValueAndCommit, which does no
            // compare-before-write, so unchanged values are written too. A value of an unsupported
            // type throws partway through and leaves earlier entries already written.
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                setValueAndCommit(entry.getKey(), entry.getValue());
            }
            if (listener != null) {
                // The listener is notified once, after all writes, with every key from the map,
                // including keys whose values did not actually change.
                listener.onConfigChange("setting", new ArrayList<>(values.keySet()));
            }
        } else if (listener != null) {
            // A null or empty map writes nothing and reports an error, but only when a listener
            // was given.
            listener.onConfigError("setting", "value map is null or empty");
        }
    }

    public static float getPortFloatKeyboardWidth() {
        return ConfigLoader.getFloat("setting", "setting_port_float_keyboard_width_modify_ratio");
    }

    public static void setPortFloatKeyboardWidth(float width) {
        // Uses plain != on floats, so a stored NaN always counts as different and is rewritten.
        // Contrast setVadCheckTime, which uses Float.compare.
        if (ConfigLoader.getFloat("setting", "setting_port_float_keyboard_width_modify_ratio") != width) {
            setFloat("setting_port_float_keyboard_width_modify_ratio", width);
        }
    }

    public static float getPortKeyboardHeight(boolean isFloat) {
        // The floating keyboard keeps its own float ratio. The docked case returns the stored int
        // ratio widened to float, for example 2 becomes 2.0f.
        return isFloat ? ConfigLoader.getFloat("setting", "setting_port_float_keyboard_height_modify_ratio") : getPortKeyboardHeight();
    }

    public static void setPortKeyboardHeight(float keyboardHeight, boolean isFloat) {
        if (isFloat) {
            // The floating ratio is compared and written as a float, with no rounding.
            if (ConfigLoader.getFloat("setting", "setting_port_float_keyboard_height_modify_ratio") != keyboardHeight) {
                setFloat("setting_port_float_keyboard_height_modify_ratio", keyboardHeight);
            }
        } else if (getPortKeyboardHeight() != keyboardHeight) {
            // The cast truncates toward zero: 1.7f is stored as 1 and -0.5f as 0. Repeating such a
            // call writes again each time because the float never equals the stored int.
            setInt("setting_keyboard_height_modify_ratio", (int) keyboardHeight);
        }
    }

    public static float getLandFloatKeyboardWidth() {
        return ConfigLoader.getFloat("setting", "setting_land_float_keyboard_width_modify_ratio");
    }

    public static void setLandFloatKeyboardWidth(float width) {
        if (ConfigLoader.getFloat("setting", "setting_land_float_keyboard_width_modify_ratio") != width) {
            setFloat("setting_land_float_keyboard_width_modify_ratio", width);
        }
    }

    public static float getLandKeyboardHeight(boolean isFloat) {
        // Landscape twin of getPortKeyboardHeight(boolean), reading the floating float key or the
        // docked int key.
        return isFloat ? ConfigLoader.getFloat("setting", "setting_land_float_keyboard_height_modify_ratio") : getLandKeyboardHeight();
    }

    public static void setLandKeyboardHeight(float keyboardHeight, boolean isFloat) {
        if (isFloat) {
            if (ConfigLoader.getFloat("setting", "setting_land_float_keyboard_height_modify_ratio") != keyboardHeight) {
                setFloat("setting_land_float_keyboard_height_modify_ratio", keyboardHeight);
            }
        } else if (getLandKeyboardHeight() != keyboardHeight) {
            // Same truncating cast as the portrait version, writing into the int landscape key
            // that getLandKeyboardHeight reads.
            setInt("setting_land_keyboard_height_modify_ratio", (int) keyboardHeight);
        }
    }

    public static int getHcrFloatKeyboardSetting() {
        return ConfigLoader.getInt("setting", "float_handwrite_setting_key_map_to_int");
    }

    public static void setHcrFloatKeyboardSetting(int hcrKeyboardSetting) {
        // Compares through the getter, so the same ConfigLoader default applies to both sides of
        // the check.
        if (getHcrFloatKeyboardSetting() != hcrKeyboardSetting) {
            setInt("float_handwrite_setting_key_map_to_int", hcrKeyboardSetting);
        }
    }

    public static long getGameDictLastTryTime() {
        return ConfigLoader.getLong("setting", "game_dict_last_try_time");
    }

    public static void setGameDictLastTryTime(long time) {
        if (getGameDictLastTryTime() != time) {
            setLong("game_dict_last_try_time", time);
        }
    }

    public static boolean isGameAssistProcessed() {
        return ConfigLoader.getBoolean("setting", "game_assist_processed");
    }

    public static void setGameAssistProcessed(boolean processed) {
        if (isGameAssistProcessed() != processed) {
            setBoolean("game_assist_processed", processed);
        }
    }

    public static int getSpeechProgressiveEnable() {
        // Returns -1 when absent, leaving unset distinct from 0 and 1. The setter compares with
        // the same default before writing directly through ConfigLoader.
        return ConfigLoader.getInt("setting", "key_speech_progressive", -1);
    }

    public static void setSpeechProgressiveEnable(int enable) {
        if (enable != ConfigLoader.getInt("setting", "key_speech_progressive", -1)) {
            ConfigLoader.setInt("setting", "key_speech_progressive", enable);
        }
    }

    public static boolean isCursorMoveSwitchOn() {
        return ConfigLoader.getBoolean("setting", "cursor_move_switch");
    }

    public static boolean isSpeechDoutuModeEnable() {
        // The BlcConfig value is only the default. Once speech_doutu_mode_enable has been stored,
        // the stored flag wins regardless of the BlcConfig value.
        return getBoolean("speech_doutu_mode_enable", BlcConfig.getConfigValue("010086") == 1);
    }

    public static void setSpeechDoutuModeEnable(boolean enable) {
        // Compares with the effective value, BlcConfig default included. If that default already
        // gives true, setSpeechDoutuModeEnable(true) writes nothing.
        if (enable != isSpeechDoutuModeEnable()) {
            setBoolean("speech_doutu_mode_enable", enable);
        }
    }

    public static boolean isSpeechDoutuModeOpen() {
        // Open requires both the enable flag, with its BlcConfig default, and the stored open
        // flag, whose default is false.
        return isSpeechDoutuModeEnable() && getBoolean("speech_doutu_mode_open", false);
    }

    public static void setSpeechDoutuModeOpen(boolean open) {
        // Turning open on also forces enable to true, written after the open flag, so
        // isSpeechDoutuModeOpen becomes true. Turning open off leaves enable untouched.
        if (open != ConfigLoader.getBoolean("setting", "speech_doutu_mode_open")) {
            setBoolean("speech_doutu_mode_open", open);
            if (open) {
                setSpeechDoutuModeEnable(true);
            }
        }
    }

    public static int getSpeechDoutuCount() {
        // Default 0. The setter below compares through this getter, so writing 0 on a fresh
        // install does nothing.
        return getInt("speech_doutu_count", 0);
    }

    public static void setSpeechDoutCount(int count) {
        if (count != getSpeechDoutuCount()) {
            setInt("speech_doutu_count", count);
        }
    }

    public static boolean isSpeechMusicMute() {
        // Defaults to true, meaning muted until false is stored. The setter compares through this
        // getter.
        return ConfigLoader.getBoolean("setting", "speech_music_mute", true);
    }

    public static void setSpeechMusicMute(boolean mute) {
        if (mute != isSpeechMusicMute()) {
            setBoolean("speech_music_mute", mute);
        }
    }

    public static boolean isSearchSmartSugSettingsOpen() {
        return ConfigLoader.getBoolean("setting", "key_search_sug_settings_switch");
    }

    public static void setSearchSmartSugSettingsOpen(boolean open) {
        if (ConfigLoader.getBoolean("setting", "key_search_sug_settings_switch", true) != open) {
            setBoolean("key_search_sug_settings_switch", open);
        }
    }

    public static boolean isSpeechIntensiveShow() {
        return ConfigLoader.getBoolean("setting", "key_speech_intensive_show", false);
    }

    public static void setSpeechIntensiveShow(boolean show) {
        if (ConfigLoader.getBoolean("setting", "key_speech_intensive_show", false) != show) {
            setBoolean("key_speech_intensive_show", show);
        }
    }

    public static boolean isTextTranslateEnabled() {
        // Getter and setter both default to true, so the enabled state holds until false is
        // explicitly stored.
        return ConfigLoader.getBoolean("setting", "key_text_translate_enabled", true);
    }

    public static void setTextTranslateEnabled(boolean enabled) {
        if (ConfigLoader.getBoolean("setting", "key_text_translate_enabled", true) != enabled) {
            setBoolean("key_text_translate_enabled", enabled);
        }
    }

    public static boolean isTextTranslateOn() {
        return ConfigLoader.getBoolean("setting", "key_text_translate_on", false);
    }

    public static void setTextTranslateOn(boolean isOn) {
        if (ConfigLoader.getBoolean("setting", "key_text_translate_on", false) != isOn) {
            setBoolean("key_text_translate_on", isOn);
        }
    }

    public static int getTranslationNetErrorShowingCount() {
        return ConfigLoader.getInt("setting", "key_text_translate_neterror_showing_count", 0);
    }

    public static void setTranslationNetErrorShowingCount(int count) {
        if (ConfigLoader.getInt("setting", "key_text_translate_neterror_showing_count", 0) != count) {
            setInt("key_text_translate_neterror_showing_count", count);
        }
    }

    public static int getTranslateMode() {
        return ConfigLoader.getInt("setting", "text_translate_mode", 0);
    }

    public static void setTranslateMode(int mode) {
        // Writes only values from 0 to 3 that differ from the stored one. With 0 stored, mode 2 is
        // written, while 4 or -1 is ignored without any error or notification.
        if (ConfigLoader.getInt("setting", "text_translate_mode", 0) != mode && mode >= 0 && mode <= 3) {
            setInt("text_translate_mode", mode);
        }
    }

    public static int getSearchSugAppDwnloadWindowCloseTimes() {
        return ConfigLoader.getInt("setting", "key_search_sug_app_dwnload_window_close_times", 0);
    }

    public static void setSearchSugAppDwnloadWindowCloseTimes(int times) {
        if (ConfigLoader.getInt("setting", "key_search_sug_app_dwnload_window_close_times", 0) != times) {
            setInt("key_search_sug_app_dwnload_window_close_times", times);
        }
    }

    public static boolean isKeyboardNewLogoEnable() {
        return ConfigLoader.getBoolean("setting", "key_keyboard_new_logo_enable");
    }

    public static void setKeyboardNewLogoEnable(boolean enable) {
        if (ConfigLoader.getBoolean("setting", "key_keyboard_new_logo_enable") != enable) {
            setBoolean("key_keyboard_new_logo_enable", enable);
        }
    }

    public static int getOcrStatus() {
        // Default 1. The setter below and setFaceTranslateStatus write unconditionally, without
        // comparing.
        return getInt("ocr_status", 1);
    }

    public static void setOcrStatus(int status) {
        setInt("ocr_status", status);
    }

    public static int getFaceTranslateStatus() {
        return getInt("translate_status", 1);
    }

    public static void setFaceTranslateStatus(int status) {
        setInt("translate_status", status);
    }

    public static boolean isUnlockedTheme(String themeId) {
        boolean unlocked = false;
        // A null or empty id is never reported as unlocked.
        if (!TextUtils.isEmpty(themeId)) {
            String unlockedThemes = ConfigLoader.getString("setting", "key_last_unlocked_themes", null);
            // Checks containment in the raw comma-joined string with String.contains rather than
            // splitting it into ids.
            if (!TextUtils.isEmpty(unlockedThemes) && unlockedThemes.contains(themeId)) {
                unlocked = true;
            }
        }
        return unlocked;
    }

    public static void addUnlockedThemeId(String themeId) {
        // Null or empty ids are ignored. The list is written through ConfigLoader.setString
        // directly, without a comparison first.
        if (!TextUtils.isEmpty(themeId)) {
            String unlockedThemes = ConfigLoader.getString("setting", "key_last_unlocked_themes", null);
            if (TextUtils.isEmpty(unlockedThemes)) {
                // The first id is stored alone, without a leading comma.
                ConfigLoader.setString("setting", "key_last_unlocked_themes", themeId);
            } else {
                int commaCount = 0;
                // Counts commas to find the number of entries, which is commas plus one. "a,b" has
                // one comma, meaning two entries.
                for (int index = 0; index < unlockedThemes.length(); index++) {
                    commaCount = unlockedThemes.charAt(index) == ',' ? commaCount + 1 : commaCount;
                }
                // 已有五个时丢掉最早的一个
                if (commaCount == 4) {
                    // With four commas, meaning five ids, the oldest id before the first comma is
                    // dropped and the new one appended. "a,b,c,d,e" plus "f" becomes "b,c,d,e,f",
                    // so the count stays at five.
                    ConfigLoader.setString("setting", "key_last_unlocked_themes",
                            unlockedThemes.substring(unlockedThemes.indexOf(',') + 1) + "," + themeId);
                } else {
                    // With fewer than four commas the id is appended. Duplicates are not checked,
                    // so adding an id already present appends another copy that takes a slot.
                    ConfigLoader.setString("setting", "key_last_unlocked_themes", unlockedThemes + "," + themeId);
                }
            }
        }
    }

    public static boolean isGoogleChannel() {
        // Constant false, which makes the channel checks in the search and ad getters pass
        // straight through to the stored flags.
        return false;
    }


    public static String getLastGetThesaurusPkgTime() {
        // Reads from the "assist_setting" group, not "setting", with "" as the default. The setter
        // below writes unconditionally.
        return ConfigLoader.getString("assist_setting", "key_last_get_thesaurus_pkg_time", "");
    }

    public static void setLastGetThesaurusPkgTime(String featureInfo) {
        ConfigLoader.setString("assist_setting", "key_last_get_thesaurus_pkg_time", featureInfo);
    }

    public static boolean isSpeechErrorCollect() {
        return ConfigLoader.getBoolean("setting", "key_speech_error_collect", false);
    }

    public static void setSpeechErrorCollect(boolean collect) {
        if (isSpeechErrorCollect() != collect) {
            setBoolean("key_speech_error_collect", collect);
        }
    }

    public static String getUserProcessPoetryId() {
        return ConfigLoader.getString("setting", "key_user_process_poetry", "");
    }

    public static void setUserProcessPoetryId(String userProcessPoetry) {
        if (getUserProcessPoetryId() != userProcessPoetry) {
            setString("key_user_process_poetry", userProcessPoetry);
        }
    }

    public static boolean isPoetryUserProcessed() {
        return getBoolean("key_poetry_user_processed", false);
    }

    public static void setPoetryUserProcessed(boolean processed) {
        if (isPoetryUserProcessed() != processed) {
            setBoolean("key_poetry_user_processed", processed);
        }
    }

    public static boolean isGameModeEnabled() {
        // Goes through getBoolean(key), so an absent key reads true. Most other mode flags here
        // default to false.
        return getBoolean("key_game_mode_enabled");
    }

    public static void setGameModeEnable(boolean isEnable) {
        if (isGameModeEnabled() != isEnable) {
            setBoolean("key_game_mode_enabled", isEnable);
        }
    }

    public static boolean isEmulationModeEnabled() {
        // Defaults to false; the setter compares through this getter before writing.
        return getBoolean("key_emulation_mode_enabled", false);
    }

    public static void setEmulationEnable(boolean isEnable) {
        if (isEmulationModeEnabled() != isEnable) {
            setBoolean("key_emulation_mode_enabled", isEnable);
        }
    }

    public static boolean isOneHandModeOn() {
        return getBoolean("key_one_hand_mode_on", false);
    }

    public static void setOneHandMode(boolean isOn) {
        if (isOneHandModeOn() != isOn) {
            setBoolean("key_one_hand_mode_on", isOn);
        }
    }

    public static int getOneHandStyle() {
        // Style 0 when absent, and it is written only on change.
        return getInt("key_one_hand_style", 0);
    }

    public static void setOneHandStyle(int style) {
        if (getOneHandStyle() != style) {
            setInt("key_one_hand_style", style);
        }
    }

    public static float getOneHandKeyboardScaleX() {
        // Scale defaults to 0 when absent. Both scale setters write unconditionally.
        return getFloat("key_one_hand_keyboard_scale_x", 0);
    }

    public static void setOneHandKeyboardScaleX(float value) {
        setFloat("key_one_hand_keyboard_scale_x", value);
    }

    public static float getOneHandKeyboardScaleY() {
        return getFloat("key_one_hand_keyboard_scale_y", 0);
    }

    public static void setOneHandKeyboardScaleY(float value) {
        setFloat("key_one_hand_keyboard_scale_y", value);
    }

    public static int getOneHandKeyboardOffsetX() {
        // Offset defaults to -1, keeping an unset offset distinct from a real offset of 0. The
        // setter compares against it.
        return getInt("key_one_hand_keyboard_offset_x", -1);
    }

    public static void setOneHandKeyboardOffsetX(int offsetX) {
        if (getOneHandKeyboardOffsetX() != offsetX) {
            setInt("key_one_hand_keyboard_offset_x", offsetX);
        }
    }

    public static int getOneHandOverallHeight() {
        // Height defaults to -1 like the X offset, and the setter writes only on change.
        return getInt("key_one_hand_overall_height", -1);
    }

    public static void setOneHandOverallHeight(int height) {
        if (getOneHandOverallHeight() != height) {
            setInt("key_one_hand_overall_height", height);
        }
    }

    public static boolean isDefultInnerTheme(String themeId) {
        // Starts false and becomes true only in the two branches below.
        boolean isDefultTheme = false;
        if (null == themeId) {
            // A null id, for example theme_id never stored, counts as a default inner theme.
            isDefultTheme = true;
        } else if ("fb8f9b60-b83c-11e6-9598-0800200c9a66".equals(themeId) ||
                "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(themeId) ||
                "b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(themeId)) {
            isDefultTheme = true;
        }
        return isDefultTheme;
    }

    /**
     * 是否开启多段振动
     *
     * @return true 开启，false 不开启
     */
    public static boolean isMultiStageVibrationEnabled() {
        // Defaults to false. The setter further down compares through this getter.
        return getBoolean("key_multi_stage_vibration_enable", false);
    }

    //获取语言信息
    public static LanguageInfo getCurrentLanguage() {
        // An absent key yields "", which is handed to LanguageInfoParser as is. How empty input is
        // handled is up to that parser.
        String jsonValue = getString("key_current_languageinfo", "");
        return LanguageInfoParser.getLanguageInfofromJson(jsonValue);
    }

    /**
     * 设置是否开启多段振动
     *
     * @param isEnable true：开启，false：不开启
     */
    public static void setMultiStageVibrationEnable(boolean isEnable) {
        if (isMultiStageVibrationEnabled() != isEnable) {
            setBoolean("key_multi_stage_vibration_enable", isEnable);
        }
    }

    public static boolean isCursorChangeAssociateEnable() {
        // Defaults to true in both the getter and, through it, the setter's comparison.
        return ConfigLoader.getBoolean("setting", "backspace_delete_associate_enable", true);
    }

    public static void setCursorChangeAssociateEnable(boolean enable) {
        if (isCursorChangeAssociateEnable() != enable) {
            setBoolean("backspace_delete_associate_enable", enable);
        }
    }

    public static boolean isTaoBaoOneKeyGoOn() {
        // Defaults to true; the setter writes only when the argument differs from this effective
        // value.
        return ConfigLoader.getBoolean("setting", "setting_taobao_one_key_go", true);
    }

    public static void setTaoBaoOneKeyGoSettings(boolean on) {
        if (isTaoBaoOneKeyGoOn() != on) {
            setBoolean("setting_taobao_one_key_go", on);
        }
    }

    public static boolean isGameVoiceKeyboardOn() {
        return ConfigLoader.getBoolean("setting", "game_voice_keyboard_on", false);
    }

    public static boolean getYueTranslateOn() {
        // Defaults to false, and the setter compares through this getter.
        return ConfigLoader.getBoolean("setting", "key_yue_2_zh_switch_on", false);
    }

    public static void setYueTranslateOn(boolean on) {
        if (getYueTranslateOn() != on) {
            setBoolean("key_yue_2_zh_switch_on", on);
        }
    }

    public static boolean isFlyPocketEntranceOpen() {
        return ConfigLoader.getBoolean("setting", "key_fly_pocket_entrance", false);
    }

    /**
     * 0: the language's normal layout, 1 and 2: the alternative layouts chosen on the keyboard.
     */
    public static int getLanguageLayout() {
        // The default of 0 means the language's normal layout. The setter writes only on change.
        return ConfigLoader.getInt("setting", "setting_language_layout", 0);
    }

    public static void setLanguageLayout(int layout) {
        if (getLanguageLayout() != layout) {
            setInt("setting_language_layout", layout);
        }
    }

    public static boolean isVoiceAssistMode() {
        // Read-only accessors with a false default; this class has no matching setters for these
        // keys.
        return ConfigLoader.getBoolean("setting", "key_voice_assist_switch", false);
    }

    public static boolean isVoiceSearchSettingsOpen() {
        return ConfigLoader.getBoolean("setting", "key_voice_search_settings_switch", false);
    }

    public static boolean isTextTranslateWorking() {
        return ConfigLoader.getBoolean("setting", "key_text_translate_working", false);
    }

    public static boolean isSpeechLanChangedInTranlateWorking() {
        return ConfigLoader.getBoolean("setting", "key_speech_lan_changed_in_translate_working", false);
    }

    public static boolean isHcrProgressiveOpen() {
        return ConfigLoader.getBoolean("setting", "key_hcr_progressive_switch", false);
    }

    public static int getPortKeyboardHeightYOffset() {
        // The offset defaults to 0 when absent.
        return ConfigLoader.getInt("setting", "setting_port_keyboard_height_y_offset", 0);
    }

    /**
     * 1 keeps the keyboard at its normal width.
     */
    public static int getPortKeyboardWidth() {
        return ConfigLoader.getInt("setting", "setting_port_keyboard_width_modify_ratio", 1);
    }

    public static int getSpeechBoardIconClickTimes() {
        // Click counter with default 0, written only when the total changes.
        return ConfigLoader.getInt("setting", "speech_board_icon_click_times", 0);
    }

    public static void setSpeechBoardIconClickTimes(int times) {
        if (getSpeechBoardIconClickTimes() != times) {
            setInt("speech_board_icon_click_times", times);
        }
    }

    public static boolean isNavigationBarColorAdaptOpen() {
        // Defaults to false when the key is absent.
        return ConfigLoader.getBoolean("setting", "key_navigation_bar_color_adapt", false);
    }
}
