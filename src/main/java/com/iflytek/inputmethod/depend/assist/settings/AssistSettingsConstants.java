/*
 * Holds the name of a settings file together with the string keys and int intervals that other
 * code uses to write and read assist settings. The class has only public static final values, so
 * it keeps no state and needs no call order; being final, it cannot be subclassed. For each key,
 * the String value is what gets persisted, not the constant's name. Renaming a constant therefore
 * changes nothing stored, but editing a value makes entries saved under the old text unreachable.
 * These are compile-time constants, so the compiler copies their values into the classes that use
 * them, and any class referencing a changed value must be rebuilt.
 */
package com.iflytek.inputmethod.depend.assist.settings;

/**
 * Constants used for the assistsettings.xml.
 */
public final class AssistSettingsConstants {

    /**
     * sharepref file name
     */
    public static final String ASSIST_FILE_NAME = "assistsettings.xml";

    /*
     * 提示查看热词笔记key
     */
    public static final String HOTWORD_NOTICE_KEY = "hotword_notice_key";
    /**
     * The notice time and tip count sit under separate keys from the notice key above, so each can
     * be read, updated or cleared on its own without touching the others.
     */
    public static final String LAST_NOTICE_TIME = "last_notice_time";
    public static final String LAST_NOTICE_TIP_COUNT = "last_notice_tip_count";

    /*
     * 更新周期
     */
    public static final String LAST_VERSION_KEY = "setting_last_version_newfeature";
    /**
     * This key's text differs from that of LAST_VERSION_KEY, so the two version values live as
     * separate entries even though their names look alike; the same holds for the id and account
     * keys below.
     */
    public static final String LAST_UPDATE_VERSION_KEY = "setting_last_update_version";
    public static final String USER_ID_KEY = "setting_user_id";
    public static final String USER_ACCOUNT_KEY = "setting_user_account";

    /**
     * The names here end in TIME, but this class fixes neither the type nor the unit of the stored
     * value; the code that writes each key decides that, and readers must match it.
     */
    public static final String LAST_GET_SEARCH_CONFIG_TIME = "last_get_search_config_time";
    public static final String LAST_GET_SEARCH_CONFIG_YUYINCAIDAN_TIME = "last_get_search_config_yuyincaidan_time";
    public static final String LAST_GET_CANDIDATE_AD_WORD_TIME = "last_get_candidate_ad_word_time";
    public static final String LAST_GET_DISTRICT_DICT_TIME = "last_get_district_dict_time";

    /**
     * The key text ends in 2 while the constant name does not, and lookups go by the text. Values
     * saved under any other spelling are not seen through this constant.
     */
    public static final String PIC_LAST_CLEAN_TIME = "pic_last_clean_time2";

