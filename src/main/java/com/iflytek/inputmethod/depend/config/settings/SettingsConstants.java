/*
 * Holds the named constants the input-method settings code shares. Most members are String
 * constants, each naming one setting, flag, counter or timestamp, grouped loosely by feature. A
 * few int and float values sit beside them. Four nested classes group related int codes. Every
 * field is static final and set from a literal, so it is a compile-time constant that Java copies
 * into each class that reads it. A changed value therefore reaches other classes only after they
 * are recompiled. The class has no methods and no mutable state, so there is no call order to
 * respect.
 */
package com.iflytek.inputmethod.depend.config.settings;

/**
 * Constants for input setting.
 */
public class SettingsConstants {

    // 皮肤主题id的key
    public static final String SKIN_THEME_KEY = "theme_id";
    /**
     * Its string differs from the value of SKIN_THEME_KEY above. Any lookup by string keeps the
     * two entries apart, and this must hold for every pair of String constants in this class: two
     * constants sharing one string would be indistinguishable wherever only the string is
     * compared.
     */
    public static final String USERDEFINED_THEME_ID = "user_defined_theme_real_id";
    public static final String SHUANGPIN_SETTING_KEY = "setting_shuangpin";
    /**
     * 键盘按键震动
     */
    public static final String KEY_VIBRATE_DURATION_KEY = "setting_vibrate_duration";
    /**
     * Each device-specific vibration default sits directly above the key string it belongs to. The
     * three defaults are 3, 3 and 4. KEY_VIBRATE_DURATION_KEY above has no default constant here,
     * so code reading that key must supply its own default.
     */
    public static final int KEY_FLYME_VIBRATE_DURATION_EFAULT = 3;
    public static final String KEY_FLYME_VIBRATE_DURATION_KEY = "setting_flyme_vibrate_duration";
    public static final int KEY_MATE30PRO_VIBRATE_DURATION_EFAULT = 3;
    public static final String KEY_MATE30PRO_VIBRATE_DURATION_KEY = "setting_mate30pro_vibrate_duration";
    public static final int KEY_OPPO_RENO_VIBRATE_DURATION_EFAULT = 4;
    public static final String KEY_OPPO_RENO_VIBRATE_DURATION_KEY = "setting_oppo_reno_vibrate_duration";
    public static final String KEY_MI_LINEAR_MOTOR_ENABLE = "key_mi_linear_motor_enable";
    public static final String VOICE_SEARCH_ENGINE_TYPE = "voice_search_engine_type";
    /**
     * 未设置语音搜索引擎
     */
    public static final int VOICE_SEARCH_NO_SET_ENGINE = -10;
    /**
     * These three strings are all different, so the display style, the candidate text size ratio
     * and the font size ratio are independent values.
     */
    public static final String KEY_INPUT_DISPLAY_STYLE_KEY = "setting_input_display_style_key";
    public static final String KEY_CANDIDATE_TEXT_SIZE_RATIO_KEY = "setting_candidate_text_size_ratio";
    public static final String KEY_FONT_SIZE_RATIO_KEY = "setting_font_ratio_size";
    /**
     * 账号自动备份的项目
     */
    public static final String ACCOUNT_AUTO_BACKUP_ITEMS = "account_auto_baukup_items";
    public static final String DELETED_THEME_IDS = "deleted_theme_ids";
    public static final String IS_FIRST_VOICE_PERMISSION_SETTING = "is_first_voice_permission_setting";

    /**
     * Equals ONE_DAY_INTERVAL below. Comparing the default with that constant gives true, so code
     * that matches the default against the interval list finds the one-day entry.
     */
    public static final int DEFAULT_AUTO_BACKUP_INTERVAL = 1; // 单位：天
    /**
     * The four interval values are 1, 2, 3 and 15, all distinct. A stored int equal to one of them
     * maps to exactly one name; for example 15 matches only FIFTEEN_DAY_INTERVAL, while 4 matches
     * none of the four.
     */
    public static final int ONE_DAY_INTERVAL = 1;
    public static final int TWO_DAY_INTERVAL = 2;
    public static final int THREE_DAY_INTERVAL = 3;
    public static final int FIFTEEN_DAY_INTERVAL = 15;

