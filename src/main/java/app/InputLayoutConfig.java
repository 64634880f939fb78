/*
 * Keeps the keyboard layout settings in memory, read from RunConfig by loadConfig, which the
 * constructor calls, with defaults for missing keys. Per-mode layouts are SparseIntArrays keyed by
 * input mode and stored as strings through StringUtils; the setters compare with the current field
 * before writing to RunConfig. Getters return field values without rereading RunConfig.
 * migrateLegacySettings moves older settings from SettingMainConcrete or old RunConfig keys into
 * the new keys and refreshes the fields, and migrateAssistSettings moves a fixed list of keys from
 * RunConfig into AssistSettings.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 键盘区域版面设置配置项类。
 * <p>
 *   键盘版面设置的配置类，包括版本号、键盘版面类型、各输入模式的版面、
 *   输入模式方式、表情分类等。
 * </p>
 */
public class InputLayoutConfig extends RunConfig {

    //----------------------------键盘版面----------------------------------------//
    private Context appContext;
    private int userVersionCode;
    private boolean translateShareGuideShown;
    /**
     * layoutType and floatLandscapeLayoutType are the overall layout types for the normal and
     * floating-landscape keyboards, chosen between by getCurrentLayoutType.
     */
    private int layoutType;
    private int floatLandscapeLayoutType;
    /**
     * The landscape, portrait, floating-landscape and URL maps each map an input mode to a layout
     * type; every lookup uses -1 when a mode has no entry.
     */
    private SparseIntArray landscapeLayoutMap;
    private SparseIntArray layoutMap;
    private SparseIntArray floatLandscapeLayoutMap;
    private SparseIntArray urlLandscapeLayoutMap;
    private SparseIntArray urlLayoutMap;
    /**
     * Methods of the first and second input mode; loadConfig keeps at least two entries.
     */
    private int[] inputModeMethods;
    private String expressionTagSelect;

    /**
     * 构造函数。
     */
    public InputLayoutConfig(Context context) {
        // The application context is kept so getCurrentLayoutType can check orientation later
        // without holding the caller's context.
        appContext = context.getApplicationContext();
        loadConfig(appContext);
    }

