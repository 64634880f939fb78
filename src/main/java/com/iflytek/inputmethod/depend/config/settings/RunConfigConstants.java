/*
 * Gathers the names under which run-time configuration values are stored, plus a few int limits,
 * bit flags and small arrays, all as static members with no behaviour of their own. Most members
 * are final fields set from a string or int literal, which makes them compile-time constants that
 * Java copies into every class that reads them, so a changed value reaches a caller only once that
 * caller is recompiled. TAG_CUSTOM_MENU and the two arrays are built when the class initializes,
 * and two String fields are not final. Wherever data is saved under one of these strings, the
 * exact text of the value, not the Java name of the constant, is what links stored data to the
 * code. Several values differ from their constant names in spelling or wording, so a maintainer
 * should copy the value as written rather than rebuild it from the name.
 */
package com.iflytek.inputmethod.depend.config.settings;

import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

/**
 * Every member is static and is reached through the class name. Reading a final string or int
 * constant does not initialize this class, because its value is already inlined at the call site.
 * Only reading TAG_CUSTOM_MENU, SPECIAL, ACCOUNT_SETTING or one of the two non-final fields
 * triggers initialization.
 */
public class RunConfigConstants {
    public static final String ABOUT_HAS_SHOW_SAU_UPGRADE_VERSION = "about_has_show_sau_upgrade_version";
    public static final String ABS_SCREEN_HEIGHT_KEY = "abs_screen_height";
    public static final String ABS_SCREEN_WIDTH_KEY = "abs_screen_width";
    public static final String AB_TEST_PLAN = "ab_test_plan";
    public static final String ADD_PUNCT_AFTER_SPEECH_RESULT = "add_punct_after_speech_result";
    public static final String AUTO_BACK_UP_INTERVAL = "auto_back_up_interval";
    public static final String BIUBIU_NEED_UPDATE = "biubiu_need_update";
    public static final String BIUBIU_STATUS = "biubiu_status";
    public static final String BIUBIU_UPDATE_TIME = "biubiu_update_time";
    public static final String CAIDAN_HAS_TIPED = "caidan_has_tiped";
    public static final String CAMERA_PERMISSION_DENIED_TIMES = "camera_permission_denied_times";
    public static final String CANDIDATE_AD_WORD_TIME_STAMP = "candidate_ad_word_time_stamp";
    public static final String CHANGED_LAYOUT_BY_SIMPLE_MODE = "changed_layout_by_simple_mode";
    public static final String CHAT_BG_ASSISTANT_REQUEST = "chat_bg_assistant_request";
    public static final String CHAT_BG_FUN_ENABLE = "chat_bg_fun_enable";
    public static final String CHAT_BG_GUIDE_SHOWN = "chat_bg_guide_shown";
    public static final String CHAT_BG_JSON_STR = "chat_bg_json_str";
    public static final String CHAT_BG_SEND_TO_QQ_TIME = "chat_bg_send_to_qq_time";
    public static final String CHAT_BG_SHOW_SUPERSCRIPT = "chat_bg_show_superscript";
    public static final String CHAT_BG_UPDATE_TIME = "chat_bg_update_time";
    /**
     * The value ends in "_setting" even though the constant name ends in _KEY. Lookups match the
     * stored text "classdict_ids_setting", so renaming the constant is harmless but editing the
     * string is not.
     */
    public static final String CLASSDICT_IDS_KEY = "classdict_ids_setting";
    public static final String CONTACTS_PERMISSION_DENIED_TIMES = "contacts_permission_denied_times";
    public static final String CURRENT_CUSTOM_CAND_NOTICE_ID = "current_custom_cand_notice_id";
    public static final String CURRENT_LAYOUT_ID = "current_layout_id";
    public static final String CURRENT_LAYOUT_TYPE = "current_layout_type";
    public static final String CURRENT_LAYOUT_TYPE_FLOAT_LAND = "current_layout_type_float_land";
    public static final String CURRENT_MUSIC_TYPE = "current_music_type";
    public static final String CURRENT_SKIN_TYPE = "current_skin_type";
    public static final String CURSOR_MOVE_GUIDE_SHOW_COUNT = "cursor_move_guide_show_count";
    public static final String CUSTOMPHRASE_STATUS = "customphrase_status";
    public static final String DEFAULT_CAIDAN_VOLUME = "default_caidan_volume";
    public static final String DEFAULT_SKIN_VOLUME = "default_skin_volume";
    public static final String DELETE_PLUGIN_ID = "delete_plugin_id";
    /**
     * The value "doutu_qqmm_for_delete" has no "filepath" or "todelete" part, although the
     * constant name does. Go by the value when searching stored data for this entry.
     */
    public static final String DOUTU_QQMM_FILEPATH_TODELETE = "doutu_qqmm_for_delete";
    /**
     * The value says "tag" where the constant says TAB. The same holds for EMOJI_TAB_SELECTED,
     * EXPRESSION_TAB_SELECTED, EXPRESSION_TAB_SELECTED_NEW and GIF_TAB_SELECTED, so rebuilding
     * these strings from their names would produce keys that match nothing stored.
     */
    public static final String DOUTU_TAB_SELECTED = "doutu_tag_select";
    public static final String DOWN_TRAFFIC_STATISTICS_TOTAL_KEY = "down_traffic_statistics_total_key";
    public static final String DYNAMIC_PERMISSION_KEYBOARD_LAST_REQUEST_TIME = "dynamic_permission_keyboard_last_request_time";
    public static final String DYNAMIC_PERMISSION_KEYBOARD_REQUEST_TIMES = "dynamic_permission_keyboard_request_times";
    public static final String DYNAMIC_PERMISSION_SETTING_VIEW_LAST_REQUEST_TIME = "dynamic_permission_setting_view_last_request_time";
    public static final String DYNAMIC_PERMISSION_SETTING_VIEW_REQUEST_TIMES = "dynamic_permission_setting_view_request_times";
    public static final String EDIT_LONGPRESS_GUIDE_SHOWN = "edit_longpress_guide_shown";
    public static final String EMOJI_COMMIT_DATE = "emoji_commit_date";
    public static final String EMOJI_COMMIT_TIMES = "emoji_commit_times";
    public static final String EMOJI_CURRENT_SELECT_ID = "emoji_current_select_id";
    /**
     * The value ends in the singular "time", while the constant name ends in TIMES.
     */
    public static final String EMOJI_PAGEVIEW_ENTER_TIMES = "emoji_page_enter_time";
    public static final String EMOJI_TAB_SELECTED = "emoji_tag_select";
    /**
     * The value "emoji_update_checkout_lasttime" has the words "checkout" and "lasttime", which
     * the constant name does not show.
     */
    public static final String EMOJI_UPDATE_CHECK_TIME = "emoji_update_checkout_lasttime";
    /**
     * The value keeps the spelling "cancletime". A lookup written with the usual spelling of
     * "cancel" would miss the stored entry.
     */
    public static final String EMOJI_USE_CANCLE_UPDATE = "emoji_update_cancletime";
    public static final String EMOJI_VERSION_CLOUD = "emoji_ver_cloud";
    public static final String EMOTICON_HAS_BILIBILI_ACTIVED = "emoticon_has_bilibili_actived";
    public static final String EMOTICON_HAS_COMMIT_OPERATION = "emoticon_has_commit_operation";
    public static final String EMOTICON_HAS_DELETE_OPERATION = "emoticon_has_delete_operation";
    public static final String EMOTICON_HAS_SHOW_GUIDE_VIEW = "emoticon_has_show_guide_view";
    public static final String EMOTICON_HAS_USE_CUSTOM_OPERATION = "emoticon_has_use_custom_operation";
    public static final String EMOTICON_LAST_TAB_INDEX = "emoticon_last_tab_index";
    public static final String EMULATION_MUSIC_SKIN_VOLUME = "emulation_music_skin_volume";
    public static final String EXPRESSION_ADD_LIGHT = "expression_add_light";
    public static final String EXPRESSION_ERROR_TIMES = "expression_error_times";
    public static final String EXPRESSION_TAB_SELECTED = "expression_tag_select";
    /**
     * "expression_tag_select" is a prefix of this value "expression_tag_select2". A startsWith
     * test for the older key would therefore also match this one, while an exact-match lookup
     * keeps the two apart.
     */
    public static final String EXPRESSION_TAB_SELECTED_NEW = "expression_tag_select2";
    public static final String EXPRESSION_TIP = "expression_tip";
    public static final String EXTERNAL_STORAGE_PERMISSION_DENIED_TIMES = "external_storage_permission_denied_times";
    public static final String FIRST_IN_EMOJI = "first_in_emoji";
    public static final String FIRST_IN_YUYIN_KEYBOARD = "first_in_yuyin_keyboard";
    public static final String FLOAT_ADJUST_WINDOW_NOTICE = "float_adjust_window_notice";
    public static final String FONT_SHOP_ICON_CLICKED = "font_shop_icon_clicked";
    public static final String FULL_HCR_EDIT_TOAST_TIMES = "full_hcr_edit_toast_times";
    public static final String GAME_LIST_UPDATE_TIME = "game_list_update_time";
    public static final String GET_INNER_EMAIL_VERSION = "get_inner_email_version";
    public static final String GET_PERMISSION_FROM_SERVER_SUCCESS = "get_permission_from_server_success";
    public static final String GET_SEARCH_CONFIG_YUYINCAIDAN_TIMESTAMP_KEY = "get_search_config_yuyincaidan_timestamp";
    public static final String GIF_TAB_SELECTED = "gif_tag_select";
    public static final String HANDWRITE_SCREEN_DIALOG_KEY = "handwrite_screen_key_dialog";
    public static final String HANDWRITE_SETTING_DIALOG_KEY = "handwrite_setting_key_dialog";
    public static final String HAS_SKIN_SUBSCRIBE_VIEW_SHOWN = "has_skin_subscribe_view_shown";
    public static final String HAS_SPEECH_SETTING_GUIDE_SHOWN = "has_speech_setting_guide_shown";
    public static final String HCR_GUIDE_SHOWN = "hcr_guide_shown";
    public static final String HCR_SKILL_GUIDE_SHOWN = "hcr_skill_guide_shown";
    public static final String HOTWORD_TIMESTAMP_KEY = "hotwordtimestamp";
    public static final String IFLY_LOGO_GUIDE_SHOWN = "ifly_logo_guide_shown";
    public static final String INNER_PHRASE_CURRENT_SEL = "inner_phrase_current_sel";
    public static final String INSTALL_SDCARD_SHOWN_KEY = "install_sdcard_tip_shown";
    public static final String IS_BIUBIU_GUIDE_SHOW = "is_biubiu_guide_show";
    public static final String IS_BIUBIU_SHOW_FAST_CLICK_TIPS = "is_biubiu_show_fast_click_tips";
    public static final String IS_BIUBIU_SUPERSCRIPT_SHOW = "is_biubiu_superscript_show";
    public static final String IS_CUSTOMPHRASE_FIRST_INSTALL = "is_customphrase_first_install";
    /**
     * The constant name mixes "Header" in mixed case into an upper-case name, and the value uses
     * the word "panner" instead. Refer to this field by its name exactly as written.
     */
    public static final String IS_EXPRESSION_Header_DOUTU_SHOW_SUPERSCRIPT = "is_expression_panner_doutu_show_superscript";
    public static final String IS_FIRST_ENABLE_SKIN_CHANGE = "is_first_enable_skin_change";
    public static final String IS_FIRST_VOICE_PERMISSION_SETTING = "is_first_voice_permission_setting";
    /**
     * This value and the next four drop the "is_" that starts the constant names. For example,
     * IS_NEED_REMOVE_EMOJI stores "need_remove_emoji".
     */
    public static final String IS_NEED_CHECK_EMOJI_HISTORY_OLD_PATH = "need_check_emoji_history_old_path";
    public static final String IS_NEED_COPY_DUCK_EXPRESSION = "need_copy_duck_expression";
    public static final String IS_NEED_REMOVE_EMOJI = "need_remove_emoji";
    public static final String IS_NEED_SHOW_EMOJI_SCROLL_GUIDANCE = "show_emoji_scroll_guidance";
    public static final String IS_SHOW_AUTO_SEND_PICTURE_GUIDANCE = "show_send_picture_guidance";
    public static final String IS_SHOW_CLEAR_ADVERTISEMENT_ITEM = "is_show_clear_advertisement_item";
    public static final String IS_SHOW_DEFAULT_CAIDAN_GESTURE_TIP_GUIDE = "is_show_default_caidan_gesture_tip_guide";
    public static final String IS_SHOW_DEFAULT_CAIDAN_SUPERSCRIPT_GUIDE = "is_show_default_caidan_superscript_guide";
    public static final String IS_SHOW_DEFAULT_CAIDAN_TRY_TIP_GUIDE = "is_show_default_caidan_try_tip_guide";
    /**
     * The value contains "reocrd" in place of "record". It must stay exactly as spelled for
     * existing entries to match.
     */
    public static final String IS_SHOW_DEFCAIDAN_MAX_RECORD_TIME_GUIDE = "is_show_defcaidan_max_reocrd_time_guide";
    public static final String IS_SHOW_EMOJI_UPDATE_GUIDE = "is_show_emoji_update_guide";
    public static final String IS_SHOW_EXP_PICTURE_DOWNLOAD_GUIDE = "is_show_exp_picture_download_guide";
    public static final String IS_SHOW_SKIN_CHANGE_ENTRANCE_GUIDE = "is_show_skin_change_entrance_guide";
    public static final String IS_SHOW_SKIN_CHANGE_GUIDE = "is_show_skin_change_guide";
    public static final String IS_SHOW_SURE_RECORD_AS_CAIDAN_GUIDE = "is_show_sure_record_as_caidan_guide";
    public static final String IS_SHOW_VIP_SPEECH_SUPERSCRIPT = "is_show_vip_speech_superscript";
    public static final String IS_SPEECH_USED = "is_speech_used";
    public static final String KEY_ACCESSIBILITY_OR_DARK_SKIN_ENABLE = "key_accessibility_or_dark_skin_enable";
    public static final String KEY_ACCOUNT_AUTO_BACKUP_SHOWED = "key_account_auto_backup_showed";
    public static final String KEY_ACCOUNT_AUTO_RECOVER_SHOWED = "key_account_auto_recover_showed";
    /**
     * The three KEY_AI_ENGINE_ values have no "key_" prefix and use "ver" and "subversion" rather
     * than the words in their names. For example, KEY_AI_ENGINE_VERSION stores "ai_engine_ver".
     */
    public static final String KEY_AI_ENGINE_MD5 = "ai_engine_md5";
    public static final String KEY_AI_ENGINE_SUB_VERSION = "ai_engine_subversion";
    public static final String KEY_AI_ENGINE_VERSION = "ai_engine_ver";
    public static final String KEY_BIUBIU_VERSION = "key_biubiu_version";
    public static final String KEY_BUNDLE_DOWNRES_TIME = "bundle_down_res_time";
    public static final String KEY_CAN_CHECK_NEON = "can_check_neon";
    public static final String KEY_CAROUSEL_THEME_CURRENT_BACKGROUND_INDEX = "carousel_theme_current_background_index";
    public static final String KEY_CAROUSEL_THEME_ID = "carousel_theme_id";
    public static final String KEY_CAROUSEL_THEME_UPDATE_TIME = "carousel_theme_update_time";
    public static final String KEY_CHAT_BG_SET_SUPERSCRIPT = "key_chat_bg_superscript";
    public static final String KEY_CHAT_BG_VERSION = "key_chat_bg_version";
    public static final String KEY_COLOR_ACCESSIBILITY_MODE = "key_color_accessibility_mode";
    public static final String KEY_DARK_MODE = "key_dark_mode";
    public static final String KEY_DOUTU_HAS_UPDATE = "key_doutu_has_update";
    public static final String KEY_EMOJI_LONG_CLICK_GUIDE_SHOW = "key_emoji_long_click_guide_show";
    public static final String KEY_EXPRESSION_NOT_SUPPORT = "expression_notsupport_times";
    public static final String KEY_FEEDBACK_FETCH_ID = "key_feedback_fetch_id";
    public static final String KEY_FIRST_SWITCH_TO_FLOAT_MODE = "key_first_switch_to_float_mode";
    public static final String KEY_FIRST_SWITCH_TO_ONE_HAND_MODE = "key_first_switch_to_one_hand_mode";
    /**
     * The value starts "key_zoom_", not "key_floating_window_". It is a different string from
     * KEY_FLOAT_FORCE_SHOW_NORMAL_MODE on the next line ("key_float_..."), so the two fields name
     * two separate entries despite their similar names.
     */
    public static final String KEY_FLOATING_WINDOW_FORCE_SHOW_NORMAL_MODE = "key_zoom_force_show_normal_mode";
    public static final String KEY_FLOAT_FORCE_SHOW_NORMAL_MODE = "key_float_force_show_normal_mode";
    public static final String KEY_FONT_PURCHASE_TIP_SHOW_COUNT = "font_purchase_tip_shown";
    public static final String KEY_GAME_ASSIST_PROCESSED = "game_assist_processed";
    public static final String KEY_GAME_DICT_LAST_TRY_TIME = "game_dict_last_try_time";
    public static final String KEY_HANDWRITE_PLUGIN_CLICK_SHOWED = "key_handwrite_plugin_click_showed";
    public static final String KEY_INPUT_METHOD_OPENED_TIME = "key_input_method_opened_time";
    /**
     * The six KEY_INPUT_MODE_ and KEY_IS_CHINESE_ values each have a twin among the KEY_NEW_
     * constants whose value is the same text with "new_" in front. For example,
     * "input_mode_method" pairs with "new_input_mode_method", so both sets can be held side by
     * side without colliding.
     */
    public static final String KEY_INPUT_MODE_LAYOUT = "input_mode_layout";
    /**
     * The value ends in "landcape". KEY_INPUT_MODE_URL_LAYOUT_LANDSCAPE,
     * KEY_NEW_INPUT_MODE_LAYOUT_LANDSCAPE and KEY_NEW_INPUT_MODE_URL_LAYOUT_LANDSCAPE spell it the
     * same way, while KEY_NEW_INPUT_MODE_LAYOUT_FLOAT_LANDSCAPE spells it "landscape".
     */
    public static final String KEY_INPUT_MODE_LAYOUT_LANDSCAPE = "input_mode_layout_landcape";
    public static final String KEY_INPUT_MODE_METHOD = "input_mode_method";
    public static final String KEY_INPUT_MODE_URL_LAYOUT = "input_mode_url_layout";
    public static final String KEY_INPUT_MODE_URL_LAYOUT_LANDSCAPE = "input_mode_url_layout_landcape";
    public static final String KEY_IS_CHINESE_METHOD_MODE = "is_chinese_method_mode";
    /**
     * The value contains "forece", which must be kept exactly as written for existing entries to
     * match.
     */
    public static final String KEY_IS_ENABLED_SKIN_FORCE_UPDATED = "key_is_enabled_skin_forece_updated";
    public static final String KEY_IS_FIRST_ENTER_DOUTU_PANEL = "is_first_enter_doutu_panel";
    public static final String KEY_IS_USE_PERSONAL_DICT = "is_use_personal_dict";
    public static final String KEY_LAST_LANGUAGE_SPEECH_DIALECTS = "key_last_language_speech_dialects";
    public static final String KEY_LAST_LANGUAGE_SPEECH_DIALECTS_COUNT = "key_last_language_speech_dialects_count";
    public static final String KEY_LAST_LANGUAGE_SPEECH_DIALECTS_COUNT_FOR_PANEL = "key_last_language_speech_dialects_count_for_panel";
    /**
     * Both the constant names and the values of this group spell "teanslate" and "translate"
     * differently. The name has TEANSLATE, but the value is "key_last_language_speech_translate",
     * and the same holds for the two _COUNT variants below.
     */
    public static final String KEY_LAST_LANGUAGE_SPEECH_TEANSLATE = "key_last_language_speech_translate";
    public static final String KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT = "key_last_language_speech_translate_count";
    public static final String KEY_LAST_LANGUAGE_SPEECH_TEANSLATE_COUNT_FOR_PANEL = "key_last_language_speech_translate_count_for_panel";
    public static final String KEY_LAST_LANGUAGE_SPEECH_TOTAL_COUNT = "key_last_language_speech_total_count";
    public static final String KEY_LAST_SHOW_SIDE_YUYIN_AD_TIME = "key_last_show_side_yuyin_ad_time";
    public static final String KEY_LAST_SHOW_YUYIN_AD_TIME = "key_last_show_yuyin_ad_time";
    public static final String KEY_LAST_SWITCH_HCR_PANEL = "key_last_switch_hcr_panel";
    public static final String KEY_LAST_UPLOAD_DEFINE_THEME_BG = "key_last_upload_define_theme_bg";
    /**
     * This value and the next three end in a hyphen, so any suffix appended to them, such as "3",
     * gives "key_menu_customs-3" or "key_menu_custom_msgtime-3". Because this first value has
     * "customs-" and the others "custom_", a startsWith("key_menu_customs-") test selects only
     * entries made from this constant, whereas startsWith("key_menu_custom") matches all four
     * families.
     */
    public static final String KEY_MENU_CUSTOM = "key_menu_customs-";
    public static final String KEY_MENU_CUSTOM_FRAMERUN = "key_menu_custom_frame_run-";
    public static final String KEY_MENU_CUSTOM_MSGTIME = "key_menu_custom_msgtime-";
    public static final String KEY_MENU_CUSTOM_SUPERSCRIPT = "key_menu_custom_superscript-";
    public static final String KEY_NEW_INPUT_MODE_LAYOUT = "new_input_mode_layout";
    /**
     * This is the only input-mode value spelled "landscape" and the only one with "float" in it,
     * and it has no twin without the "new_" prefix.
     */
    public static final String KEY_NEW_INPUT_MODE_LAYOUT_FLOAT_LANDSCAPE = "new_input_mode_layout_float_landscape";
    public static final String KEY_NEW_INPUT_MODE_LAYOUT_LANDSCAPE = "new_input_mode_layout_landcape";
    public static final String KEY_NEW_INPUT_MODE_METHOD = "new_input_mode_method";
    public static final String KEY_NEW_INPUT_MODE_URL_LAYOUT = "new_input_mode_url_layout";
    public static final String KEY_NEW_INPUT_MODE_URL_LAYOUT_LANDSCAPE = "new_input_mode_url_layout_landcape";
    public static final String KEY_NEW_IS_CHINESE_METHOD_MODE = "new_is_chinese_method_mode";
    public static final String KEY_RNN_ENGINE_MD5 = "rnn_engine_md5";
    public static final String KEY_RNN_ENGINE_VERSION = "rnn_engine_ver";
    public static final String KEY_SELECT_HCR_MODE_GUIDE_SHOWN = "key_select_hcr_mode_guide_shown";
    public static final String KEY_SHOW_FEEDBACK_FETCH = "key_show_feedback_fetch";
    public static final String KEY_SHOW_SPEECH_SETTING_SUPERSCRIPT = "show_speech_setting_superscript";
    public static final String KEY_SOFT_KEYBOARD_FIRST_SHOW_TIME = "key_soft_keyboard_first_show_time";
    /**
     * The value begins "key_multi_", not "key_split_screen_", and has no "force" in the constant
     * name. It is a different string from both force-show keys above.
     */
    public static final String KEY_SPLIT_SCREEN_SHOW_NORMAL_MODE = "key_multi_force_show_normal_mode";
    public static final String KEY_THEME_MODE = "key_theme_mode";
    /**
     * This value is one of four that together cover two switches: an optional "land_" prefix and
     * an optional "other_" part before "layout_bef_oplus_ime_mode_changed". For example,
     * LAND_OTHER_LAYOUT_BEF_OPLUS_IME_MODE_CHANGED adds both.
     */
    public static final String LAND_LAYOUT_BEF_OPLUS_IME_MODE_CHANGED = "land_layout_bef_oplus_ime_mode_changed";
    public static final String LAND_OTHER_LAYOUT_BEF_OPLUS_IME_MODE_CHANGED = "land_other_layout_bef_oplus_ime_mode_changed";
    public static final String LANGUAGE_CHINESE_LAYOUT = "language_chinese_layout";
    public static final String LANGUAGE_CHINESE_METHOD = "language_chinese_method";
    /**
     * The constant names have ENGILISH, but the two values are spelled "english". Search stored
     * data by the value.
     */
    public static final String LANGUAGE_ENGILISH_LAYOUT = "language_english_layout";
    public static final String LANGUAGE_ENGILISH_METHOD = "language_english_method";
    public static final String LANGUAGE_TOAST_COUNT = "language_toast_count";
    /**
     * This value and the next both end in an underscore, unlike LAST_ACCOUNT_LAST_BACKUP_TIME_TAG
     * and LAST_ACCOUNT_LAST_RECOVER_TIME_TAG. Text appended after them follows the underscore, for
     * example "last_account_backup_local_time_" + "x" gives "last_account_backup_local_time_x".
     */
    public static final String LAST_ACCOUNT_BACKUP_INTERFACE_TIME_TAG = "last_account_backup_interface_time_";
    public static final String LAST_ACCOUNT_BACKUP_LOCAL_TIME_TAG = "last_account_backup_local_time_";
    public static final String LAST_ACCOUNT_LAST_BACKUP_TIME_TAG = "last_account_last_backup_time";
    public static final String LAST_ACCOUNT_LAST_RECOVER_TIME_TAG = "last_account_last_recover_time";
    public static final String LAST_AD_REQUEST_TIME = "last_ad_request_time";
    /**
     * The value omits "custom" and reads "last_backup_emoticon_local_time".
     */
    public static final String LAST_BACKUP_CUSTOM_EMOTICON_LOCAL_TIME = "last_backup_emoticon_local_time";
    public static final String LAST_BACKUP_DICT_INTERFACE_TIME = "last_backup_dict_interface_time";
    public static final String LAST_BACKUP_DICT_NET_TIME = "last_backup_dict_net_time";
    public static final String LAST_BACKUP_SETTINGS_INTERFACE_TIME = "last_backup_settings_interface_time";
    public static final String LAST_BACKUP_SETTINGS_LOCAL_TIME = "last_backup_settings_local_time";
    public static final String LAST_BACKUP_SETTINGS_NET_TIME = "last_backup_settings_net_time";
    public static final String LAST_CANDIDATE_AD_WORD_RESID_VERSION = "last_candidate_ad_word_resid_version";
    public static final String LAST_CHECK_CANDIDATE_AD_WORD_TIME = "last_check_candidate_ad_word_time";
    public static final String LAST_CHECK_DOWNRES_TIME = "last_check_downres_time";
    /**
     * The value says "new_word", not "new_hotword".
     */
    public static final String LAST_CHECK_NEW_HOTWORD_TIME = "last_check_new_word_time";
    public static final String LAST_CHECK_NEW_VERSION_TIME = "last_check_new_version_time";
    /**
     * The constant name spells EMOTIOCN, but the value is spelled "emoticon".
     * ONLINE_EMOTIOCN_COLLECT_TIMES below follows the same pattern.
     */
    public static final String LAST_CHECK_ONLINE_EMOTIOCN_TIME = "last_check_online_emoticon_time";
    public static final String LAST_CHECK_ONLINE_FAST_REPLY_TIME = "last_check_online_fast_reply_time";
    public static final String LAST_CHECK_RNN_ENGINE_TIME = "last_check_rnn_engine_time";
    public static final String LAST_CHECK_SAU_NEW_VERSION_TIME = "last_check_sau_new_version_time";
    public static final String LAST_CONTACTS_IMPORT_DEL = "last_contacts_import_del";
    public static final String LAST_CUSTOM_CAND_NOTICE_ID = "last_custom_cand_notice_id";
    public static final String LAST_DOUTU_SHOW_SUPERSCRIPT_TIME = "last_doutu_show_superscript_time";
    /**
     * The down-traffic value carries "down_", but its up counterpart
     * LAST_UP_TRAFFIC_STATISTICS_KEY stores just "last_traffic_statistics", with no "up_".
     */
    public static final String LAST_DOWN_TRAFFIC_STATISTICS_KEY = "last_down_traffic_statistics";
    public static final String LAST_EXP_PICTURE_COMMIT_PATH = "last_exp_picture_commit_path";
    public static final String LAST_GET_SEARCH_CONFIG_TIME = "last_get_search_config_time";
    public static final String LAST_GET_SKINCHANGE_TIME = "last_get_skinchange_time";
    public static final String LAST_LOCAL_SYN_CONTACT_TIME = "last_local_syn_contact_time";
    public static final String LAST_MOVING_CUSTOM_SYMBOL_LENGTH = "last_moving_custom_symbol_length";
    public static final String LAST_MOVING_INNER_SETTING_LENGTH = "last_moving_inner_setting_length";
    public static final String LAST_MOVING_OFFLINE_SPEECH_LENGTH = "last_moving_offline_speech_length";
    public static final String LAST_MOVING_TMP_USER_DICT_LENGTH = "last_moving_tmp_user_dict_length";
    public static final String LAST_MOVING_USER_ASSOCIATE_LENGTH = "last_moving_user_associate_length";
    public static final String LAST_MOVING_USER_DICT_LENGTH = "last_moving_user_dict_length";
    public static final String LAST_MOVING_USER_SETTING_LENGTH = "last_moving_user_setting_length";
    /**
     * The value "setting_last_version_newfeature" reads "newfeature", not NETFEATURE, and starts
     * with "setting_".
     */
    public static final String LAST_NETFEATURE_SHOWED_VERSION_KEY = "setting_last_version_newfeature";
    public static final String LAST_ONLINE_FAST_REPLY_RESID_VERSION = "last_online_fast_reply_resid_version";
    public static final String LAST_OPERATION_AD_REQ_TIME = "last_operation_ad_req_time";
    public static final String LAST_OPLUS_IME_MODE = "last_oplus_ime_mode";
    public static final String LAST_REQUEST_DOUTU_SHOP_TIME = "last_request_doutu_shop_time";
    public static final String LAST_SAU_UPGRADE_NEW_VERSION = "last_sau_upgrade_new_version";
    public static final String LAST_SCENE_GUIDE_TIME = "last_scene_guide_time";
    public static final String LAST_SEARCH_SUG_TRIGGER_SHOW_TIME = "last_search_sug_trigger_show_time";
    public static final String LAST_SKIN_ENTER_LOCATION = "last_skin_enter_location";
    public static final String LAST_SKIN_ID = "last_skin_id";
    public static final String LAST_SPEECH_ANIM_TIME = "last_speech_anim_time";
    /**
     * The value "last_speech_time" drops the "use" found in the constant name.
     */
    public static final String LAST_SPEECH_USE_TIME = "last_speech_time";
    public static final String LAST_SPLASH_REQUEST_TIME_KEY = "last_splash_request_time";
    public static final String LAST_SYN_AITALK_CONTACT_TIME = "last_syn_aitalk_contact_time";
    public static final String LAST_SYN_CONTACT_TIME = "last_syn_contact_time";
    /**
     * The value "last_tab_request_time" has no "light" part.
     */
    public static final String LAST_TAB_LIGHT_REQUEST_TIME = "last_tab_request_time";
    public static final String LAST_UP_TRAFFIC_STATISTICS_KEY = "last_traffic_statistics";
    public static final String LAST_USE_BEGIN_TIME_KEY = "last_use_begin_time";
    public static final String LAST_USE_TIME_KEY = "last_use_time";
    public static final String LAYOUT_BEF_OPLUS_IME_MODE_CHANGED = "layout_bef_oplus_ime_mode_changed";
    public static final String LOGO_MENU_COMMON_CLICK_KEY = "logo_menu_common_click_key";
    public static final int MAX_THROW_COUNT = 2;
    public static final String MUSIC_KEYBOARD_ENABLED = "music_keyboard_enabled";
    public static final String MUSIC_KEYBOARD_VOLUME = "music_keyboard_volume";
    public static final String MUSIC_SKIN_ENABLED = "music_skin_enabled";
    public static final String MUSIC_SKIN_VOLUME = "music_skin_volume";
    public static final String NEW_GET_SEARCH_CONFIG_TIMESTAMP_KEY = "new_get_search_config_timestamp";
    public static final String NO_MUSIC_SKIN_EFFECT = "no_music_skin_effect";
    public static final String OEM_DIALOG_NEED_SHOW_AGAIN = "oem_dialog_need_show_again";
    public static final String OEM_IS_NOT_SHOW_PROMPT = "oem_is_not_show_prompt";
    public static final String OEM_LAST_USED_TIME = "oem_last_used_time";
    public static final String OEM_USED_DAY_COUNT = "oem_used_day_count";
    public static final String OFFLINE_SPEECH_ENABLE_KEY = "offline_speech_enable";
    /**
     * The value "layout_id" is short and generic. Any other code that writes an entry named
     * "layout_id" into the same store shares this entry.
     */
    public static final String OLD_SKIN_LAYOUT_KEY = "layout_id";
    public static final String ONLINE_BIUBIU_TIME_STAMP = "online_biubiu_time_stamp";
    public static final String ONLINE_CHAT_BG_TIME_STAMP = "online_chat_bg_time_stamp";
    public static final String ONLINE_EMOTICON_TIME_STAMP = "online_emoticon_time_stamp";
    public static final String ONLINE_EMOTIOCN_COLLECT_TIMES = "online_emoticon_collect_times";
    public static final String ONLINE_FAST_REPLY_TIME_STAMP = "online_fast_reply_time_stamp";
    public static final String ONLINE_GAME_LIST_TIME_STAMP = "online_game_list_time_stamp";
    public static final String ONLINE_SKIN_DIY_TIME_STAMP = "online_skin_diy_time_stamp";
    public static final String OPERATION_TIME_KEY = "operation_time_key";
    public static final String OPERATION_TIME_STAMP_KEY = "operation_time_stamp_key";
    /**
     * The value of this key begins with a different word from the constant name and differs from
     * OEM_DIALOG_NEED_SHOW_AGAIN's value, so the two fields name separate entries.
     */
    public static final String OPLUS_DIALOG_NEED_SHOW_AGAIN = "oppo_dialog_need_show_again";
    /**
     * The four OPLUS_IME_ ints are single bits: 1024 is 1<<10, 256 is 1<<8, 32768 is 1<<15 and 512
     * is 1<<9. Since no two share a bit, they can be combined with | and tested with &. For
     * example, 1024|256 gives 1280, and 1280 & 512 is 0, so the 512 bit reads as clear. OR-ing all
     * four gives 34560.
     */
    public static final int OPLUS_IME_SIMPLE_MODE = 1024;
    public static final int OPLUS_IME_SPLIT_SCREEN_WINDOWING_MODE = 256;
    public static final int OPLUS_IME_SUPPORT_CUSTOM_MODE = 32768;
    public static final int OPLUS_IME_ZOOM_WINDOWING_MODE = 512;
    public static final String OTHER_LAYOUT_BEF_OPLUS_IME_MODE_CHANGED = "other_layout_bef_oplus_ime_mode_changed";
    public static final String PHONE_PERMISSION_DENIED_TIMES = "phone_permission_denied_times";
    public static final String PHRASE_CURRENT_SEL = "phrase_current_sel";
    public static final String QQ_EXPRESSION_MOVE_TIPS = "qq_expression_move_tips";
    public static final String RECORD_PERMISSION_DENIED_TIMES = "record_permission_denied_times";
    /**
     * Unlike KEY_RNN_ENGINE_VERSION's "rnn_engine_ver", this value "rnnenginesubversion" has no
     * underscores.
     */
    public static final String RNNENGINE_SUB_VERSION_KEY = "rnnenginesubversion";
    /**
     * The two SAU_ values shorten their names to "kbd" and, in the count key, "cnt".
     */
    public static final String SAU_LAST_SHOW_TIME_IN_KBD = "sau_show_time_kbd";
    public static final String SAU_SHOW_COUNT_IN_KBD = "sau_show_cnt_kbd";
    public static final String SAU_UPGRADE_DIALOG_IN_INPUTVIEW = "sau_upgrade_dialog_in_inputview";
    public static final String SEARCH_SUG_TRIGGER_SHOW_TIMES_THIS_DAY = "search_sug_trigger_show_times_this_day";
    public static final String SETTINGS_PID = "settings_pid";
    public static final String SETTING_UPDATE_KEY = "settings_update_key";
    public static final String SHOW_OEM_DIALOG_FROM = "show_oem_dialog_from";
    public static final String SKIN_CHANGE_CATEGORY_ID = "skin_change_category_id";
    public static final String SKIN_CHANGE_IS_ENABLE = "skin_change_is_enable";
    public static final String SKIN_CHANGE_MORE_ID = "skin_change_more_id";
    public static final String SKIN_DIY_DATA_LOCAL_VERSION = "skin_diy_data_local_version";
    public static final String SKIN_DIY_DATA_UPDATE_TIME = "skin_diy_data_update_time";
    public static final String SPACE_SPEECH_GUIDE_SHOWN = "space_speech_guide_shown";
    public static final String SPEECH_PANEL_SIDE_AD_SHOW_TIMES = "speech_panel_side_ad_show_times";
    /**
     * SPEECH_PUNCT_ENABLE_NUM (2) is one below SPEECH_PUNCT_MAX_CHECK_NUM (3). Nothing in this
     * class enforces any order between them, so a change to one leaves the other as it is.
     */
    public static final int SPEECH_PUNCT_ENABLE_NUM = 2;
    public static final int SPEECH_PUNCT_MAX_CHECK_NUM = 3;
    public static final String SPEECH_SHARE_GUIDE_SHOWN = "speech_share_guide_shown";
    public static final String SPEECH_TRAFFIC_STATISTICS_MOBILE = "speech_traffic_statistics_mobile";
    public static final String SPEECH_TRAFFIC_STATISTICS_WIFI = "speech_traffic_statistics_wifi";
    public static final String SPEECH_USAGE_TIME = "speech_usage_time";
    public static final String SPEECH_USER_ID = "speech_user_id";
    public static final String SPEECH_USE_GUIDE_SHOWN = "speech_use_guide_shown";
    public static final String SPEECH_USE_GUIDE_SHOW_COUNT = "speech_use_guide_show_count";
    /**
     * This field is not final, so it is not a compile-time constant. Each read fetches the current
     * field value and initializes this class first. An assignment anywhere changes the name seen
     * by every later reader of this class, and the field cannot serve as a switch case label.
     */
    public static String LAST_OPTIMIZE_SPEECH_CONTACTS_USER = "last_optimize_speech_contacts_user";
    public static final String STAY_ON_SPEECH_PANEL = "stay_on_speech_panel";
    public static final String SUPPORT_OFFLINE_SPEECH = "support_offline_speech";
    public static final String SWITCH_PANNEL_GUIDE_SHOWN = "switch_pannel_guide_shown";
    /**
     * Like the field above, this one is not final and may be reassigned. Its value
     * "tab_light_time" also lacks the "app" part that the other TAB_APP_LIGHT_ values carry.
     */
    public static String TAB_APP_LIGHT_TIME = "tab_light_time";
    /**
     * "tab_app_light" is a prefix of the three values that follow it, so a startsWith test on this
     * value also matches those entries.
     */
    public static final String TAB_APP_LIGHT = "tab_app_light";
    public static final String TAB_APP_LIGHT_EXPIRE_DAY = "tab_app_light_expire_day";
    public static final String TAB_APP_LIGHT_FIRST_INSTALL = "tab_app_light_first_install";
    public static final String TAB_APP_LIGHT_TOAST = "tab_app_light_toast";
    public static final String TRANSLATE_SHARE_GUIDE_SHOWN = "translate_share_guide_shown";
    public static final String TRANSLATE_SUCCESS_TIMES = "translate_success_times";
    public static final String UP_TRAFFIC_STATISTICS_TOTAL_KEY = "up_traffic_statistics_total_key";
    public static final String USED_TIME_STATISTICS_TOTAL_KEY = "used_time_statistics_total";
    /**
     * The values of this pair cross their names: USERDEFINED_THEME_ID stores
     * "user_defined_theme_real_id", while USERDEFINED_THEME_PIC_ID stores "user_defined_theme_id".
     * Choose by field, not by the text one would expect from the name.
     */
    public static final String USERDEFINED_THEME_ID = "user_defined_theme_real_id";
    public static final String USERDEFINED_THEME_PIC_ID = "user_defined_theme_id";
    public static final String USER_ACCOUNT_IMAGE = "user_account_image";
    public static final String USER_CHANGED_LAYOUT = "user_changed_layout";
    public static final String USER_CLICK_APP_GAME_KEY = "user_click_app_game_key";
    /**
     * Both click values drop the "user_click" part and end in "clicked", for example
     * "share_clicked".
     */
    public static final String USER_CLICK_APP_RECOMMEND_KEY = "app_recommend_clicked";
    public static final String USER_CLICK_SHARE_KEY = "share_clicked";
    public static final String USER_LOGIN_KEY = "setting_user_login";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String USER_PHRASE_CURRENT_SEL = "user_phrase_current_sel";
    public static final String USER_PWSD_KEY = "setting_user_password";
    public static final String USER_VER_CODE_KEY = "user_ver_code";
    /**
     * The value contains "enalbe", which must stay as spelled for existing entries to match.
     */
    public static final String VIP_SPEECH_ENABLE_TIME = "vip_speech_enalbe_time";
    public static final String VIP_SPEECH_GRAY_TIME = "vip_speech_gray_time";
    public static final String VIP_SPEECH_GUIDE_CLOSE_TIME = "vip_speech_guide_close_time";
    /**
     * The value ends in "show", not "shown" as the constant name reads.
     */
    public static final String VOICE_SHARE_GUIDE_SHOWN = "voice_share_guide_show";
    /**
     * The array holds two rows of two chars each, written as decimal char values, so
     * SPECIAL.length is 2 and each SPECIAL[i].length is 2. new String(SPECIAL[i]) therefore yields
     * a String whose length() is 2.
     */
    public static final char[][] SPECIAL = {new char[]{55357, 56900}, new char[]{55357, 56725}};
    /**
     * The array holds eight distinct ints between 2 and 13, listed out of ascending order (3 comes
     * before 2). Iteration visits them in the order written, and Arrays.binarySearch cannot be
     * applied to it as it stands because that method requires sorted input.
     */
    public static final int[] ACCOUNT_SETTING = {3, 2, 11, 8, 9, 10, 4, 13};
    /**
     * The value is computed at class initialization from the simple name of CustomMenuData, that
     * is, the name without its package. Evaluating the class literal loads but does not initialize
     * CustomMenuData. Because the value is not a constant expression, reading it initializes
     * RunConfigConstants, and it cannot be used where Java requires a compile-time constant, such
     * as a case label or an annotation value.
     */
    public static final String TAG_CUSTOM_MENU = CustomMenuData.class.getSimpleName();
}