    public static final String KEY_USER_CORRECTION_SWITCH = "key_user_correction_switch";

    public static final String USER_EXPERIENCE_FOR_PHONE = "user_experence_for_phone";

    public static final String HAS_RESET_THEME_ID_KEY = "has_reset_theme_id";

    /**
     * A separate string from HAS_RESET_THEME_ID_KEY. Setting one of the two flags leaves the other
     * untouched, so code can test them independently.
     */
    public static final String HAS_RESET_THEME_ID_V2_KEY = "has_reset_theme_id_v2";

    public static final String HANDWRITE_PRONUNCIATION_TIPS = "handwrite_pronunciation_tips";

    /**
     * 候选栏AI按钮模式
     */
    public static final String KEY_CAND_AI_BUTTON_MODE = "key_cand_ai_button_mode";
    /**
     * The three AI button type codes run 0, 1, 2 and are declared in reverse order. The code named
     * default is 0, which is also Java's zero value for an int field.
     */
    public static final int AI_BUTTON_TYPE_SEARCH = 2;
    public static final int AI_BUTTON_TYPE_DOUTU = 1;
    public static final int AI_BUTTON_TYPE_DEFAULT = 0;

    public static final String KEY_CANCEL_AI_BUTTON = "key_cancel_ai_button";
    /**
     * AI按钮默认点击直接进入斗图的标志位
     */
    public static final String KEY_CANDIDATE_AI_BUTTON_DEFAULT_LAUNCH_DOUTU = "key_candidate_ai_button_default_launch_doutu";
    public static final String KEY_CANDIDATE_AI_BUTTON_DOUTU_FIRST_GUIDE = "key_candidate_ai_button_doutu_first_guide";
    public static final String KEY_CANDIDATE_AI_BUTTON_SEARCH_FIRST_GUIDE = "key_candidate_ai_button_search_first_guide";
    public static final String KEY_CANDIDATE_LONG_CLICK_DIALOG_ENABLED = "setting_candidate_long_click_dialog_enable_key";

    public static final String KEY_IS_FIRST_CUSTOM_CAND_NOTICE = "key_is_first_custom_cand_notice";

    public static final String KEY_IS_CUSTOM_CAND_EDIT = "key_is_custom_cand_edit";

    public static final String KEY_CUSTOM_CAND_NOTICE_CONTENT = "key_custom_cand_notice_content";

    public static final String KEY_CUSTOM_CAND_DELETE_GUIDE_SHOW = "key_custom_cand_delete_guide_show";

    public static final String KEY_MENU_GUIDE_SHOW = "key_menu_guide_show";

    public static final String KEY_POETRY_USER_PROCESSED = "key_poetry_user_processed";

    public static final String KEY_PRESS_SOUND_KEY = "setting_key_press_sound";


    /**
     * 剪贴板候选的开关
     */
    public static final String KEY_CLIPBOARD_CANDIDATE_SWITCH = "key_clipboard_candidate_switch";
    /**
     * A close counter and a separate three-times flag are kept under two different strings.
     * Updating one does not change the other, so code that relies on both must update them itself.
     */
    public static final String KEY_CLIPBOARD_CANDIDATE_CLOSE_TIMES = "key_clip_cand_close_times";
    public static final String KEY_CLIPBOARD_CANDIDATE_CLOSED_THREE_TIMES = "key_clip_cand_closed_three_times";
    public static final String KEY_CLIPBOARD_FRIEND_MODE_ENABLE = "key_clipboard_firend_mode_enable";

    public static final String KEY_USER_PROCESS_POETRY = "key_user_process_poetry";

    public static final String KEY_SEARCH_SUG_SWITCH = "key_search_sug_switch"; // 搜索开关
    public static final String KEY_SEARCH_SUG_APP_DWNLOAD_WINDOW_CLOSE_TIMES = "key_search_sug_app_dwnload_window_close_times";

