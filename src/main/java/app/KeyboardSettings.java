/*
 * Holds the keyboard's user preferences in public fields, reading them all from the inherited
 * Settings store in loadSettings, which the constructor calls, and writing them back through
 * setters. Several values are kept as small serialized strings: per-theme alpha entries as
 * 'name,value,timestamp' joined by ';', float keyboard positions and offsets as 'a,b' pairs, and
 * per-app float lists as comma-separated package names. During loading, stored values are also
 * normalized: out-of-range language and update-check values are reset, a few old theme ids are
 * remapped once, and missing values get defaults from resources, device checks and remote config.
 * applyDefaultSettings resets a large set of local and inherited settings through their setters.
 * AlphaEntry orders newest first, so only the ten most recent alpha entries per key are saved.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.util.HandWriteUtils;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.stateconfig.StateConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.StringTokenizer;

public class KeyboardSettings extends Settings {
    /* 正常键盘透明度 */
    public HashMap<String, AlphaEntry> keyboardThemeAlphas;
    /**
     * Scale factor for key text. It defaults to 0.9 on high-resolution phones and 1.0 elsewhere,
     * and applyDefaultSettings resets it to 1.0.
     */
    public float fontRatioSize;
    /* 震动时长 */
    public int vibrateDuration;
    /* 由手写灵敏度计算出的触摸容差 */
    public int realTouchTolerance;
    /* 键盘按下声音设置 */
    public int keyPressSound;
    /**
     * Defaults to true only when the last recorded version is between 1 and 1272 inclusive.
     */
    public boolean englishCapitalizeEnabled;
    /* 竖屏悬浮键盘位置 */
    public Pair<Integer, Integer> portFloatLocation;
    /* 横屏悬浮键盘位置 */
    public Pair<Integer, Integer> landFloatLocation;
    /* 横屏悬浮键盘位置偏移 */
    public Pair<Float, Float> landFloatOffsetRatio;
    /* 竖屏悬浮键盘位置偏移 */
    public Pair<Float, Float> portFloatOffsetRatio;
    /**
     * Landscape margin ratio pair, read from its own key. It is (-1,-1) when nothing is stored,
     * and no setter in this class writes it.
     */
    public Pair<Float, Float> oppoLandFloatMarginRatio;
    /* 悬浮键盘透明度 */
    public HashMap<String, AlphaEntry> floatKeyboardAlphas;
    /**
     * Defaults to true on displays 480 px wide or narrower.
     */
    public boolean landKeyboardFull;
    /**
     * Set when the stored enabled-app entry carries a map with at least one non-null value. While
     * it is true, both app sets start empty and setFloatAppEnabled keeps changes in memory only.
     */
    public boolean hasFloatAppListMap;
    /**
     * Packages explicitly allowed to show the float keyboard, persisted as one comma-separated
     * string.
     */
    public Set<String> floatEnabledApps;
    /**
     * Packages explicitly blocked. A blocked package overrides the game-package fallback in
     * isFloatAppEnabled.
     */
    public Set<String> floatDisabledApps;
    /* 是否启用悬浮键盘 */
    public boolean floatKeyboardEnabled;
    /**
     * Cap on saved alpha entries per key. The in-memory map can grow past it, but only the newest
     * ten are written.
     */
    private static final int MAX_KEYBOARD_ALPHA_SIZE = 10;

    /* 混合输入的默认开关 */
    public boolean mixInputEnabled;

    /* 选字大小 */
    public int candidateTextSizeRatio;

    /**
     * Update-check mode. On load any positive stored value becomes 3, while zero or negative
     * values are kept as stored.
     */
    public int checkNewVersion;

    /**
     * Speech language index. Stored values above 55 are reset to 0 on load, and getSpeechLanguage
     * may rewrite it further.
     */
    public int speechLanguage;

    /**
     * Speech punctuation mode. A stored -1 means unset and is replaced on first load by 1 or 0,
     * taken from Settings.isIgnorePeriod.
     */
    public int punctuationStatus;
    /* 主题 id */
    public String themeId;

    /**
     * Handwriting sensitivity. realTouchTolerance is derived from it, so change it through
     * setWriteSensitive to keep the two in step.
     */
    public int writeSensitive;

    /**
     * Brush size in pixels; the default is the DIP_6 dimension as returned by getDimension.
     */
    public int brushSize;

    /**
     * Stored flag recording that the one-time theme id remap has run.
     */
    public boolean hasResetThemeId;

    /**
     * Application context taken in the constructor and used later for resources and touch
     * tolerance.
     */
    public Context appContext;

    /**
     * Free-form string held in memory only; nothing in this class persists it.
     */
    public String extraString;

    /**
     * Loads every setting before the listener is registered, so all fields are filled by the time
     * the listener is attached.
     */
    public KeyboardSettings(Context context, OnOutConfigListener outConfigListener) {
        appContext = context.getApplicationContext();
        loadSettings(appContext);
        Settings.registerDataListener(null, outConfigListener);
    }

    /**
     * Reads every stored value into the fields, filling defaults and normalizing old values.
     * Resource lookup failures are rethrown as RuntimeException with asset paths, the application
     * and ResourceLogUtil logs attached, while malformed stored pairs throw uncaught.
     */
    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    public void loadSettings(Context context) {
        String temp;
        try {
            // The four vibrate durations are read together, and the catch wraps any failure with
            // diagnostic text.
            vibrateDuration = getInt("setting_vibrate_duration", 0);
            oppoRenoVibrateDuration = getInt("setting_oppo_reno_vibrate_duration", 4);
            flymeVibrateDuration = getInt("setting_flyme_vibrate_duration", 3);
            mate30proVibrateDuration = getInt("setting_mate30pro_vibrate_duration", 3);
        } catch (Exception e) {
            throw new RuntimeException((ResourceLogUtil.obtainCurrentAssetPaths(context.getApplicationContext().getResources().getAssets())
                    + "Application:" + context.getApplicationContext() + "," + ResourceLogUtil.obtainRuntimeExceptionLogs()), e);
        }
        String[] arrays = null;
        try {
            // The default is the middle entry of the array. With five values, index 5/2 = 2 is
            // used. An empty array gives index 0, which throws and is reported with length 0.
            arrays = context.getResources().getStringArray(R.array.candidate_text_size_entry_values);
            candidateTextSizeRatio = getInt("setting_candidate_text_size_ratio", Integer.parseInt(arrays[(arrays.length) / 2]));
        } catch (Exception e) {
            int len = (arrays != null) ? arrays.length : 0;
            throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets()) + "Array Length" + len + ", Application" + context.getApplicationContext() + "," + ResourceLogUtil.obtainRuntimeExceptionLogs(), e);
        }

        // New maps are created on each load, so reloading discards in-memory entries and rebuilds
        // them from storage.
        keyboardThemeAlphas = new HashMap<String, AlphaEntry>();
        floatKeyboardAlphas = new HashMap<String, AlphaEntry>();

        // Entries are split on ';' and each must parse as 'name,value,timestamp'. Entries that
        // fail AlphaEntry.parse are dropped, and a later entry with the same name replaces an
        // earlier one.
        temp = getString("setting_keyborad_theme_alpha", null);
        if (!TextUtils.isEmpty(temp)) {
            final StringTokenizer st = new StringTokenizer(temp, ";", false);
            int size = st.countTokens();
            for (int i = 0; i < size; i++) {
                final String entry = st.nextToken();
                final AlphaEntry alphaEntry = new AlphaEntry();
                if (alphaEntry.parse(entry)) {
                    keyboardThemeAlphas.put(alphaEntry.name, alphaEntry);
                }
            }
        }
        try {
            // getDimension returns pixels as a float, and the cast truncates toward zero.
            brushSize = getInt("brush_size", (int) (context.getResources().getDimension(R.dimen.DIP_6)));
        } catch (Exception e) {
            throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets()) + "Application:" + context.getApplicationContext() + "," + ResourceLogUtil.obtainRuntimeExceptionLogs(), e);
        }

        // Default sensitivity is 2 when PhoneInfoUtils.isM9 returns true and 3 otherwise. The
        // tolerance is derived right after, so both fields agree from the start.
        writeSensitive = getInt("write_sensitive", PhoneInfoUtils.isM9(context) ? 2 : 3);
        realTouchTolerance = HandWriteUtils.generateRealTouchTolerance(this.writeSensitive, appContext, false);

        speechLanguage = getInt("speech_language_key", 0);
        // Values above 55 are treated as invalid, reset to 0 and written back so the reset
        // persists.
        if (speechLanguage > 55) {
            speechLanguage = 0;
            setSpeechLanguage(speechLanguage);
        }

        checkNewVersion = getInt("setting_check_new_version", 3);
        // For example, a stored 1 or 2 becomes 3 and a stored 0 stays 0. Only the field changes
        // here; storage keeps the original value.
        if (checkNewVersion > 0) {
            checkNewVersion = 3;
        }
        hasResetThemeId = getBoolean("has_reset_theme_id", false);
        boolean hasResetThemeIdV2 = getBoolean("has_reset_theme_id_v2", false);
        themeId = getString("theme_id", null);
        // The remap runs while either flag is false, and both flags are then set so it does not
        // repeat. The remapped id is held in the field only; theme_id in storage is written
        // through setThemeId.
        if (!hasResetThemeId || !hasResetThemeIdV2) {
            if (themeId != null) {
                if (themeId.equals("363bef81-46b5-11e4-916c-0800200c9a66") || themeId.equals("fb8f9b60-b83c-11e6-9598-0800200c9a66")) {
                    themeId = "980106c0-d2d2-11e9-aaef-0800200c9a66";
                } else if (themeId.equals("363bef80-46b5-11e4-916c-0800200c9a66") || themeId.equals("dd0bed70-bd18-11e6-9598-0800200c9a66")) {
                    themeId = "a4fba0b0-d2d2-11e9-aaef-0800200c9a66";
                }
            }
            setBoolean("has_reset_theme_id", true);
            setBoolean("has_reset_theme_id_v2", true);
        }
        punctuationStatus = getInt("speech_punctuation_status_key", -1);
        // Persisting the derived value means this branch runs only while the key is still unset.
        if (punctuationStatus == -1) {
            if (Settings.isIgnorePeriod()) {
                punctuationStatus =  1;
            } else {
                punctuationStatus =  0;
            }
            setInt("speech_punctuation_status_key", punctuationStatus);
        }
        // Locations are stored as 'x,y' integers, and a missing key gives (0,0). A value without a
        // comma or with non-integer parts throws out of loadSettings.
        String temp1 = getString("setting_port_float_keyboard_location", null);
        if (temp1 == null) {
            portFloatLocation = new Pair<Integer, Integer>(0, 0);
        } else {
            String[] split = temp1.split(",");
            portFloatLocation = new Pair<Integer, Integer>(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        }
        temp1 = getString("setting_land_float_keyboard_location", null);
        if (temp1 == null) {
            landFloatLocation = new Pair<Integer, Integer>(0, 0);
        } else {
            String[] split = temp1.split(",");
            landFloatLocation = new Pair<Integer, Integer>(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        }
        // Offset ratios fall back to (-1,-1) when absent; setPortFloatOffsetRatio writes the same
        // 'a,b' form.
        temp1 = getString("setting_port_float_keyborad_offset_ratio", null);
        if (temp1 == null) {
            portFloatOffsetRatio = new Pair<Float, Float>((float) -1, (float) -1);
        } else {
            String[] split = temp1.split(",");
            portFloatOffsetRatio = new Pair<Float, Float>(Float.parseFloat(split[0]), Float.parseFloat(split[1]));
        }
        temp1 = getString("setting_land_float_keyborad_offset_ratio", null);
        if (temp1 == null) {
            landFloatOffsetRatio = new Pair<Float, Float>((float) -1, (float) -1);
        } else {
            String[] split = temp1.split(",");
            landFloatOffsetRatio = new Pair<Float, Float>(Float.parseFloat(split[0]), Float
                    .parseFloat(split[1]));
        }
        temp1 = getString("setting_oppo_land_float_keyboard_margin_ratio", null);
        if (temp1 == null) {
            oppoLandFloatMarginRatio = new Pair<Float, Float>((float) -1, (float) -1);
        } else {
            String[] split = temp1.split(",");
            oppoLandFloatMarginRatio = new Pair<Float, Float>(Float.parseFloat(split[0]), Float
                    .parseFloat(split[1]));
        }
        floatKeyboardAlphas = new HashMap<String, AlphaEntry>();

        // Uses the same ';' and 'name,value,timestamp' format as the theme alpha key, but fills
        // the float map.
        temp1 = getString("setting_float_keyborad_theme_alpha", null);
        if (!TextUtils.isEmpty(temp1)) {
            final StringTokenizer st = new StringTokenizer(temp1, ";", false);
            int size = st.countTokens();
            for (int i = 0; i < size; i++) {
                final String entry = st.nextToken();
                final AlphaEntry alphaEntry = new AlphaEntry();
                if (alphaEntry.parse(entry)) {
                    floatKeyboardAlphas.put(alphaEntry.name, alphaEntry);
                }
            }
        }

        // The first part of the pair, when non-null, is treated as a map, and the second part as
        // the stored string. Any non-null value in that map switches both app lists to empty sets.
        final android.util.Pair appListPair = getStringPair("setting_float_enabled_app_list", null);
        if (appListPair.first != null) {
            Map<Object, ?> objectMap = (Map<Object, ?>) appListPair.first;
            for (Object value : objectMap.values()) {
                if (value != null) {
                    hasFloatAppListMap = true;
                }
            }
        }
        if (hasFloatAppListMap) {
            floatEnabledApps = new HashSet<String>();
        } else if (appListPair.second == null) {
            floatEnabledApps = new HashSet<String>();
            if (GameConfig.sGamePackages != null && GameConfig.sGamePackages.size() > 0) {
                floatEnabledApps.addAll(GameConfig.sGamePackages);

            } else {
                floatEnabledApps.addAll(GameConfig.GAME_PACKAGES);
            }

        } else if ("".equals(appListPair.second)) {
            floatEnabledApps = new HashSet<String>();
        } else {
            // For example, the string 'a.b,c.d' yields the set {a.b, c.d}.
            String[] apps = ((String) appListPair.second).split(",");
            floatEnabledApps = new HashSet<String>(Arrays.asList(apps));
        }
        final android.util.Pair disableAppListPair = getStringPair(
                "setting_float_disable_app_list", null);
        // The map check runs on the enabled-list pair again, so a map there also leaves the
        // disabled set empty.
        boolean add = false;
        if (appListPair.first != null) {
            Map<Object, ?> objectMap = (Map<Object, ?>) appListPair.first;
            for (Object value : objectMap.values()) {
                if (value != null) {
                    add = true;
                }
            }
        }
        if (add) {
            this.floatDisabledApps = new HashSet<String>();
        } else if (disableAppListPair.second == null || "".equals(disableAppListPair.second)) {
            this.floatDisabledApps = new HashSet<String>();
        } else {
            String[] apps = ((String) disableAppListPair.second).split(",");
            this.floatDisabledApps = new HashSet<String>(Arrays.asList(apps));
        }

        // Only a stored 2 disables the float keyboard; the default 0 and any other value enable
        // it.
        floatKeyboardEnabled = getInt("float_keyboard_enabled", 0) != 2;

        // The default depends on the screen width in pixels, and 480 or less gives true.
        landKeyboardFull = getBoolean("setting_land_keyboard_full", PhoneInfoUtils
                .getDisplayMetrics(context).widthPixels <= 480);

        try {
            // The default volume is the first entry of the sound feedback array.
            keyPressSound = getInt("setting_key_press_sound",
                    Integer.parseInt(appContext.getResources().getStringArray(R.array.sound_feedback_volume_entry_values)[0]));
        } catch (Exception e) {
            throw new RuntimeException((ResourceLogUtil.obtainCurrentAssetPaths(appContext.getResources().getAssets())
                    + "Application:" + appContext + "," + ResourceLogUtil.obtainRuntimeExceptionLogs()), e);
        }
        // For example, lastVersion 1200 gives a default of true, while 0 or 1300 gives false. A
        // stored value takes precedence over this default.
        final int lastVersion = getLastVersion();
        englishCapitalizeEnabled = getBoolean("setting_english_capitalize_enable",
                (lastVersion > 0 && lastVersion <= 1272) ? true : false);

        // 高分屏默认字体大小设定为原来的90%
        if (DeviceUtil.isHighResolutionPhone(appContext)) {
            fontRatioSize = getFloat("setting_font_ratio_size", 0.9f);
        } else {
            fontRatioSize = getFloat("setting_font_ratio_size", 1.0f);
        }

        // Copies the layout id from RunConfig into this store only while the key is missing here;
        // later loads keep the copied value.
        if (!contains("current_layout_id")) {
            int layoutId = RunConfig.getInt("current_layout_id", 0);
            setInt("current_layout_id", layoutId);
        }
    }

    public float getFontRatioSize() {
        return fontRatioSize;
    }

    /**
     * Writes only when the value changes, so repeating a value causes no write. Most setters below
     * follow the same pattern.
     */
    public void setFontRatioSize(float fontRatioSize) {
        if (this.fontRatioSize != fontRatioSize) {
            this.fontRatioSize = fontRatioSize;
            setFloat("setting_font_ratio_size", fontRatioSize);
        }
    }

    public boolean isFloatKeyboardEnabled() {
        return floatKeyboardEnabled;
    }

    /**
     * FloatKeyboardState is notified on every call, even when the value is unchanged. Storage is
     * written only on a change, as 0 for enabled and 2 for disabled, matching how loadSettings
     * reads the key.
     */
    public void setFloatKeyboardEnabled(boolean enabled) {
        if (enabled) {
            FloatKeyboardState.activate();
        } else {
            FloatKeyboardState.deactivate();
        }
        if (floatKeyboardEnabled != enabled) {
            floatKeyboardEnabled = enabled;
            if (floatKeyboardEnabled) {
                setInt("float_keyboard_enabled", 0);
            } else {
                setInt("float_keyboard_enabled", 2);
            }
        }
    }

    /**
     * Static pass-throughs to the inherited store, for callers that have no instance.
     */
    public static boolean containsSetting(String key) {
        return contains(key);
    }

    public static boolean getBooleanSetting(String key) {
        return getBoolean(key);
    }

    public static void removeSetting(String key) {
        remove(key);
    }

    public static String getStringSetting(String key) {
        return Settings.getString(key);
    }

    public int getPunctuationStatus() {
        return punctuationStatus;

    }

    public void setPunctuationStatus(int punctuationStatus) {
        if (this.punctuationStatus != punctuationStatus) {
            this.punctuationStatus = punctuationStatus;
            setInt("speech_punctuation_status_key", punctuationStatus);
        }
    }

    public String getThemeId() {
        return themeId;
    }

    /**
     * A null id always passes the check and is written, while a non-null id is written only when
     * it differs. Each write is mirrored into StateConfig under str_skin_theme_id.
     */
    public void setThemeId(String themeId) {
        if (themeId == null || !themeId.equals(this.themeId)) {
            this.themeId = themeId;
            setString("theme_id", themeId);
            StateConfig.setString("str_skin_theme_id", themeId);
        }
    }

    /**
     * Adjusts the value against current switches before returning it. When
     * Settings.getYueTranslateOn is true, 1 becomes 35; when it is false, 35 becomes 1. These two
     * swaps change only the field. The values 36, 37 and 43 fall back to 0, 1 and 3 through
     * setSpeechLanguage, which also persists, whenever their BlcConfig value is not 1.
     */
    public int getSpeechLanguage() {
        if (speechLanguage == 1 && Settings.getYueTranslateOn()) {
            speechLanguage = 35;
        } else if (speechLanguage == 35 && !Settings.getYueTranslateOn()) {
            speechLanguage = 1;
        }else if(speechLanguage == 36) {
            if (BlcConfig.getConfigValue("010179") != 1) {
                setSpeechLanguage(0);
            }
        } else if (speechLanguage == 37) {
            if (BlcConfig.getConfigValue("010180") != 1) {
                setSpeechLanguage(1);
            }
        } else if (speechLanguage == 43) {
            if (BlcConfig.getConfigValue("010210") != 1) {
                setSpeechLanguage(3);
            }
        }
        return speechLanguage;
    }

    /**
     * Used by loadSettings and getSpeechLanguage to persist corrected values as well as by
     * callers.
     */
    public void setSpeechLanguage(int speechLanguage) {
        if (this.speechLanguage != speechLanguage) {
            this.speechLanguage = speechLanguage;
            setInt("speech_language_key", speechLanguage);
        }
    }

    public int getCheckNewVersion() {
        return checkNewVersion;
    }

    public void setCheckNewVersion(int type) {
        if (this.checkNewVersion != type) {
            this.checkNewVersion = type;
            setInt("setting_check_new_version", type);
        }
    }

    public int getBrushSize() {
        return brushSize;
    }

    public void setBrushSize(int brushSize) {
        if (this.brushSize != brushSize) {
            this.brushSize = brushSize;
            setInt("brush_size", brushSize);
        }
    }

    /**
     * Reads BlcConfig on every call to form the default, and a value saved through
     * setMixInputEnable overrides it. mixInputEnabled is refreshed as a side effect of each call.
     */
    public boolean isMixInputEnable() {
        mixInputEnabled = 1 == BlcConfig.getConfigValue("010111");
        boolean enable = getBoolean("setting_mix_input_enable", mixInputEnabled);
        if (Logging.isDebugLogging()) {
            Logging.d("SettingMainConcrete", "isMixInputEnable: " + enable
                    + ", blc = " + mixInputEnabled);
        }
        return enable;
    }

    /**
     * Writes on every call, without comparing to the current value.
     */
    public void setMixInputEnable(boolean enable) {
        if (Logging.isDebugLogging()) {
            Logging.d("SettingMainConcrete", "setMixInputEnable: " + enable);
        }
        setBoolean("setting_mix_input_enable", enable);
    }

    /**
     * Delegates to applyDefaultSettings, which subclasses can override because it is protected.
     */
    public void resetToDefaults(Context context) {
        applyDefaultSettings(context);
    }

    /**
     * Restores defaults through setters; most of those called here are not defined in this class.
     * Local setters keep their fields in step with storage. Resource arrays and dimensions are
     * read directly, so a missing resource throws out of this method without the diagnostic
     * wrapping used in loadSettings.
     */
    protected void applyDefaultSettings(Context context) {
        setKeyCapitalType(2);
        setFontRatioSize(1.0f);
        setFuzzyRule(0);
        setPinyinCloud(-2);
        setTraditionalChinese(false);
        setShowSuggestions(true);
        setSpaceSelectPredictEnable(false);
        setCursorChangeAssociateEnable(false);
        setQwertyCorrectionEnable(true);
        setMixInputEnable(1 == BlcConfig.getConfigValue("010111"));
        setMemorySingleWordEnable(true);
        setAutoAddSpaceEnable(false);
        setHardkeyboardEnglishInputEnable(false);
        setTaoBaoOneKeyGoSettings(true);
        setEnglishAutoCapitalize(false);
        setShuangpinSetting(0);

        setInputDisplayStyle(0);
        setBalloonEnable(false);
        setNightModeEnable(false);
        setHcrKeyboardSetting(1);
        setHcrCloudSetting(-1);
        setHcrPronunciationTipEnbale(true);
        setHcrRecgManner(0);
        setHcrBrushEffect(0);
        setHcrFinishDelayed(400);
        setHcrGestureEnable(false);

        setVadCheckTime(2F);
        setAitalkNetMode(3);

        setIgnorePeriod(false);
        setOpenPersonalizeVoice(false);
        setOpenAcpVoice(false);
        setPVoice(-1);
        setHotwordNotificationEnable(true);

        setSwypeEnable(false);
        setOpenCandNumber(true);
        setAssociativeWordUnfoldEnable(false);
        setUserExperienceSetting(-2);
        setDictAutoBackupSetting(1);

        setPortKeyboardHeight(0);
        setLandKeyboardHeight(-3);

        setSKinChangeShakeEnable(false);
        setSkinChangeCheckInterval(0);
        setSkinChangeNetKey(1);
        setmSearchNotificationEnable(true);
        setSearchSmartCardEnable(true);
        setNoticeAdRedPacketEnable(true);
        setSpaceSpeechMode(1);
        setSpaceSpeechAutoSend(false);
        setAccountAutoBackupStatus(0);
        setAccountAutoBackupItems(null);
        setVersionUpdateNoRef(0);
        // The brush color is removed rather than set, leaving no stored value for that key.
        remove("brush_color");
        setEngineEmojiInput(1);
        setEngineEmojiAssociate(1);
        setLongSpeechMode(false);
        // Reads the version key directly and applies the same 1 to 1272 rule as loadSettings.
        final int lastVersion = getInt("setting_last_version", 0);
        setEnglishCapitalizeEnabled((lastVersion > 0 && lastVersion <= 1272) ? true : false);
        setKeyPressSound(Integer.parseInt(context.getResources().getStringArray(R.array.sound_feedback_volume_entry_values)[0]));
        setVibrateDuration(0);
        String[] arrays = context.getResources().getStringArray(R.array.candidate_text_size_entry_values);
        // Applies the same middle-entry rule as loadSettings; for example, four values give index
        // 2.
        setCandidateTextSizeRatio(Integer.parseInt(arrays[(arrays.length) / 2]));
        keyboardThemeAlphas = new HashMap<String, AlphaEntry>();
        floatKeyboardAlphas = new HashMap<String, AlphaEntry>();

        setBrushSize((int) context.getResources().getDimension(R.dimen.DIP_6));
        setWriteSensitive(PhoneInfoUtils.isM9(context) ? 2 : 3);
        // Recomputed even when setWriteSensitive made no change, so the tolerance matches the
        // current sensitivity.
        realTouchTolerance = HandWriteUtils.generateRealTouchTolerance(this.writeSensitive, appContext, false);

        setSpeechLanguage(0);
        if (speechLanguage > 18) {
            speechLanguage = 0;
            setSpeechLanguage(speechLanguage);
        }

        setCheckNewVersion(3);
        setPunctuationStatus(0);

    }

    public int getCandidateTextSizeRatio() {
        return candidateTextSizeRatio;
    }

    public void setCandidateTextSizeRatio(int candidateTextSizeRatio) {
        if (this.candidateTextSizeRatio != candidateTextSizeRatio) {
            this.candidateTextSizeRatio = candidateTextSizeRatio;
            setInt("setting_candidate_text_size_ratio", candidateTextSizeRatio);
        }
    }

    public boolean isEnglishCapitalizeEnabled() {
        return englishCapitalizeEnabled;
    }

    public void setEnglishCapitalizeEnabled(boolean englishCapitalizeEnabled) {
        if (this.englishCapitalizeEnabled != englishCapitalizeEnabled) {
            this.englishCapitalizeEnabled = englishCapitalizeEnabled;
            setBoolean("setting_english_capitalize_enable", englishCapitalizeEnabled);
        }
    }

    public int getWriteSensitive() {
        return writeSensitive;
    }

    /**
     * Updates sensitivity and tolerance together before persisting; HandWriteUtils derives the
     * tolerance from the new sensitivity using appContext.
     */
    public void setWriteSensitive(int writeSensitive) {
        if (this.writeSensitive != writeSensitive) {
            this.writeSensitive = writeSensitive;
            this.realTouchTolerance = HandWriteUtils.generateRealTouchTolerance(writeSensitive, appContext, false);
            setInt("write_sensitive", writeSensitive);
        }
    }

    public int getRealTouchTolerance() {
        return realTouchTolerance;
    }

    public boolean isLandKeyboardFull() {
        return landKeyboardFull;
    }

    public void setLandKeyboardFull(boolean landKeyboardFull) {
        if (this.landKeyboardFull != landKeyboardFull) {
            this.landKeyboardFull = landKeyboardFull;
            setBoolean("setting_land_keyboard_full", landKeyboardFull);
        }
    }

    public int getKeyPressSound() {
        return keyPressSound;
    }

    public void setKeyPressSound(int keyPressSound) {
        if (this.keyPressSound != keyPressSound) {
            this.keyPressSound = keyPressSound;
            setInt("setting_key_press_sound", keyPressSound);
        }
    }

    /**
     * Returns 200 when no entry exists for the id.
     */
    public int getFloatKeyboardAlpha(String id) {
        final AlphaEntry entry = floatKeyboardAlphas.get(id);
        return entry != null ? entry.value : 200;
    }

    /**
     * Returns -1 when no alpha is stored for this theme.
     */
    public int getKeyboardThemeAlpha(String themeId) {
        final AlphaEntry entry = keyboardThemeAlphas.get(themeId);
        return entry != null ? entry.value : -1;
    }

    /**
     * Updates or creates the entry, stamps it with the current time, then rewrites the whole
     * stored string. Above ten entries a PriorityQueue polls the newest first, and only ten are
     * written. For example, with eleven themes the oldest is left out of storage, though it stays
     * in the map until the next load.
     */
    public void setKeyboardThemeAlpha(String id, int alpha) {
        AlphaEntry alphaEntry = keyboardThemeAlphas.get(id);
        if (alphaEntry == null) {
            alphaEntry = new AlphaEntry(id, alpha);
        } else {
            alphaEntry.value = alpha;
        }
        // The timestamp is refreshed on each call, so the entry just set ranks among the newest
        // and survives the cut to ten.
        alphaEntry.timestamp = System.currentTimeMillis();
        keyboardThemeAlphas.put(id, alphaEntry);

        final StringBuilder sb = new StringBuilder();
        int size = keyboardThemeAlphas.size();
        if (size > MAX_KEYBOARD_ALPHA_SIZE) {
            final PriorityQueue<AlphaEntry> queue = new PriorityQueue<AlphaEntry>(keyboardThemeAlphas.values());
            for (int i = 0; i < MAX_KEYBOARD_ALPHA_SIZE; i++) {
                final AlphaEntry entry = queue.poll();
                if (entry == null) {
                    break;
                }
                entry.appendTo(sb);
                sb.append(";");
            }
        } else {
            Collection<AlphaEntry> values = keyboardThemeAlphas.values();
            for (AlphaEntry value : values) {
                value.appendTo(sb);
                sb.append(";");
            }
        }
        // Each entry ends with ';', as in 'x,180,1000;'. The tokenizer in loadSettings yields no
        // empty token for the trailing separator.
        setString("setting_keyborad_theme_alpha", sb.toString());
    }

    public int getVibrateDuration() {
        return vibrateDuration;
    }

    public void setVibrateDuration(int vibrateDuration) {
        if (this.vibrateDuration != vibrateDuration) {
            this.vibrateDuration = vibrateDuration;
            setInt("setting_vibrate_duration", vibrateDuration);
        }
    }

    /**
     * Per-device vibrate durations, read at the start of loadSettings with defaults 4, 3 and 3;
     * each has a change-only setter below.
     */
    public int oppoRenoVibrateDuration;
    public int flymeVibrateDuration;
    public int mate30proVibrateDuration;

    public int getOppoRenoVibrateDuration() {
        return oppoRenoVibrateDuration;
    }

    public void setOppoRenoVibrateDuration(int vibrateDuration) {
        if (this.oppoRenoVibrateDuration != vibrateDuration) {
            this.oppoRenoVibrateDuration = vibrateDuration;
            setInt("setting_oppo_reno_vibrate_duration", vibrateDuration);
        }
    }

    public int getFlymeVibrateDuration() {
        return flymeVibrateDuration;
    }

    public void setFlymeVibrateDuration(int vibrateDuration) {
        if (this.flymeVibrateDuration != vibrateDuration) {
            this.flymeVibrateDuration = vibrateDuration;
            setInt("setting_flyme_vibrate_duration", vibrateDuration);
        }
    }

    public int getMate30proVibrateDuration() {
        return mate30proVibrateDuration;
    }

    public void setMate30proVibrateDuration(int vibrateDuration) {
        if (this.mate30proVibrateDuration != vibrateDuration) {
            this.mate30proVibrateDuration = vibrateDuration;
            setInt("setting_mate30pro_vibrate_duration", vibrateDuration);
        }
    }

    public Pair<Integer, Integer> getPortFloatLocation() {
        return portFloatLocation;
    }

    public Pair<Integer, Integer> getLandFloatLocation() {
        return landFloatLocation;
    }

    public Pair<Float, Float> getLandFloatOffsetRatio() {
        return landFloatOffsetRatio;
    }

    /**
     * Stored as 'width,height' by float string concatenation, the same form loadSettings parses;
     * for example, 0.25 and 0.5 store '0.25,0.5'. The Float parts are unboxed for the comparison.
     */
    public void setLandFloatOffsetRatio(float width, float height) {
        if (landFloatOffsetRatio.first != width || landFloatOffsetRatio.second != height) {
            landFloatOffsetRatio = new Pair<Float, Float>(width, height);
            setString("setting_land_float_keyborad_offset_ratio", width + "," + height);
        }
    }

    public Pair<Float, Float> getPortFloatOffsetRatio() {
        return portFloatOffsetRatio;
    }

    public void setPortFloatOffsetRatio(float width, float height) {
        if (portFloatOffsetRatio.first != width || portFloatOffsetRatio.second != height) {
            portFloatOffsetRatio = new Pair<Float, Float>(width, height);
            setString("setting_port_float_keyborad_offset_ratio", width + "," + height);
        }
    }

    /**
     * Delegates to saveAlphaEntry with the float map and its key, so the same newest-ten rule
     * applies.
     */
    public void setFloatKeyboardAlpha(String id, int alpha) {
         saveAlphaEntry(id, alpha, floatKeyboardAlphas, "setting_float_keyborad_theme_alpha");
    }

    /**
     * General form of the alpha save. It changes the given map in place and writes its newest
     * entries, serialized, under the given key.
     */
    public void saveAlphaEntry(String id, int alpha, HashMap<String, AlphaEntry> alphaHashMapCache, String key) {
        AlphaEntry alphaEntry = alphaHashMapCache.get(id);
        if (alphaEntry == null) {
            alphaEntry = new AlphaEntry(id, alpha);
        } else {
            alphaEntry.value = alpha;
        }
        alphaEntry.timestamp = System.currentTimeMillis();
        alphaHashMapCache.put(id, alphaEntry);

        final StringBuilder sb = new StringBuilder();
        int size = alphaHashMapCache.size();
        if (size > MAX_KEYBOARD_ALPHA_SIZE) {
            final PriorityQueue<AlphaEntry> queue = new PriorityQueue<AlphaEntry>(alphaHashMapCache.values());
            for (int i = 0; i < MAX_KEYBOARD_ALPHA_SIZE; i++) {
                final AlphaEntry entry = queue.poll();
                if (entry == null) {
                    break;
                }
                entry.appendTo(sb);
                sb.append(";");
            }
        } else {
            for (AlphaEntry entry : alphaHashMapCache.values()) {
                entry.appendTo(sb);
                sb.append(";");
            }
        }
        setString(key, sb.toString());
    }

    /**
     * Evaluated as explicitly enabled OR (not explicitly disabled AND listed in
     * GameConfig.sGamePackages), because && binds tighter than ||. For example, a game package in
     * neither set is enabled; after setFloatAppEnabled(pkg, false) it sits in the disabled set and
     * is not.
     */
    public boolean isFloatAppEnabled(String packageName) {
        return floatEnabledApps.contains(packageName) || !floatDisabledApps.contains(packageName) && GameConfig.sGamePackages != null && GameConfig.sGamePackages.contains(packageName);
    }

    public boolean isFloatAppDisabled(String packageName) {
        return floatDisabledApps.contains(packageName);
    }

    /**
     * Keeps the package in at most one set. Enabling adds it to the enabled set and removes it
     * from the disabled set, while disabling does the reverse. changed records whether either set
     * actually moved.
     */
    public void setFloatAppEnabled(String packageName, boolean enabled) {
        boolean changed = false;
        if (floatEnabledApps.contains(packageName) && !enabled) {
            changed = true;
            floatEnabledApps.remove(packageName);
        } else if (!floatEnabledApps.contains(packageName) && enabled) {
            changed = true;
            floatEnabledApps.add(packageName);
            floatDisabledApps.remove(packageName);
        }
        if (enabled) {
            // Set.add and Set.remove return whether the set changed, so a repeated call leaves
            // changed false and skips the write.
            changed |= floatDisabledApps.remove(packageName);
        } else {
            changed |= floatDisabledApps.add(packageName);
        }
        // When the stored list was in map form, changes stay in memory only. An emptied set is
        // written as '', so loadSettings keeps it empty instead of seeding game packages again.
        if (changed && !hasFloatAppListMap) {
            if (floatEnabledApps.size() == 0) {
                setString("setting_float_enabled_app_list", "");
            } else {
                StringBuilder sb = new StringBuilder();
                for (String s : floatEnabledApps) {
                    sb.append(s).append(",");
                }
                // Drops the trailing comma; the set is non-empty here, so at least one comma
                // exists.
                sb.deleteCharAt(sb.length() - 1);
                setString("setting_float_enabled_app_list", sb.toString());
            }
            if (floatDisabledApps.size() == 0) {
                setString("setting_float_disable_app_list", "");
            } else {
                StringBuilder sb = new StringBuilder();
                for (String s : floatDisabledApps) {
                    sb.append(s).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                setString("setting_float_disable_app_list", sb.toString());
            }
        }
    }

    public void setExtraString(String extraString) {
        this.extraString = extraString;
    }

    public String getExtraString() {
        return extraString;
    }

    /**
     * Adds the listener to the static registry in Settings, as the constructor does;
     * unregisterListener removes it again.
     */
    public void registerListener(OnOutConfigListener listener) {
        Settings.registerDataListener(null, listener);
    }

    public void unregisterListener(OnOutConfigListener listener) {
        Settings.unregisterDataListener(listener);
    }

    /**
     * Copies the inherited user experience value into AssistSettings under
     * user_experence_for_phone.
     */
    public void syncUserExperience() {
        final int status = getUserExperienceSetting();
        AssistSettings.setInt("user_experence_for_phone", status);
    }

    /**
     * An alpha value for one theme or float id, with the time it was last set. As a non-static
     * inner class, each instance belongs to an enclosing KeyboardSettings.
     */
    public class AlphaEntry implements Comparable<AlphaEntry> {
        public String name;
        public int value;
        public long timestamp;

        AlphaEntry() {
        }

        /**
         * Stamps the time at construction; the save methods in this class then stamp it again.
         */
        AlphaEntry(String name, int value) {
            this.name = name;
            this.value = value;
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * Accepts 'name,value,timestamp'. Fewer than three tokens, or a value or timestamp that is
         * not a number, returns false and leaves the fields unchanged. Tokens after the third are
         * ignored. For example, 'abc,180,1000' sets name abc, value 180 and timestamp 1000.
         */
        public boolean parse(String data) {
            if (!TextUtils.isEmpty(data)) {
                final StringTokenizer st = new StringTokenizer(data, ",", false);
                if (st.countTokens() >= 3) {
                    try {
                        final String nameNew = st.nextToken();
                        final int valueNew = Integer.parseInt(st.nextToken());
                        final long timeNew = Long.parseLong(st.nextToken());
                        name = nameNew;
                        value = valueNew;
                        timestamp = timeNew;
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
            return false;
        }

        /**
         * Writes the inverse of parse without the ';' separator, which callers append.
         */
        public void appendTo(StringBuilder sb) {
            sb.append(name).append(",").append(value).append(",").append(timestamp);
        }

        /**
         * Reverse time order, so a later timestamp compares as smaller and a PriorityQueue polls
         * the newest first. For example, comparing the entry with timestamp 5 against one with 9
         * gives 1, which places 5 after 9.
         */
        public int compareByTime(AlphaEntry o) {
            return timestamp < o.timestamp ? 1 : (timestamp > o.timestamp ? -1 : 0);
        }

        /**
         * Natural order is by timestamp alone, so names and values do not affect ordering.
         */
        @Override
        public int compareTo(AlphaEntry another) {
            return compareByTime(another);
        }
    }
}