    /**
     * 从配置中读取配置项
     *
     * @param context 应用上下文。
     */
    protected void loadConfig(Context context) {
        //版本相关
        int currentVersionCode = PackageUtils.getAppVersionCode(context.getPackageName(), context);
        // The stored code is written back only when it equals the current one, which includes a
        // first run where nothing is stored; after an upgrade from 100 to 120 the stored 100 is
        // kept and returned by getUserVersionCode.
        userVersionCode = RunConfig.getInt("user_ver_code", currentVersionCode);
        if (currentVersionCode == userVersionCode) {
            RunConfig.setInt("user_ver_code", currentVersionCode);
        }

        int lastShowNewVerCode = RunConfig.getLastSauNewUpgradeVersion();
        // A recorded upgrade version is cleared once the running app has reached it: recorded 130
        // with current 130 resets both values to -1 and the check time to now, while current 120
        // leaves them.
        if (currentVersionCode >= lastShowNewVerCode && lastShowNewVerCode != -1) {
            RunConfig.setLastSauNewUpgradeVersion(-1);
            RunConfig.setAboutHasShowSauUpgradeVersion(-1);
            RunConfig.setLastCheckSauNewVersionTime(System.currentTimeMillis());
        }

        // A stored flag wins; without one the guide counts as shown after three or more successful
        // translations.
        translateShareGuideShown = RunConfig.getBoolean("translate_share_guide_shown",
                RunConfig.getInt("translate_success_times", 0) > 2);

        //兼容老版本版面设置
        int defaultType, defaultFloatLandType;
        // Old layout id 2 maps to type 2 for both defaults, anything else to 0 and 6; these
        // defaults apply only when the newer keys are absent.
        if (RunConfig.getInt("current_layout_id", 0) == 2) {
            defaultType = 2;
            defaultFloatLandType = 2;
        } else {
            defaultType = 0;
            defaultFloatLandType = 6;
        }
        layoutType = RunConfig.getInt("current_layout_type", defaultType);
        floatLandscapeLayoutType = RunConfig.getInt("current_layout_type_float_land",
                defaultFloatLandType);

        //新版键盘版面设置
        landscapeLayoutMap = StringUtils.stringToIntMap(RunConfig.getString(
                "new_input_mode_layout_landcape", null));
        layoutMap = StringUtils.stringToIntMap(RunConfig.getString("new_input_mode_layout", null));
        //悬浮横屏
        String floatLandscape = RunConfig.getString("new_input_mode_layout_float_landscape", null);
        // Without a stored floating map one is built: mode 0 copies the portrait layout of mode 0
        // unless it is missing or 0, in which case 6 is used, and modes 1, 2 and 3 get fixed
        // types. Portrait {0:3} gives {0:3, 1:1, 2:7, 3:5}.
        if (TextUtils.isEmpty(floatLandscape)) {
            floatLandscapeLayoutMap = new SparseIntArray();
            int text = layoutMap.get(0, -1);
            if (text == -1 || text == 0) {
                text = 6;
            }
            floatLandscapeLayoutMap.put(0, text);
            floatLandscapeLayoutMap.put(2, 7);
            floatLandscapeLayoutMap.put(1, 1);
            floatLandscapeLayoutMap.put(3, 5);
        } else {
            floatLandscapeLayoutMap = StringUtils.stringToIntMap(floatLandscape);
        }


        urlLandscapeLayoutMap = StringUtils.stringToIntMap(RunConfig.getString(
                "new_input_mode_url_layout_landcape", null));
        urlLayoutMap = StringUtils.stringToIntMap(RunConfig.getString("new_input_mode_url_layout", null));

        //键盘输入模式
        inputModeMethods = StringUtils.splitInt(
                RunConfig.getString("new_input_mode_method", null), ',');
        // A result with fewer than two entries is replaced by {0, 1} so indexes 0 and 1 exist for
        // the setter and the migration.
        if (inputModeMethods.length < 2) {
            inputModeMethods = new int[2];
            inputModeMethods[0] = 0;
            inputModeMethods[1] = 1;
        }

        //表情分类
        expressionTagSelect = RunConfig.getString("expression_tag_select2",
                RunConfig.getString("expression_tag_select", null));
    }

    /**
     * 返回表情分类。
     */
    public String getExpressionTag() {
        return expressionTagSelect;
    }

    /**
     * 设置表情分类。
     *
     * @param tag 表情分类。
     */
    public void setExpressionTag(String tag) {
        if (expressionTagSelect == null || !expressionTagSelect.equals(tag)) {
            expressionTagSelect = tag;
            RunConfig.setString("expression_tag_select2", tag);
        }
    }

    /**
     * 获取保存的用户版本号，未保存时为当前应用版本号
     *
     * @return 用户版本号
     */
    public int getUserVersionCode() {
        return userVersionCode;
    }

    /**
     * 返回当前键盘版面类型
     *
     * @return 当前键盘版面的类型值。
     */
    public int getCurrentLayoutType() {
        // The floating-landscape type is used only when the floating keyboard is available and the
        // device is in landscape; in every other case the normal type is returned.
        return FloatKeyboardState.isFloatAvailable() && PhoneInfoUtils.isLandscape(appContext)
                ? floatLandscapeLayoutType : layoutType;
    }

    /**
     * 保存当前键盘版面类型。
     *
     * @param type 键盘版面类型。
     */
    public void setLayoutType(int type, boolean isLandscapeFloat) {
        // The flag picks which of the two types and keys is changed; the other stays as is.
        if (isLandscapeFloat) {
            if (floatLandscapeLayoutType != type) {
                floatLandscapeLayoutType = type;
                RunConfig.setInt("current_layout_type_float_land", floatLandscapeLayoutType);
            }
        } else {
            if (layoutType != type) {
                layoutType = type;
                RunConfig.setInt("current_layout_type", layoutType);
            }
        }

    }