    /**
     * Both last-log-time keys use distinct strings, so the auto backup log time and the single
     * hand log time are read and written separately.
     */
    public static final String KEY_LAST_AUTO_BACKUP_LOG_TIME = "key_last_auto_backup_log_time";
    public static final String KEY_LAST_SINGLE_HAND_LOG_TIME = "key_last_single_hand_log_time";

    public static final String KEY_SEARCH_SUG_SETTINGS_SWITCH = "key_search_sug_settings_switch";

    public static final String KEY_SPACE_SPEECH_MODE = "setting_space_speech_key";

    public static final String KEY_SPACE_SPEECH_AUTO_SEND = "setting_space_speech_auto_send_key";

    public static final String KEY_TEXT_TRANSLATE_ON = "key_text_translate_on";
    public static final String KEY_TEXT_TRANSLATE_ENABLED = "key_text_translate_enabled";

    public static final String KEY_SPEECH_DOUTU_MODE_OPEN = "speech_doutu_mode_open";
    public static final String KEY_SPEECH_DOUTU_MODE_ENABLE = "speech_doutu_mode_enable";
    public static final String KEY_SPEECH_DOUTU_COUNT = "speech_doutu_count";

    public static final String IS_OPEN_ACP_VOICE = "is_open_acp_voice";
    public static final String IS_OPEN_PERSONALIZE_VOICE = "is_open_personalize_voice";

    public static final String KEY_CLIPBOARD_CANDIDATE_TRANSLATE_SWITCH = "key_clip_cand_trans_switch";

    public static final String KEY_ADAPT_DARK_MODE = "key_adapt_dark_mode";

    public static final String CAROUSEL_THEME_UPDATE_TIME_INTERVAL_KEY = "setting_carousel_theme_update_time_interval_key";

    public static final String KEY_HCR_ADAPTE_LEVEL = "key_hcr_adapte_level";
    public static final String KEY_HCR_PROGRESSIVE_SWITCH = "key_hcr_progressive_switch";

    public static final String KEY_SPEECH_KEYBOARD_MODE = "key_speech_keyboard_mode";

    public static final String KEY_VOICE_SEARCH_SETTINGS_SWITCH = "key_voice_search_settings_switch";
    public static final String KEY_VOICE_SEARCH_SETTINGS_SWITCH_ENABLE = "key_voice_search_settings_switch_enable";

    public static final String KEY_PERSONAL_RECOMMEND_SWITCH = "key_personal_recommend_switch";

    /**
     * 模糊音
     */
    public static final String FUZZY_RULE_KEY = "setting_fuzzy_rule";

    public static final String KEY_KEYBOARD_NEW_LOGO_ENABLE = "key_keyboard_new_logo_enable";
    public static final String KEY_DIAN_HUA_SWITCH = "key_dian_hua_switch";
    public static final String KEY_SWITCH_DOUTU_LIANXIANG = "key_switch_doutu_synthetic";

    /**
     * The three version-related strings here differ from LAST_VERSION_KEY and
     * LAST_APP_VERSION_KEY's neighbour below. The similar-looking "setting_last_app_version" and
     * "setting_last_version" stay apart because their text is not equal.
     */
    public static final String CHECK_NEW_VERSION_KEY = "setting_check_new_version";
    public static final String LAST_APP_VERSION_KEY = "setting_last_app_version";
    public static final String KEY_VERSION_UPDATE_NO_REF = "setting_version_update_no_ref";

    public static final String KEY_TEXT_CHANGE_SPEECHLAN_WHILE_TRANSLATE_WORKING = "key_text_change_speechlan_while_translate_working";
    public static final String KEY_SWITCH_VOICE_ASSIST = "key_voice_assist_switch";
    public static final String KEY_SPEECH_BOARD_SETTINGS_ICON_SUPERSCRIPT = "key_speech_board_settings_icon_superscript";
    public static final String KEY_SWITCH_SPEECH_CANDIDATE = "key_speech_candidate_switch";
    public static final String KEY_NO_MORE_UNABLE_TO_BACKUP_IMPORTED_EXPRESSION_DIALOG = "no_more_unable_to_backup_imported_expression_dialog";