    /*
     * 日志config管理
     */
    public static final String LAST_CHECK_NEW_HOTWORD_TIME = "last_check_new_word_time";
    public static final String TERMINAL_NEWUSER = "terminal_newuser";
    public static final String TERMINAL_LOGIN_SID = "terminal_login_sid";
    public static final String TERMINAL_UID = "terminal_uid";
    public static final String TERMINAL_UUID = "terminal_uuid"; //device_id;
    public static final String TERMINAL_CALLER = "terminal_caller";
    /**
     * This is a separate key from TERMINAL_CALLER, so the two caller values are held as two
     * independent entries, and writing one does not replace the other.
     */
    public static final String TERMINAL_CALLER_DES = "terminal_caller_jiami";
    public static final String TERMINAL_FIRST_INSTALL_TIME = "terminal_first_install_time";
    public static final String LAST_CHECK_MENU_TIME = "last_check_menu_time";
    public static final String LAST_CHECK_BLC_TIME = "last_check_blc_time";
    public static final String LAST_CHECK_NEW_VERSION_TIME = "last_check_new_version_time";
    public static final String LAST_GET_HOME_TIME = "last_get_home_time";
    public static final String LAST_CHECK_SUBSCRIBE_SKIN_TIME = "last_check_subscribe_skin_time";
    public static final String LAST_SUBSCRIBE_SKIN_MSG_ID = "last_subscribe_skin_msg_id";
    public static final String LAST_CHECK_NEW_AITALK_TIME = "last_check_new_aitalk_time";
    public static final String LAST_CHECK_NEW_PLUGIN_TIME = "last_check_new_plugin_time";
    public static final String LAST_CHECK_NEW_SKIN_TIME = "last_check_new_skin_time";
    public static final String LAST_CHECK_DC_TIME = "last_check_dc_time";
    public static final String LAST_CHECK_HCI_TIME = "last_check_hci_time";
    public static final String LAST_CHECK_RNNENGINE_TIME = "last_check_rnnengine_time";
    public static final String LAST_CHECK_AIENGINE_TIME = "last_check_aiengine_time";
    public static final String LAST_CHECK_ONLINE_EMOTICON_TIME = "last_check_online_emoticon_time";
    public static final String LAST_GET_HCI_RNN_TIME = "last_get_hci_rnn_time";
    public static final String LAST_GET_HCI_AI_TIME = "last_get_hci_ai_time";
    public static final String LAST_GET_HCI_PLUGIN_TIME = "last_get_hci_plugin_time";
    public static final String LAST_GET_HCI_SEARCH_TIME = "last_get_hci_search_time";
    public static final String LAST_GET_HCI_THEME_TIME = "last_get_hci_theme_time";
    public static final String LAST_GET_HCI_HOTWORD_TIME = "last_get_hci_hotword_time";
    public static final String LAST_GET_HCI_VERSION_TIME = "last_get_hci_version_time";
    public static final String LAST_GET_HCI_BUNDLE_TIME = "last_get_hci_bundle_time";
    public static final String LAST_GET_HCI_PERMISSION_TIME = "last_get_hci_permission_time";
    public static final String LAST_UPDATE_PERMISSION_TIME = "last_update_permission_time";
    public static final String LAST_WAKE_LINXI_TIME = "last_wake_linxi_time";
    public static final String LAST_GET_HCI_AITALK_TIME = "last_get_hci_aitalk_time";
    public static final String LAST_GET_CONFIG_TIME = "last_get_config_time";
    public static final String LAST_GET_LOGCTRL_TIME = "last_get_logctrl_time";
    public static final String LAST_UPLOAD_LOG_TIME = "last_upload_log_time";
    public static final String LAST_UPLOAD_TIME = "last_upload_time";
    /**
     * The constant name and its key text are spelled differently. Code should reference this
     * constant rather than retype the text from the name, or the lookup will address a different,
     * empty entry.
     */
    public static final String NEW_USER_LOG_FIRST_REOCDE_TIME = "new_user_log_first_recode_time";
    public static final String NEW_USER_LOG_EXPIRE_TIME = "new_user_log_expire_time";
    public static final String LAST_UPLOAD_MONITOR_TIME = "last_upload_monitor_time";
    public static final String LAST_GET_HCI_CANDIDATE_AD_WORD_TIME = "last_get_hci_candidate_ad_word_time";
    public static final String LAST_GET_HCI_DISTRICT_DICT_TIME = "last_get_hci_district_dict_time";
    public static final String LAST_GET_HCI_GETDC_TIME = "last_get_hci_getdc_time";
    public static final String LAST_REPORT_SUGGESTION_PLAN_TIME = "last_report_suggestion_plan_time";
    public static final String LAST_STORAGE_ANALYZE_TIME = "last_storage_analyze_time";
    public static final String SEARCH_SUG_REAL_TIME_SEARCH = "search_sug_real_time_search";
    public static final String SEARCH_SUG_PLAN_CLOSE_COUNT = "search_sug_plan_close_count";
    public static final String SEARCH_SUG_PLAN_UP_TIME = "search_sug_plan_up_time";
    public static final String SEARCH_SUG_PLAN_SHOW_TIME = "search_sug_plan_show_time";

    //游戏图标下达
    public static final String LAST_GET_GAME_LIST_TIME = "last_get_game_list_time";

    //定时获取bundle更新包信息
    public static final String LAST_GET_BUNDLE_TIME = "last_get_bundle_time";
    //定时获取bundleService更新包信息
    public static final String LAST_GET_BUNDLE_SERVICE_TIME = "last_get_bundle_service_time";
    /**
     * The text is the key above plus a _temp suffix, so both values are stored side by side, and
     * updating one leaves the other unchanged.
     */
    public static final String LAST_GET_BUNDLE_SERVICE_TIME_TEMP = "last_get_bundle_service_time_temp";

    public static final String PERMISSION_LAST_UPDATE_TIME = "permission_last_update_time";



