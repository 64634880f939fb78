/*
 * Builds the default value for every key of the "runconfig" configuration group and registers them
 * with a ConfigDataInitDefault. Its one static method first fills a new HashMap with
 * key-to-default pairs. Most pairs are written out literally, and some are generated by looping
 * over constant arrays reached through RunConfigConstants. Only when debug logging is on does it
 * write every pair to the log, and it then passes the whole map in a single addMapDefault call. No
 * state is kept between calls: each call builds and hands over a fresh map whose clock-based
 * defaults reflect the moment of that call.
 */
package com.iflytek.inputmethod.depend.config.settings;

import com.iflytek.common.util.log.Logging;
import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RunConfigInitDefault extends RunConfigConstants
{
    /**
     * Log tag, taken from the simple class name so it follows the class if it is renamed.
     */
    private final static String TAG = RunConfigInitDefault.class.getSimpleName();
    /**
     * Separators for the debug dump, which writes each entry as key, this colon, value, then the
     * semicolon, for example "language_toast_count:0;".
     */
    private final static String RUNCONFIG_SPLIT = ":";
    private final static String RUNCONFIG_SEMICOLON = ";";

    /**
     * Fills one map with every runconfig default and hands it over under the group name
     * "runconfig"; configDataInitDefault must be non-null or the final call throws
     * NullPointerException after all the work of building the map is done.
     */
    public static void initDefaultSetting(ConfigDataInitDefault configDataInitDefault)
    {
        // A HashMap allows null values, so keys such as emoji_current_select_id are registered
        // with an explicit null default. The boxed type of each value follows its literal: 0
        // stores an Integer, 0L a Long, 0.0f a Float and true a Boolean, so changing a suffix
        // changes the type handed over. If a key were put twice, only the later value would
        // remain.
        Map<String, Object> mapDefaultData = new HashMap<String, Object>();

        // Clock read once here and used later as the initial value of
        // last_search_sug_trigger_show_time.
        long current_time = System.currentTimeMillis();

        mapDefaultData.put("setting_last_version_newfeature", 0);
        mapDefaultData.put("language_toast_count", 0);
        mapDefaultData.put("is_first_voice_permission_setting", true);
        mapDefaultData.put("emoji_current_select_id", null);
        mapDefaultData.put("get_permission_from_server_success", false);
        mapDefaultData.put("get_inner_email_version", 0);
        mapDefaultData.put("expression_tip", false);
        mapDefaultData.put("last_skin_enter_location", -1);
        mapDefaultData.put("skin_change_is_enable", false);
        // Reads the clock again instead of reusing current_time, so this default can differ from
        // last_search_sug_trigger_show_time by the milliseconds spent between the two reads.
        mapDefaultData.put("last_get_skinchange_time", System.currentTimeMillis());
        mapDefaultData.put("skin_change_category_id", 0);
        // A Long because of the L suffix, while skin_change_category_id just above is an Integer
        // 0.
        mapDefaultData.put("skin_change_more_id", 0L);
        mapDefaultData.put("is_first_enable_skin_change", true);
        mapDefaultData.put("is_show_skin_change_guide", true);

        mapDefaultData.put("user_phrase_current_sel", -1);

        mapDefaultData.put("handwrite_screen_key_dialog", false);
        mapDefaultData.put("install_sdcard_tip_shown", false);

        mapDefaultData.put("last_syn_contact_time", 0L);
        mapDefaultData.put("last_local_syn_contact_time", 0L);
        mapDefaultData.put("last_syn_aitalk_contact_time", 0L);
        mapDefaultData.put("last_check_new_word_time", 0L);
        mapDefaultData.put("hotwordtimestamp", null);

        mapDefaultData.put("last_backup_dict_interface_time", 0L);
        mapDefaultData.put("auto_back_up_interval", 7);
        mapDefaultData.put("speech_user_id", 0);

        mapDefaultData.put("up_traffic_statistics_total_key", 0.0f);
        mapDefaultData.put("down_traffic_statistics_total_key", 0.0f);
        mapDefaultData.put("last_traffic_statistics", 0.0f);
        mapDefaultData.put("last_down_traffic_statistics", 0.0f);

        mapDefaultData.put("last_use_time", 0);

        mapDefaultData.put("used_time_statistics_total", 0L);
        // Empty-string default, while last_use_time above is an Integer 0 and
        // used_time_statistics_total a Long 0, so related use-time entries carry three different
        // value types.
        mapDefaultData.put("last_use_begin_time", "");

        mapDefaultData.put("offline_speech_enable", false);
        mapDefaultData.put("last_backup_dict_net_time", "");
        mapDefaultData.put("last_backup_settings_net_time", "");
        mapDefaultData.put("last_backup_settings_local_time", 0L);
        mapDefaultData.put("last_backup_emoticon_local_time", 0L);
        mapDefaultData.put("settings_update_key", 0L);
        mapDefaultData.put("last_backup_settings_interface_time", 0L);

        mapDefaultData.put("user_nick_name", "");
        mapDefaultData.put("user_account_image", "");

        mapDefaultData.put("setting_user_login", false);
        mapDefaultData.put("setting_user_password", "");
        mapDefaultData.put("last_contacts_import_del", false);

        mapDefaultData.put("oem_is_not_show_prompt", false);
        mapDefaultData.put("oem_last_used_time", 0L);
        mapDefaultData.put("oem_used_day_count", 0);

        mapDefaultData.put("last_scene_guide_time", 0L);
        mapDefaultData.put("switch_pannel_guide_shown", false);
        mapDefaultData.put("ifly_logo_guide_shown", false);
        mapDefaultData.put("hcr_guide_shown", false);
        mapDefaultData.put("speech_share_guide_shown", false);
        mapDefaultData.put("speech_use_guide_shown", false);
        mapDefaultData.put("hcr_skill_guide_shown", false);
        mapDefaultData.put("is_speech_used", false);
        mapDefaultData.put("speech_use_guide_show_count", 0);
        mapDefaultData.put("translate_success_times", 0);
        mapDefaultData.put("edit_longpress_guide_shown", false);
        mapDefaultData.put("last_speech_time", 0L);

        mapDefaultData.put("handwrite_setting_key_dialog", false);
        mapDefaultData.put("current_layout_id", 6);
        mapDefaultData.put("emoticon_has_bilibili_actived", false);
        mapDefaultData.put("emoticon_has_commit_operation", false);
        mapDefaultData.put("emoticon_has_delete_operation", false);
        mapDefaultData.put("emoticon_has_show_guide_view", false);
        mapDefaultData.put("emoticon_has_use_custom_operation", false);
        mapDefaultData.put("emoticon_last_tab_index", -1);
        mapDefaultData.put("first_in_emoji", true);
        mapDefaultData.put("first_in_yuyin_keyboard", true);
        mapDefaultData.put("operation_time_key", 0L);
        mapDefaultData.put("operation_time_stamp_key", null);
        mapDefaultData.put("last_ad_request_time", 0L);
        mapDefaultData.put("last_splash_request_time", 0L);
        mapDefaultData.put("last_skin_id", null);
        // The only non-empty string default in this map; every other string default is "".
        mapDefaultData.put("user_defined_theme_id", "user-defined");
        mapDefaultData.put("user_defined_theme_real_id", null);
        mapDefaultData.put("expression_add_light", true);
        mapDefaultData.put("share_clicked", false);
        mapDefaultData.put("app_recommend_clicked", false);
        mapDefaultData.put("user_click_app_game_key", false);
        mapDefaultData.put("key_handwrite_plugin_click_showed", false);
        mapDefaultData.put("default_skin_volume", 0.0f);
        mapDefaultData.put("music_skin_volume", 0.5f);
        mapDefaultData.put("music_keyboard_volume", 0.5f);
        mapDefaultData.put("current_music_type", 0);
        mapDefaultData.put("current_skin_type", 0);
        mapDefaultData.put("music_keyboard_enabled", false);
        mapDefaultData.put("music_skin_enabled", false);
        mapDefaultData.put("no_music_skin_effect", 0);
        mapDefaultData.put("caidan_has_tiped", false);
        mapDefaultData.put("classdict_ids_setting", null);
        mapDefaultData.put("layout_id", null);
        mapDefaultData.put("new_get_search_config_timestamp", "");
        mapDefaultData.put("get_search_config_yuyincaidan_timestamp", "");
        mapDefaultData.put("record_permission_denied_times", 0);
        mapDefaultData.put("external_storage_permission_denied_times", 0);
        mapDefaultData.put("contacts_permission_denied_times", 0);
        mapDefaultData.put("phone_permission_denied_times", 0);
        mapDefaultData.put("dynamic_permission_keyboard_last_request_time", 0L);
        mapDefaultData.put("dynamic_permission_keyboard_request_times", 0);
        mapDefaultData.put("dynamic_permission_setting_view_last_request_time", 0L);
        mapDefaultData.put("dynamic_permission_setting_view_request_times", 0);
        mapDefaultData.put("abs_screen_width", 0);
        mapDefaultData.put("abs_screen_height", 0);
        // The key text comes from a constant reached through RunConfigConstants rather than a
        // literal, so its value is set there; TAB_APP_LIGHT_TIME below works the same way.
        mapDefaultData.put(LAST_OPTIMIZE_SPEECH_CONTACTS_USER, null);
        mapDefaultData.put("full_hcr_edit_toast_times", 0);
        mapDefaultData.put(TAB_APP_LIGHT_TIME, 0L);
        mapDefaultData.put("last_tab_request_time", null);
        mapDefaultData.put("tab_app_light_toast", null);
        mapDefaultData.put("tab_app_light", false);
        mapDefaultData.put("tab_app_light_expire_day", 0);
        mapDefaultData.put("tab_app_light_first_install", true);

        mapDefaultData.put("delete_plugin_id", null);
        mapDefaultData.put("is_show_default_caidan_superscript_guide", true);
        mapDefaultData.put("is_show_defcaidan_max_reocrd_time_guide", false);

        mapDefaultData.put("is_show_sure_record_as_caidan_guide", false);
        mapDefaultData.put("is_show_default_caidan_gesture_tip_guide", false);
        mapDefaultData.put("is_show_default_caidan_try_tip_guide", false);
        mapDefaultData.put("is_show_skin_change_entrance_guide", true);

        mapDefaultData.put("is_show_exp_picture_download_guide", false);
        mapDefaultData.put("last_exp_picture_commit_path", null);

        mapDefaultData.put("default_caidan_volume", 0.5f);
        mapDefaultData.put("is_show_clear_advertisement_item", true);

        mapDefaultData.put("new_input_mode_layout_landcape", null);
        mapDefaultData.put("new_input_mode_layout", null);
        mapDefaultData.put("new_input_mode_url_layout_landcape", null);
        mapDefaultData.put("new_input_mode_url_layout", null);
        mapDefaultData.put("new_is_chinese_method_mode", true);
        mapDefaultData.put("new_input_mode_method", null);
        mapDefaultData.put("emoji_tag_select", null);
        mapDefaultData.put("gif_tag_select", null);
        mapDefaultData.put("expression_error_times", 0);
        mapDefaultData.put("emoji_commit_times", 0);
        mapDefaultData.put("emoji_commit_date", null);
        mapDefaultData.put("is_show_emoji_update_guide", true);
        mapDefaultData.put("bundle_down_res_time", "");
        mapDefaultData.put("is_use_personal_dict", false);
        mapDefaultData.put("support_offline_speech", -1);

        // Adds one counter per element of SPECIAL, each starting at Integer 0. The key is the
        // prefix followed directly by String.valueOf of the element with no separator, so an
        // element 3 would give "expression_notsupport_times3". An empty array adds no keys, and
        // two elements with the same string form share one key.
        for(int i = 0; i < SPECIAL.length; i++)
        {
            mapDefaultData.put("expression_notsupport_times" + String.valueOf(SPECIAL[i]), 0);
        }
        mapDefaultData.put("carousel_theme_current_background_index", -1);
        // Long -1 because of the suffix, whereas the background index above is an Integer -1.
        mapDefaultData.put("carousel_theme_update_time", -1L);
        mapDefaultData.put("carousel_theme_id", null);

        mapDefaultData.put("rnn_engine_md5", null);
        mapDefaultData.put("ai_engine_md5", null);
        mapDefaultData.put("can_check_neon", 0);
        mapDefaultData.put("rnn_engine_ver", 0);
        mapDefaultData.put("rnnenginesubversion", 0);
        mapDefaultData.put("last_check_rnn_engine_time", 0L);
        mapDefaultData.put("ai_engine_ver", 0);
        mapDefaultData.put("ai_engine_subversion", 0);

        // For each element of ACCOUNT_SETTING adds two Long 0 timestamps whose keys end in an
        // underscore plus the element, so an element "dict" would yield
        // last_account_backup_local_time_dict and last_account_backup_interface_time_dict; an
        // empty array adds neither.
        for(int i = 0; i < ACCOUNT_SETTING.length; i++)
        {
            mapDefaultData.put("last_account_backup_local_time_" + ACCOUNT_SETTING[i], 0L);
            mapDefaultData.put("last_account_backup_interface_time_" + ACCOUNT_SETTING[i], 0L);
        }
        mapDefaultData.put("last_account_last_backup_time", 0L);
        mapDefaultData.put("last_account_last_recover_time", 0L);

        mapDefaultData.put("show_emoji_scroll_guidance", true);
        mapDefaultData.put("show_send_picture_guidance", true);

        mapDefaultData.put("need_copy_duck_expression", true);
        
        mapDefaultData.put("inner_phrase_current_sel", 0);
        mapDefaultData.put("phrase_current_sel", 0);
        mapDefaultData.put("add_punct_after_speech_result", 2);

        mapDefaultData.put("online_emoticon_time_stamp", "");
        mapDefaultData.put("online_fast_reply_time_stamp", "");
        mapDefaultData.put("last_check_online_emoticon_time", 0L);
        mapDefaultData.put("last_check_online_fast_reply_time", 0L);

        mapDefaultData.put("last_online_fast_reply_resid_version", "");
        mapDefaultData.put("online_emoticon_collect_times", 0);
        mapDefaultData.put("qq_expression_move_tips", true);

        mapDefaultData.put("online_biubiu_time_stamp", "");
        mapDefaultData.put("candidate_ad_word_time_stamp", "");
        mapDefaultData.put("last_check_candidate_ad_word_time", 0L);
        mapDefaultData.put("last_candidate_ad_word_resid_version", "");
        mapDefaultData.put("last_custom_cand_notice_id", 0);
        mapDefaultData.put("current_custom_cand_notice_id", 0);
        mapDefaultData.put("key_custom_cand_notice_content", "");
        mapDefaultData.put("key_is_first_custom_cand_notice", true);
        mapDefaultData.put("key_custom_cand_delete_guide_show", false);
        mapDefaultData.put("key_is_custom_cand_edit", false);
        mapDefaultData.put("last_request_doutu_shop_time", 0L);
        mapDefaultData.put("stay_on_speech_panel", true);
        mapDefaultData.put("speech_traffic_statistics_wifi", 0.0f);
        mapDefaultData.put("speech_traffic_statistics_mobile", 0.0f);
        // Starts at the time of this call rather than 0, while the per-day count beside it starts
        // at Integer 0.
        mapDefaultData.put("last_search_sug_trigger_show_time", current_time);
        mapDefaultData.put("search_sug_trigger_show_times_this_day", 0);

        mapDefaultData.put("is_clipboard_first_show", false);
        mapDefaultData.put("is_clipboard_guide_show", false);
        mapDefaultData.put("is_clipboard_superscript_show", false);
        mapDefaultData.put("clipboard_status", 0);
        mapDefaultData.put("is_magic_keyboard_superscript_show", true);
        mapDefaultData.put("is_magic_keyboard_showing", false);
        mapDefaultData.put("is_speech_doutu_mode_before_magic_keyboard", false);
        mapDefaultData.put("magic_keyboard_show_position", "");
        mapDefaultData.put("font_shop_icon_clicked", false);
        mapDefaultData.put("vip_speech_gray_time", 0L);
        mapDefaultData.put("vip_speech_enalbe_time", 0L);
        mapDefaultData.put("vip_speech_guide_close_time", 0L);
        mapDefaultData.put("is_show_vip_speech_superscript", -1);
        mapDefaultData.put("font_purchase_tip_shown", 0);
        mapDefaultData.put("customphrase_status", 0);
        mapDefaultData.put("is_customphrase_first_install", true);

        mapDefaultData.put("need_remove_emoji", true);
        mapDefaultData.put("need_check_emoji_history_old_path", true);
        mapDefaultData.put("show_speech_setting_superscript", 2);
        mapDefaultData.put("key_select_hcr_mode_guide_shown", false);
        mapDefaultData.put("key_last_switch_hcr_panel", 53);
        // The dump is built only when Logging.isDebugLogging() returns true; otherwise sb stays
        // null and is never touched, so normal runs do no string work here.
        StringBuilder sb = null;
        if (Logging.isDebugLogging())
        {
            sb = new StringBuilder();
            // Entries come out in HashMap iteration order, which is not the order of the put calls
            // above, so the log line is neither sorted nor grouped.
            Set<Map.Entry<String, Object>> set = mapDefaultData.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                sb.append(entry.getKey());
                sb.append(RUNCONFIG_SPLIT);
                // StringBuilder.append(Object) writes a null value as the text "null", so explicit
                // null defaults appear as, for example, "layout_id:null;".
                sb.append(entry.getValue());
                sb.append(RUNCONFIG_SEMICOLON);
            }
            // All defaults go out as one debug line, and a semicolon follows the last pair too.
            Logging.d(TAG, sb.toString());
        }

        // Registration comes last, after every put and the optional log, so the logged text
        // matches exactly the map passed in.
        configDataInitDefault.addMapDefault("runconfig", mapDefaultData);
    }
}