    public static final String KEY_FLY_POCKET_ACTIVITY_ENTRANCE = "key_fly_pocket_activity_entrance";
    public static final String KEY_FLY_POCKET_ENTRANCE = "key_fly_pocket_entrance"; //飞口袋入口
    public static final String KEY_GAME_VOICE_KEYBOARD_ON = "game_voice_keyboard_on"; //游戏键盘语音开关
    public static final String KEY_GAME_ASSIST_PROCESSED = "game_assist_processed";
    public static final String KEY_GAME_DICT_LAST_TRY_TIME = "game_dict_last_try_time";
    public static final String PINYIN_CLOUD_KEY = "pinyin_cloud_key";   //云候选
    public static final String LANGUAGE_LAYOUT_KEY = "setting_language_layout";   //输入布局设置
    public static final String HANDWRITE_CLOUD_KEY = "handwrite_cloud_key"; //手写云候选
    public static final String HANDWRITE_CLOUD_BLC_KEY = "handwrite_cloud_blc_key";
    public static final String HANDWRITE_ENABLE_KEY = "setting_handwrite_enable";  //手写是否开启
    public static final String CHECK_GET_SKINCHANGE_INTERVAL_KEY = "setting_check_get_skinchange_interval";
    public static final String CHECK_GET_SKINCHANGE_NET_KEY = "setting_check_get_skinchange_net";
    public static final String SKIN_CHANGE_SHAKE_ENABLE_KEY = "skin_change_shake_enable_key";
    public static final String SWYPE_ENALBE_KEY = "setting_swype";   //滑动输入

    public static final String ASSOCIATIVE_WORD_OPEN_UP_KEY_SETING = "is_show_associative_word_open_up";
    public static final String CAND_NUMBER_KEY_SETING = "is_show_ab_digit"; //候选词的数字标号是否开启?
    public static final String KEY_CAPITAL_KEY = "setting_capital_size";   //大小写设置
    public static final String TRADITIONAL_CHINESE_KEY = "setting_traditional_chinese";   //繁简体
    public static final String KEY_ENGLISH_DICT_ON = "en_dict_on";  //英文词库
    public static final String HCRPAD_CHANGE_KEY = "setting_hcrpad_change";
    public static final String KEY_LONG_SPEECH_MODE_ENABLED = "long_speech_mode_enable_key";
    public static final String ACCOUNT_AUTO_BACKUP = "account_auto_baukup";

    public static final String LAST_VERSION_KEY = "setting_last_version";
    public static final String LAST_VERSION_FOR_DELETE_THEME = "setting_last_version_for_delete_theme";
    public static final String VAD_CHECK_KEY = "vad_check_setting";
    /**
     * The only float constant in the class. The f suffix makes the literal a float rather than a
     * double, so it can be assigned to a float variable without a cast.
     */
    public static final float VAD_TAIL = 2.0f;
    public static final String CURRENT_LAYOUT_ID = "current_layout_id";
    public static final String PVOICE_KEY = "p_voice_setting";
    public static final String P_VOICE_CONTACTS_KEY = "p_voice_contacts";
    public static final String OCR_STATUS = "ocr_status";
    public static final String TRANSLATE_STATUS = "translate_status";   //翻译
    public static final String KEY_ENGINE_EMOJI_INPUT = "settings_emoji_input_key";     //表情
    public static final String KEY_ENGINE_EMOJI_ASSCOIATE = "settings_emoji_associate_key";     //表情
    public static final String HANDWRITE_SCREEN_DIALOG_KEY = "handwrite_screen_key_dialog";
    public static final String KEY_SPEECH_PROGRESSIVE = "key_speech_progressive";     // 语音渐进式
    public static final String CORRECTION_KEY = "setting_correction";
    public static final String AUTO_ADD_SPACE_ENABLE_KEY = "setting_auto_add_space_enable";
    public static final String SPACE_SELECT_CANDIDATE_ENABLE_KEY = "setting_space_select_candidate_enable";
    public static final String HARDKEYBOARD_ENGLISH_INPUT_KEY = "setting_hardkeyboard_english_input_enable";   //外接键盘
    public static final String ENGLISH_CAPITALIZE_KEY = "setting_english_capitalize_enable";  //英文自动首字母大写
    public static final int ENGLISH_CAPITALIZE_DEF_ENABLE_MAX = 1272;
    public static final String ENGLISH_AUTO_CAPITALIZE_KEY = "setting_english_auto_capitalize_key";
    public static final String KEY_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_keyboard_height_modify_ratio";  // 键盘高度缩放比例变量
    public static final String KEY_KEYBOARD_ALPHA_KEY = "setting_keyboard_alpha";
    public static final String KEY_THEME_ALPHA_KEY = "setting_keyborad_theme_alpha";    //键盘透明度
    public static final String KEY_FLOAT_THEME_ALPHA_KEY = "setting_float_keyborad_theme_alpha";    //悬浮键盘透明度