    /**
     * 获取指定输入模式的键盘版面。
     *
     * @param inputmode 指定输入模式。
     * @return 版面类型。
     */
    public int getInputModeLayout(int inputmode, boolean isLandscape) {
        return (isLandscape) ? landscapeLayoutMap.get(inputmode, -1) : layoutMap.get(inputmode, -1);
    }

    /**
     * 设置指定输入模式的键盘版面
     *
     * @param inputmode 指定输入模式。
     * @param type      版面类型。
     */
    public void setInputModeLayout(int inputmode, int type, boolean isLandscape) {
        // Each change rewrites the whole map for that orientation as one string.
        if (isLandscape) {
            if (landscapeLayoutMap.get(inputmode, -1) != type) {
                landscapeLayoutMap.put(inputmode, type);
                RunConfig.setString("new_input_mode_layout_landcape",
                        StringUtils.intMapToString(landscapeLayoutMap));
            }
        } else {
            if (layoutMap.get(inputmode, -1) != type) {
                layoutMap.put(inputmode, type);
                RunConfig.setString("new_input_mode_layout",
                        StringUtils.intMapToString(layoutMap));
            }
        }

    }

    /**
     * 获取指定输入模式的悬浮窗键盘版面。
     *
     * @param inputmode 指定输入模式。
     * @return 悬浮窗键盘版面。
     */
    public int getFloatLayoutType(int inputmode) {
        return floatLandscapeLayoutMap.get(inputmode, -1);
    }

    /**
     * 设置指定输入模式的悬浮窗键盘版面
     *
     * @param inputmode 指定输入模式。
     * @param type      悬浮窗键盘版面。
     */
    public void setFloatLayoutType(int inputmode, int type) {
        // Type 4 is never saved into the floating map, so such a call changes nothing.
        if (floatLandscapeLayoutMap.get(inputmode, -1) != type
                //版面类型4不保存为悬浮窗版面
                && type != 4) {
            floatLandscapeLayoutMap.put(inputmode, type);
            RunConfig.setString("new_input_mode_layout_float_landscape",
                    StringUtils.intMapToString(floatLandscapeLayoutMap));
        }
    }

    /**
     * 获取指定输入模式的URL键盘版面。
     *
     * @param inputmode 指定输入模式。
     * @return 版面类型。
     */
    public int getInputModeUrlLayout(int inputmode, boolean isLandscape) {
        return (isLandscape) ? urlLandscapeLayoutMap.get(inputmode, -1) :
                urlLayoutMap.get(inputmode, -1);
    }

    /**
     * 设置指定输入模式的URL键盘版面
     *
     * @param inputmode 指定输入模式。
     * @param type      版面类型。
     */
    public void setInputModeUrlLayout(int inputmode, int type, boolean isLandscape) {
        // URL layouts follow the same pattern under their own keys.
        if (isLandscape) {
            if (urlLandscapeLayoutMap.get(inputmode, -1) != type) {
                urlLandscapeLayoutMap.put(inputmode, type);
                RunConfig.setString("new_input_mode_url_layout_landcape",
                        StringUtils.intMapToString(urlLandscapeLayoutMap));
            }
        } else {
            if (urlLayoutMap.get(inputmode, -1) != type) {
                urlLayoutMap.put(inputmode, type);
                RunConfig.setString("new_input_mode_url_layout",
                        StringUtils.intMapToString(urlLayoutMap));
            }
        }
    }

    /**
     * 获取第一和第二个输入模式的方式
     *
     * @return 输入模式的方式
     */
    public int[] getInputModeMethods() {
        // The internal array itself is returned; writing into it changes the in-memory value
        // without saving it.
        return inputModeMethods;
    }

    /**
     * 设置第一和第二个输入模式的方式
     */
    public void setInputModeMethods(int method0, int method1) {
        // The array is created if needed so both slots can be written before the pair is saved as
        // comma-separated text.
        if (inputModeMethods != null && inputModeMethods[0] == method0
                && inputModeMethods[1] == method1) {
            return;
        } else if (inputModeMethods == null) {
            inputModeMethods = new int[2];
        }
        inputModeMethods[0] = method0;
        inputModeMethods[1] = method1;
        RunConfig.setString("new_input_mode_method",
                StringUtils.intArrayToString(',', method0, method1));
    }