    /**
     * Both key texts contain a double underscore before "once". Retyping either one with a single
     * underscore would address a new, empty entry instead of the saved one.
     */
    public static final String COLLECT_PUSH_NOTIFICATION_ONCE = "collect_push_notification__once";
    public static final String COLLECT_AD_OP_PAGE_ONCE = "collect_ad_op_page__once";

    /**
     * These three keys match the three operation-page keys below except for their endings. As a
     * result, the splash screen and the operation page each keep their own cancel flag, click
     * count and dialog flag.
     */
    public static final String IS_CANCEL_AD_SPLASH_SCREEN = "is_cancel_ad_jump_splash_screen";
    public static final String CONTINUOUS_CLICK_TIMES_CANCEL_AD_SPLASH_SCREEN = "continuous_click_times_cancel_ad_jump_splash_screen";
    public static final String IS_SHOWED_CANCEL_AD_DIALOG_SPLASH_SCREEN = "is_showed_cancel_ad_dialog_jump_splash_screen";

    public static final String IS_CANCEL_AD_OPERATION_PAGE = "is_cancel_ad_operation_page";
    public static final String CONTINUOUS_CLICK_TIMES_CANCEL_AD_OPERATION_PAGE = "continuous_click_times_cancel_ad_operation_page";
    public static final String IS_SHOWED_CANCEL_AD_DIALOG_OPERATION_PAGE = "is_showed_cancel_ad_dialog_operation_page";

    //是否是应用内弹窗禁用引导
    public static final String IS_INNER_APP_WINDOW_DISABLED = "is_inner_app_window_disabled";
    //是否顶栏5,6,7位置展示搜索建议
    public static final String IS_UNABLE_TOP_WINDOW_SEARCH_SUGGESTION = "is_unable_top_window_search_suggestion";
    //最后一次关闭顶栏5,6,7位置展示搜索建议按钮时间点
    public static final String LAST_CLOSE_TOP_WINDOW_SEARCH_SUGGESTION_TIME = "last_close_top_window_search_suggestion_time";



    public static final String UPLOAD_PHONE_STATE_DATA_LAST_TIME_KEY = "upload_phone_state_data_last_time_key";

    public static final String OEM_CHANNEL_INFO = "oem_channel_info";
    /**
     * As with every key here, the constant name and its text need not agree; the text is the
     * persisted key and must be left as written.
     */
    public static final String OEM_OPLUS_TIP_HAS_SHOW = "oem_oppo_tip_has_show";

    /**
     * VIVO 是否显示了tip的key
     */
    public static final String OEM_IS_NOT_SHOW_PROMPT = "oem_is_not_show_prompt";
    public static final String OEM_LAST_USED_TIME = "oem_last_used_time";
    public static final String OEM_USED_DAY_COUNT = "oem_used_day_count";

    public static final String IS_PERMANENT_MESSAGE_TIP = "is_permanent_message_tip";
    public static final String KEY_NOTICE_STATE = "key_notice_state";
    public static final String KEY_NOTICE_STATE_LASTTIME = "key_notice_state_lasttime";

    public static final String LAST_DOWNLOAD_NET_CHANGE = "last_download_net_change";
    public static final String LAST_DOWNLOAD_TRIGGER_TIME = "last_download_trigger_time";

    /**
     * These key texts are short and, unlike most others here, contain no underscores. Lookups
     * compare the exact text, so they must be matched character for character.
     */
    public static final String IME_STATE = "imestate";
    public static final String IME_PATH = "pkgpath";

    /**
     * Each state key has a version key below with the same prefix, and each is stored under its
     * own text.
     */
    public static final String SG_IME_STATE = "sgimestate";
    public static final String BD_IME_STATE = "bdimestate";

    public static final String SG_VERSION = "sg_version";
    public static final String BD_VERSION = "bd_version";

    public static final String CURRENT_DF = "current_df";

    public static final String CURRENT_VERSION = "current_version";

    public static final String INITIAL_VERSION = "initial_version";

    public static final String INITIAL_DOWNFROM = "initial_downfrom";

    public static final String LX_VERSION = "lx_version";

    public static final String IS_RESEARCH_NEW_USER = "is_research_new_user";

    public static final String BLC_BACKGROUND = "blc_background";