    public static final String PREDICTION_KEY = "setting_show_suggestions";
    public static final String HARDKEYBOARD_ADAPTER_RES_PATH = "setting_hardkeyboard_adapter_res_path";

    public static final String MEMORY_SINGLE_WORD_ENABLE_KEY = "setting_memory_single_word_enable";
    public static final String MIX_INPUT_ENABLE_KEY = "setting_mix_input_enable";
    public static final String HOTWORD_NOTIFICATION_ENABLE_KEY = "setting_hotword_notification_enable";
    public static final String CURSOR_CHANGE_ASSOCIATE_KEY = "backspace_delete_associate_enable";
    public static final String CURSOR_MOVE_SWITCH = "cursor_move_switch";
    public static final String COPY_TOKEN = "copy_token";
    public static final String RINGDIY_SELECTED = "ringdiy_selected";

    public static final String IS_EDIT_AND_SAVE_PHRASE = "is_edit_and_save_phrase";
    public static final String KEY_TEXT_TRANSLATE_NETWORK_ERROR_SHOWING_COUNT = "key_text_translate_neterror_showing_count";

    public static final String KEY_SPEECH_PANEL_ERROR = "key_speech_panel_err";
    public static final String KEY_SPEECH_ERROR_COLLECT = "key_speech_error_collect";
    public static final String KEY_SPEECH_INDIVIDUAL = "speech_individual";
    public static final String KEY_SPEECH_MUSIC_MUTE = "speech_music_mute";
    public static final String KEY_OCR_TRANSLATE_MODE = "ocr_translate_mode";
    public static final String IS_FULLSCREEN_HCR_KEY = "is_fullscreen_hcr";

    public static final String KEY_TEXT_TRANSLATE_WORKING = "key_text_translate_working";    // 是否处于翻译工作状态

    public static final String KEY_TEXT_TRANSLATE_MODE = "text_translate_mode";
    public static final String KEY_SPEECH_NUNUM_ENABLE = "speech_nunum_enable";
    public static final String KEY_SPEECH_PUNCTUATION_STATUS = "speech_punctuation_status_key";
    public static final String KEY_SPEECH_COMMAND_STATUS = "speech_command_status";
    public static final String KEY_YUE_2_ZH_SWITCH_ON = "key_yue_2_zh_switch_on";

    public static final String AITALK_NET_MODE = "aitalk_net_mode";

    public static final String HANDWRITE_SETTING_KEY = "handwrite_setting_key_map_to_int";
    public static final String FLOAT_HANDWRITE_SETTING_KEY = "float_handwrite_setting_key_map_to_int";
    public static final String GESTURE_KEY = "gesture_setting";
    public static final String IGNORE_PERIOD_KEY = "ignore_period_setting";
    /**
     * Negative, so it cannot equal any code in the nested classes below, all of which are 0 or
     * above.
     */
    public static final int IGNORE_BLC = -1;

    public static final String BRUSH_COLOR_KEY = "brush_color";
    public static final String BRUSH_EFFECT_KEY = "brush_effect";
    public static final String BRUSH_SIZE_KEY = "brush_size";