    /**
     * 将以SettingMainConcrete类保存的设置项转为RunConfig来保存。
     *
     * @param cfg SettingMainConcrete对象。
     */
    public void migrateLegacySettings(SettingMainConcrete cfg) {
        // Each new key is filled only while it is absent. A value from SettingMainConcrete is
        // taken as already in the new format (dataType 1) and its old entry is removed; otherwise
        // an old RunConfig value is converted (dataType 0). The URL keys have no RunConfig
        // fallback.
        if (RunConfig.getString("new_input_mode_layout_landcape") == null) {
            String value = SettingMainConcrete.getStringValue("input_mode_layout_landcape");
            if (value != null) {
                migrateLegacySetting("input_mode_layout_landcape", value, 1);
                SettingMainConcrete.removeSetting("input_mode_layout_landcape");
            } else {
                if (RunConfig.getString("input_mode_layout_landcape") != null) {
                    migrateLegacySetting("input_mode_layout_landcape",
                            RunConfig.getString("input_mode_layout_landcape"), 0);
                }
                // The old landscape key is removed even when it held nothing, unlike the portrait
                // and method keys, which are removed only after a conversion.
                RunConfig.remove("input_mode_layout_landcape");
            }
        }
        if (RunConfig.getString("new_input_mode_layout") == null) {
            String value = SettingMainConcrete.getStringValue("input_mode_layout");
            if (value != null) {
                migrateLegacySetting("input_mode_layout", value, 1);
                SettingMainConcrete.removeSetting("input_mode_layout");
            } else if (RunConfig.getString("input_mode_layout") != null) {
                migrateLegacySetting("input_mode_layout",
                        RunConfig.getString("input_mode_layout"), 0);
                RunConfig.remove("input_mode_layout");
            }
        }
        if (RunConfig.getString("new_input_mode_url_layout_landcape") == null) {
            String value = SettingMainConcrete.getStringValue("input_mode_url_layout_landcape");
            if (value != null) {
                migrateLegacySetting("input_mode_url_layout_landcape", value, 1);
                SettingMainConcrete.removeSetting("input_mode_url_layout_landcape");
            }
        }
        if (RunConfig.getString("new_input_mode_url_layout") == null) {
            String value = SettingMainConcrete.getStringValue("input_mode_url_layout");
            if (value != null) {
                migrateLegacySetting("input_mode_url_layout", value, 1);
                SettingMainConcrete.removeSetting("input_mode_url_layout");
            }
        }
        if (RunConfig.getString("new_input_mode_method") == null) {
            String value = SettingMainConcrete.getStringValue("input_mode_method");
            if (value != null) {
                migrateLegacySetting("input_mode_method", value, 1);
                SettingMainConcrete.removeSetting("input_mode_method");
            } else if (RunConfig.getString("input_mode_method") != null) {
                migrateLegacySetting("input_mode_method",
                        RunConfig.getString("input_mode_method"), 0);
                RunConfig.remove("input_mode_method");
            }
        }
        // This setting is checked with contains rather than a null test, so a stored false still
        // counts as present.
        if (!RunConfig.contains("new_is_chinese_method_mode")) {
            if (SettingMainConcrete.hasSetting("is_chinese_method_mode")) {
                migrateLegacySetting("is_chinese_method_mode",
                        SettingMainConcrete.getBooleanValue("is_chinese_method_mode"), 1);
                SettingMainConcrete.removeSetting("is_chinese_method_mode");
            } else if (RunConfig.contains("is_chinese_method_mode")) {
                migrateLegacySetting("is_chinese_method_mode",
                        RunConfig.getBoolean("is_chinese_method_mode"), 0);
                RunConfig.remove("is_chinese_method_mode");
            }
        }
    }