    public static final String USER_EXPERIENCE_FOR_PHONE = "user_experence_for_phone";
    public static final String IFLY_FIRST_INSTALL = "ifly_first_install";
    public static final String INPUTMETHOD_INSTALL_TIME_KEY = "inputmethod_install_time_key";
    public static final String NOT_PROCESS_APP_UPD_COUNT = "not_process_app_upd_count";
    public static final String UPDATE_INFO_PLUGIN = "update_info_plugin";

    public static final String APP_UPD_NOTIFICATION_ENABLE_KEY = "app_upd_notification_enable_key";
    // 皮肤订阅通知key
    public static final String SKIN_SUBSCRIBE_NOTIFICATION_ENABLE_KEY = "skin_subscribe_enable_key";

    // 皮肤更新检测订阅的皮肤
    public static final int CHECK_SUBSCRIBE_SKIN_UPDATE_INTERVAL = 7;
    /**
     * These are int constants, not keys, and nothing in this class ties them to any stored entry
     * or declares a unit. The code that uses each one decides what its number counts, so check the
     * value itself before reuse.
     */
    public static final int ONE_DAY_INTERVAL = 1;
    public static final int TWO_DAY_INTERVAL = 2;
    public static final int THREE_DAY_INTERVAL = 3;
    public static final int TWELVE_INTERVAL = 12;
    public static final int SERVEN_INTERVAL = 13;
    public static final int FIFTEEN_DAY_INTERVAL = 15;


    //获取caller时间
    public static final String LAST_GET_CALLER_TIME = "last_get_caller_time";

    /*
     * 前台触发更新周期
     */
    public static final String LAST_INSTALL_TRIGGER_TIME = "last_install_trigger_time";

    /**
     * This key text starts with setting_, like the version and user keys near the top. The other
     * notification switches here end in _enable_key instead, so the texts follow no shared pattern
     * to rely on.
     */
    public static final String HOTWODR_NOTIFICATION_ENABLE_KEY = "setting_hotword_notification_enable";
    // 推送开关总开关控制 开启后详细分组的开关才可以生效
    public static final String PUSH_NOTIFICATION_ENABLE_KEY = "push_notification_enable_key";
    // 消息通知和常驻后台允许弹窗显示
    public static final String PUSH_NOTIFICATION_AND_FLOAT_WINDOW_ENABLE_KEY = "push_notification_and_folat_window_enable_key";

    // 应用后台拉活检测时间
    public static final String LAST_APP_WAKE_UP_CHECK_TIME = "last_app_wake_up_check_time";
    // 应用拉活时间
    public static final String LAST_APP_WAKE_UP_TIME = "last_app_wake_up_time";

    // 获取应用升级信息时间
    public static final String LAST_GET_APP_UP_INFO_TIME = "last_get_app_up_info_time";

    // 应用数据 badge number
    public static final String NOTIFY_BADGE_NUMBER = "notify_badge_number";
    // 应用更新周期类型key
    public static final String UPDATE_NOTIFY_TYPE = "update_notify_type";
    // 应用更新消息通知时间
    public static final String UPDATE_NOTIFICATION_TIME  = "update_notification_time";
    // 应用升级信息key
    public static final String UPDATE_INFO = "update_info";

    /**
     * The tip count and trigger time are kept under separate keys, so either one can be reset
     * without losing the other.
     */
    public static final String VERSION_UPDATE_NORMAL_TIP_COUNT = "version_update_normal_tip_count";
    public static final String VERSION_UPDATE_NORMAL_TRIGGER_TIME = "version_update_normal_trigger_time";

    // 获取定时服务时间
    public static final String LAST_GET_CONFIG_ALARM_TIME = "last_get_config_alarm_time";
    // 应用进入后台后首次检查升级信息时间
    public static final String LAST_GET_NOTIFY_TIME = "last_get_notify_time";

    /**
     * These are two distinct keys, and only the first has an old_ segment in its text, so an older
     * and a current value can be held at the same time.
     */
    public static final String ACTIVE_OLD_LOG_STRING = "active_old_log_string";
    public static final String ACTIVE_LOG_STRING = "active_log_string";

    /**
     * Like the rest of this class, this key text must stay exactly as written for values already
     * saved under it to remain readable.
     */
    public static final String DEFAULTCAIDAN_TIP_SHOWN = "defaultcaidan_tip_shown";
}