    public static final String WRITE_PORT_RECOMANNER_KEY = "write_port_recomanner";
    public static final String WRITE_SENSITIVE_KEY = "write_sensitive";
    public static final String WRITE_SPEED_KEY = "write_delayed";

    public static final String SPEECH_LANGUAGE_KEY = "speech_language_key";

    public static final String KEY_THEME_NEW_USER_RECOMMEND_SHOW = "key_theme_new_user_recommend_show";

    public static final String KEY_MEIZU_ENGINE_ENABLE = "key_meizu_engine_enable";

    public static final String KEY_MAGIC_KEYBOARD_ON = "magic_keyboard_on";

    public static final String KEY_NAVIGATION_BAR_COLOR_ADAPT = "key_navigation_bar_color_adapt";
    public static final String KEY_CLIPBOARD_CANDIDATE_READ_SWITCH = "key_clip_cand_read_switch";

    public static final String KEY_CURRENT_ENABLED_FONT_ID = "current_enabled_font_id_key";

    /**
     * 剪贴板过滤器相关
     */
    public static final String KEY_CLIPBOARD_FILTER_SWITCH = "key_clipboard_filter_switch";
    public static final String KEY_PINYIN_DISPLAY_EDITOR_ENABLE = "key_pinyin_display_editor_enable";

    public static final String KEY_LAST_GET_THESAURUS_PKG_TIME = "key_last_get_thesaurus_pkg_time";

    public static final String KEY_TAO_BAO_DIALOG_SHOWN = "key_tao_bao_dialog_shown";
    public static final String KEY_TAO_BAO_ONE_KEY_GO = "key_tao_bao_one_key_go";

    /**
     * The float keyboard geometry keys come in portrait and landscape pairs. Each PORT constant
     * has a LAND counterpart whose string differs only in "port" versus "land", for example width
     * ratio, height ratio, margin ratio and location. Changing one string without its partner
     * breaks that pattern.
     */
    public static final String KEY_FLOAT_KEYBOARD_ENABLED ="float_keyboard_enabled" ;
    public static final String KEY_NEED_SHOW_FLOAT_KEYBOARD_HINT = "need_show_float_hint";
    public static final String KEY_FLOAT_ENABLED_APP_LIST_KEY = "setting_float_enabled_app_list";
    public static final String KEY_FLOAT_DISABLE_APP_LIST_KEY = "setting_float_disable_app_list";
    public static final String KEY_PORT_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY = "setting_port_float_keyboard_width_modify_ratio";
    public static final String KEY_PORT_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_port_float_keyboard_height_modify_ratio";
    public static final String KEY_LAND_FLOAT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY = "setting_land_float_keyboard_width_modify_ratio";
    public static final String KEY_LAND_FLOAT_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_land_float_keyboard_height_modify_ratio";
    public static final String KEY_PORT_FLOAT_KEYBOARD_MARGIN_RATIO = "setting_port_float_keyborad_offset_ratio";
    public static final String KEY_LAND_FLOAT_KEYBOARD_MARGIN_RATIO = "setting_land_float_keyborad_offset_ratio";
    public static final String KEY_OPPO_ZOOM_LAND_FLOAT_KEYBOARD_MARGIN_RATIO = "setting_oppo_land_float_keyboard_margin_ratio";
    public static final String KEY_PORT_FLOAT_KEYBOARD_LOCATION = "setting_port_float_keyboard_location";
    public static final String KEY_LAND_FLOAT_KEYBOARD_LOCATION = "setting_land_float_keyboard_location";
    /**
     * The docked keyboard keys are not fully paired. Portrait has a width ratio and a height scale
     * ratio, while landscape has a width ratio, a height ratio, a height scale ratio and a full
     * flag. The general height ratio key near the top of the class is separate from all of these.
     */
    public static final String KEY_PORT_KEYBOARD_WIDTH_ZOOM_RATIO_KEY = "setting_port_keyboard_width_modify_ratio";
    public static final String KEY_PORT_KEYBOARD_HEIGHT_SCALE_RATIO_KEY = "setting_port_keyboard_height_scale_ratio";
    public static final String KEY_LAND_KEYBOARD_WIDTH_ZOOM_RATIO_KEY = "setting_land_keyboard_width_modify_ratio";
    public static final String KEY_LAND_KEYBOARD_HEIGHT_ZOOM_RATIO_KEY = "setting_land_keyboard_height_modify_ratio";
    public static final String KEY_LAND_KEYBOARD_FULL_KEY = "setting_land_keyboard_full";
    public static final String KEY_LAND_KEYBOARD_HEIGHT_SCALE_RATIO_KEY = "setting_land_keyboard_height_scale_ratio";