    /**
     * Copies one legacy value into its new key and the matching field. dataType 1 stores the text
     * as given; dataType 0 rebuilds a layout map by passing each old mode through
     * RunConfig.getNewMethodType and each old type through getNewInputLayoutType with the new
     * mode.
     */
    private void migrateLegacySetting(String key, Object value, int dataType) {
        if (key.equals("input_mode_layout_landcape")) {
            SparseIntArray sparseArray = StringUtils.stringToIntMap((String) value);
            if (dataType == 0) {
                SparseIntArray newSparseArray = new SparseIntArray();
                int inputMode;
                int inputType;
                int newType;
                for (int i = 0; i < sparseArray.size(); i++) {
                    inputMode = sparseArray.keyAt(i);
                    inputType = sparseArray.get(inputMode);
                    inputMode = RunConfig.getNewMethodType(inputMode);
                    newType = RunConfig.getNewInputLayoutType(inputMode, inputType);
                    // append keeps the map correct even if the converted modes are no longer in
                    // increasing order.
                    newSparseArray.append(inputMode, newType);
                }
                RunConfig.setString("new_input_mode_layout_landcape",
                        StringUtils.intMapToString(newSparseArray));
                landscapeLayoutMap = newSparseArray;
            } else {
                RunConfig.setString("new_input_mode_layout_landcape", (String) value);
                landscapeLayoutMap = sparseArray;
            }
        } else if (key.equals("input_mode_layout")) {
            SparseIntArray sparseArray = StringUtils.stringToIntMap((String) value);
            if (dataType == 0) {
                SparseIntArray newSparseArray = new SparseIntArray();
                int inputMode;
                int inputType;
                int newType;
                for (int i = 0; i < sparseArray.size(); i++) {
                    inputMode = sparseArray.keyAt(i);
                    inputType = sparseArray.get(inputMode);
                    inputMode = RunConfig.getNewMethodType(inputMode);
                    newType = RunConfig.getNewInputLayoutType(inputMode, inputType);
                    newSparseArray.append(inputMode, newType);
                }
                RunConfig.setString("new_input_mode_layout",
                        StringUtils.intMapToString(newSparseArray));
                layoutMap = newSparseArray;
            } else {
                RunConfig.setString("new_input_mode_layout", (String) value);
                layoutMap = sparseArray;
            }
        } else if (key.equals(
                "input_mode_url_layout_landcape")) {
            RunConfig.setString("new_input_mode_url_layout_landcape", (String) value);
            urlLandscapeLayoutMap = StringUtils.stringToIntMap((String) value);
        } else if (key.equals("input_mode_url_layout")) {
            RunConfig.setString("new_input_mode_url_layout", (String) value);
            urlLayoutMap = StringUtils.stringToIntMap((String) value);
        } else if (key.equals("input_mode_method")) {
            // Old method codes map 1 to 0, 2 to 2, 3 to 3, 4 to 1 and 6 to 4; any other code
            // becomes 0 in the first slot and 1 in the second, so old text "4,6" gives {1, 4}. The
            // old text needs at least two entries, and the array from loadConfig is overwritten in
            // place.
            if (dataType == 0) {
                //运行时配置读取的老版本输入方式
                int[] modes = StringUtils.splitInt((String) value, ',');
                for (int i = 0; i < 2; i++) {
                    if (modes[i] == 1) {
                        inputModeMethods[i] = 0;
                    } else if (modes[i] == 2) {
                        inputModeMethods[i] = 2;
                    } else if (modes[i] == 3) {
                        inputModeMethods[i] = 3;
                    } else if (modes[i] == 4) {
                        inputModeMethods[i] = 1;
                    } else if (modes[i] == 6) {
                        inputModeMethods[i] = 4;
                    } else if (i == 0) {
                        inputModeMethods[i] = 0;
                    } else if (i == 1) {
                        inputModeMethods[i] = 1;
                    }
                    RunConfig.setString("new_input_mode_method",
                            StringUtils.intArrayToString(',',
                                    inputModeMethods[0], inputModeMethods[1]));
                }
            } else {
                RunConfig.setString("new_input_mode_method", (String) value);
                inputModeMethods = StringUtils.splitInt((String) value, ',');
            }
        } else if (key.equals("is_chinese_method_mode")) {
            // Besides being stored under the new key, the value is also applied through
            // RunConfig.setChineseMethod.
            RunConfig.setBoolean("new_is_chinese_method_mode",
                    (Boolean) value);
            RunConfig.setChineseMethod((Boolean) value);
        }
    }

