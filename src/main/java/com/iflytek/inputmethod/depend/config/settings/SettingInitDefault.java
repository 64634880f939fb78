/*
 * Builds the default value for each key of the "setting" configuration group and registers them
 * with a ConfigDataInitDefault. Its static method fills a new HashMap with literal key-to-default
 * pairs. Only when debug logging is on does it write them all to the log as one line, and it then
 * passes the map in one addMapDefault call. Each call builds a fresh map and keeps nothing
 * afterwards.
 */
package com.iflytek.inputmethod.depend.config.settings;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.configdatalib.manager.dataimport.interfaces.ConfigDataInitDefault;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SettingInitDefault
{
    /**
     * Log tag taken from the simple class name.
     */
    private final static String TAG = SettingInitDefault.class.getSimpleName();
    /**
     * Separators for the debug dump, which renders each entry as key, colon, value, semicolon, for
     * example "write_delayed:400;".
     */
    private final static String SETTING_SPLIT = ":";
    private final static String SETTING_SEMICOLON = ";";

    /**
     * configDataInitDefault must be non-null for the final registration; the map is fully built
     * and optionally logged before it is used.
     */
    public static void initDefaultSetting(ConfigDataInitDefault configDataInitDefault, Context context)
    {
        // HashMap accepts null values, so keys such as deleted_theme_ids are registered with an
        // explicit null. Each literal sets the boxed type stored: Integer for 0, Long for 0L,
        // Float for 2.0f, Boolean for true. A key put twice would keep only its later value.
        Map<String, Object> mapDefaultData = new HashMap<String, Object>();

        mapDefaultData.put("setting_last_version", 0);
        mapDefaultData.put("setting_fuzzy_rule", 0);
        mapDefaultData.put("pinyin_cloud_key", -2);
        mapDefaultData.put("setting_traditional_chinese", false);
        mapDefaultData.put("setting_show_suggestions", true);
        mapDefaultData.put("setting_space_select_candidate_enable", false);
        mapDefaultData.put("setting_correction", true);
        mapDefaultData.put("setting_correction_flag", true);
        mapDefaultData.put("setting_memory_single_word_enable", true);
        mapDefaultData.put("cursor_move_switch", true);
        mapDefaultData.put("setting_auto_add_space_enable", false);
        mapDefaultData.put("key_speech_progressive", 1);
        mapDefaultData.put("setting_hardkeyboard_english_input_enable", false);
        mapDefaultData.put("setting_english_auto_capitalize_key", false);
        mapDefaultData.put("setting_shuangpin", 0);

        mapDefaultData.put("setting_input_display_style_key", 0);
        mapDefaultData.put("setting_capital_size", 2);
        mapDefaultData.put("setting_balloon_enable", true);
        mapDefaultData.put("setting_candidate_long_click_dialog_enable_key", true);
        mapDefaultData.put("key_hcr_adapte_level", -1);

        mapDefaultData.put("setting_night_mode", false);
        mapDefaultData.put("handwrite_setting_key_map_to_int", 0);
        mapDefaultData.put("handwrite_cloud_key", -1);

        mapDefaultData.put("handwrite_pronunciation_tips", true);

        mapDefaultData.put("write_port_recomanner", 0);
        mapDefaultData.put("brush_effect", 1);
        mapDefaultData.put("write_delayed", 400);
        mapDefaultData.put("gesture_setting", false);

        mapDefaultData.put("vad_check_setting", 2.0f);
        mapDefaultData.put("aitalk_net_mode", 3);
        mapDefaultData.put("ignore_period_setting", false);
        mapDefaultData.put("is_open_personalize_voice", false);
        mapDefaultData.put("is_open_acp_voice", false);

        mapDefaultData.put("p_voice_setting", -1);

        mapDefaultData.put("setting_hotword_notification_enable", false);
        mapDefaultData.put("setting_last_version_for_delete_theme", 0);
        mapDefaultData.put("setting_swype", false);

        mapDefaultData.put("is_show_ab_digit", true);

        mapDefaultData.put("is_show_associative_word_open_up", true);
        mapDefaultData.put("user_experence_for_phone", -2);

        mapDefaultData.put("en_dict_on", true);
        mapDefaultData.put("dic_auto_back_up_selected", 1);

        mapDefaultData.put("user_defined_theme_real_id", null);
        mapDefaultData.put("deleted_theme_ids", null);

        mapDefaultData.put("setting_keyboard_height_modify_ratio", 0);
        mapDefaultData.put("setting_land_keyboard_height_modify_ratio", 0);
        mapDefaultData.put("setting_hardkeyboard_adapter_res_path", null);

        mapDefaultData.put("is_edit_and_save_phrase", false);

        mapDefaultData.put("setting_search_notification_enable", false);
        mapDefaultData.put("setting_search_smart_card_enable", false);
        mapDefaultData.put("notice_ad_red_packet_enable", false);

        mapDefaultData.put("skin_change_shake_enable_key", false);
        mapDefaultData.put("setting_check_get_skinchange_interval", 0);

        mapDefaultData.put("setting_check_get_skinchange_net", 1);
        mapDefaultData.put("ringdiy_float_window_switch", true);
        // Stored as a Long because of the suffix, unlike the Integer -1 defaults elsewhere in this
        // map.
        mapDefaultData.put("ringdiy_float_window_close_time", -1L);
        mapDefaultData.put("setting_search_toast_show_times", 0);

        mapDefaultData.put("persionalize_speech_enable", -1);

        mapDefaultData.put("speech_auto_optimize_contacts", true);

        mapDefaultData.put("user_phrase_show_all", false);
        mapDefaultData.put("user_phrase_setting_guide_show", 0);

        // Long 0 because of the L suffix, unlike the Integer 0 entries around it.
        mapDefaultData.put("setting_carousel_theme_update_time_interval_key", 0L);

        mapDefaultData.put("setting_space_speech_key", 1);
        mapDefaultData.put("setting_space_speech_auto_send_key", false);

        mapDefaultData.put("account_auto_baukup", 0);
        mapDefaultData.put("account_auto_baukup_items", null);

        mapDefaultData.put("setting_version_update_no_ref", 0);

        mapDefaultData.put("no_more_unable_to_backup_imported_expression_dialog", false);

        mapDefaultData.put("settings_emoji_input_key", -1);
        mapDefaultData.put("settings_emoji_associate_key", 1);

        mapDefaultData.put("long_speech_mode_enable_key", false);
        mapDefaultData.put("key_speech_keyboard_mode", false);
        mapDefaultData.put("current_enabled_font_id_key", null);
        mapDefaultData.put("logo_icon_animation_shown_key", false);
        // The four floating keyboard ratios start as negative Float values: landscape width at
        // -20.0f and the other three at -6.0f.
        mapDefaultData.put("setting_port_float_keyboard_width_modify_ratio", -6.0f);
        mapDefaultData.put("setting_port_float_keyboard_height_modify_ratio", -6.0f);
        mapDefaultData.put("setting_land_float_keyboard_width_modify_ratio", -20.0f);
        mapDefaultData.put("setting_land_float_keyboard_height_modify_ratio", -6.0f);
        mapDefaultData.put("float_handwrite_setting_key_map_to_int", 0);
        mapDefaultData.put("game_dict_last_try_time", 0L);
        mapDefaultData.put("game_assist_processed", false);
        mapDefaultData.put("need_show_float_hint", true);

        mapDefaultData.put("magic_keyboard_on", false);
        mapDefaultData.put("speech_doutu_mode_open", false);
        mapDefaultData.put("speech_doutu_mode_enable", true);
        mapDefaultData.put("key_search_sug_settings_switch", true);
        mapDefaultData.put("key_user_correction_switch", true);
        mapDefaultData.put("speech_command_status", true);
        mapDefaultData.put("key_keyboard_new_logo_enable", true);
        mapDefaultData.put("key_game_mode_enabled", true);

        // The dump is built only under debug logging; otherwise sb stays null and no string is
        // assembled.
        StringBuilder sb = null;
        if (Logging.isDebugLogging())
        {
            sb = new StringBuilder();
            // Iteration follows HashMap order rather than insertion order, and null defaults print
            // as "null".
            Set<Map.Entry<String, Object>> set = mapDefaultData.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                sb.append(entry.getKey());
                sb.append(SETTING_SPLIT);
                sb.append(entry.getValue());
                sb.append(SETTING_SEMICOLON);
            }
            Logging.d(TAG, sb.toString());
        }
        // Registration under the group name "setting" comes last, so the logged text matches the
        // map handed over.
        configDataInitDefault.addMapDefault("setting", mapDefaultData);
    }

}