    /**
     * Portrait and landscape each get three offset keys: width x, width y and height y. The
     * strings match apart from "port" and "land".
     */
    public static final String KEY_PORT_KEYBOARD_WIDTH_X_OFFSET = "setting_port_keyboard_width_x_offset";
    public static final String KEY_PORT_KEYBOARD_WIDTH_Y_OFFSET = "setting_port_keyboard_width_y_offset";
    public static final String KEY_PORT_KEYBOARD_HEIGHT_Y_OFFSET = "setting_port_keyboard_height_y_offset";

    public static final String KEY_LAND_KEYBOARD_WIDTH_X_OFFSET = "setting_land_keyboard_width_x_offset";
    public static final String KEY_LAND_KEYBOARD_WIDTH_Y_OFFSET = "setting_land_keyboard_width_y_offset";
    public static final String KEY_LAND_KEYBOARD_HEIGHT_Y_OFFSET = "setting_land_keyboard_height_y_offset";

    public static final String KEY_LAST_UNLOCKED_THEMES = "key_last_unlocked_themes";
    public static final String KEY_LAST_VIDEO_UNLOCKED_THEMES = "key_last_video_unlocked_themes";
    public static final String KEY_LOGO_ICON_ANIMATION_SHOWN = "logo_icon_animation_shown_key";

    /**
     * 备份恢复相关
     */
    public static final String DIC_AUTO_BACK_UP_SELECTED = "dic_auto_back_up_selected";

    /**
     * A non-static inner class that holds only compile-time constants. Its fields are read through
     * the class name, such as SettingsConstants.WriteDisplayConstants.WRITE_DISPLAY_STOP, with no
     * instance of either class.
     */
    public class WriteDisplayConstants {
        public static final int WRITE_DISPLAY_STOP = 0;
        public static final int WRITE_DISPLAY_WRITTING = 1;
    }

    /**
     * Four distinct codes are declared out of numeric order. Sorted, they are NONET 0, NOWIFI 1,
     * ALLNET 2 and NETBUSY 3, so each of the values 0 to 3 names exactly one mode.
     */
    public class AitalkMode {
        public static final int AITALK_MODE_ALLNET = 2;
        public static final int AITALK_MODE_NETBUSY = 3;
        public static final int AITALK_MODE_NONET = 0;
        public static final int AITALK_MODE_NOWIFI = 1;
    }

    public class HcrRecgManner {
        public static final int HCR_PORT_RM_CHAR = 2;
        public static final int HCR_PORT_RM_LINE = 1;
        public static final int HCR_PORT_RM_OVLP = 0;
    }

    /**
     * A six-step scale from MIN_PROGRESS 0 to MAX_PROGRESS 5, with one name per step. Any value
     * from 0 to 5 inclusive maps to exactly one constant; for example 3 is MEDIUM_PROGRESS and 4
     * is HIGH_PROGRESS. A value outside 0 to 5, such as 6, matches none.
     */
    public class WriteSensitiveConstants {
        public static final int HIGH_PROGRESS = 4;
        public static final int LOW_PROGRESS = 2;
        public static final int MAX_PROGRESS = 5;
        public static final int MEDIUM_PROGRESS = 3;
        public static final int MIN_PROGRESS = 0;
        public static final int VERY_LOW_PROGRESS = 1;
    }

}