    /**
     * 将RunConfig中保存的语音助手设置项转移到AssistSettings中保存，并加密保存terminal_caller。
     */
    public void migrateAssistSettings() {
        // The caller value is encrypted with DesUtils using the string terminal_caller_jiami and
        // stored under that name first, so the move below carries the encrypted copy into
        // AssistSettings.
        String terminal_caller = RunConfig.getString("terminal_caller");
        if (!StringUtils.isEmpty(terminal_caller)) {
            RunConfig.remove("terminal_caller");
            RunConfig.setString("terminal_caller_jiami",
                    DesUtils.encryptStr(terminal_caller, "terminal_caller_jiami"));
        }
        // The helpers' boolean results are not used here; a key absent from RunConfig is simply
        // skipped.
        moveStringToAssist("setting_user_id");
        moveStringToAssist("setting_user_account");
        moveStringToAssist("terminal_login_sid");
        moveStringToAssist("terminal_caller_jiami");
        moveLongToAssist("last_check_menu_time");
        moveLongToAssist("last_check_blc_time");
        moveLongToAssist("last_get_config_alarm_time");
        moveLongToAssist("last_get_config_time");
        moveLongToAssist("last_get_notify_time");
        moveLongToAssist("pic_last_clean_time2");
        moveLongToAssist("permission_last_update_time");

        moveStringToAssist("terminal_uid");
        moveBooleanToAssist("terminal_newuser");
        moveLongToAssist("terminal_first_install_time");
        moveLongToAssist("last_get_caller_time");
        moveLongToAssist("last_upload_time");
        moveIntToAssist("setting_last_version_newfeature");
        moveLongToAssist("last_wake_linxi_time");

        moveLongToAssist("last_get_logctrl_time");
        moveLongToAssist("hotword_notice_key");
        moveIntToAssist("key_notice_state");
        moveLongToAssist("key_notice_state_lasttime");
        moveStringToAssist("imestate");
        moveStringToAssist("sgimestate");
        moveStringToAssist("bdimestate");
        moveStringToAssist("pkgpath");
        moveStringToAssist("lx_version");
        moveStringToAssist("sg_version");
        moveStringToAssist("bd_version");

        moveStringToAssist("initial_downfrom");
        moveStringToAssist("initial_version");
        moveLongToAssist("update_notification_time");
        moveLongToAssist("last_install_trigger_time");
        moveStringToAssist("terminal_uuid");
        moveStringToAssist("defaultcaidan_tip_shown");
    }

    /**
     * Returns false when the key is absent; an empty string is not copied, but the key is still
     * removed.
     */
    private boolean moveStringToAssist(String key) {
        if (!RunConfig.contains(key)) {
            return false;
        }
        String value = RunConfig.getString(key, null);
        if (!StringUtils.isEmpty(value)) {
            AssistSettings.setString(key, value);
        }
        RunConfig.remove(key);
        return true;
    }

    /**
     * The value is copied with 0 as the read default and the RunConfig entry is then removed; true
     * means a value was moved.
     */
    private boolean moveLongToAssist(String key) {
        if (!RunConfig.contains(key)) {
            return false;
        }
        AssistSettings.setLong(key, RunConfig.getLong(key, 0L));
        RunConfig.remove(key);
        return true;
    }

    /**
     * Same move for int and boolean values, with 0 and false as read defaults.
     */
    private boolean moveIntToAssist(String key) {
        if (RunConfig.contains(key)) {
            AssistSettings.setInt(key, RunConfig.getInt(key, 0));
            RunConfig.remove(key);
            return true;
        }
        return false;
    }

    private boolean moveBooleanToAssist(String key) {
        if (RunConfig.contains(key)) {
            AssistSettings.setBoolean(key, RunConfig.getBoolean(key, false));
            RunConfig.remove(key);
            return true;
        }
        return false;
    }
}
