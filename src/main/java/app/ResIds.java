package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color, drawable, view id, string resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ResIds {
    /**
     * Each field copies its R value, so the name here must match the resource name exactly; a
     * resource removed or renamed in src/main/res fails the build on this line rather than at run
     * time.
     */
    public static final class color {
        public static final int text_translate_plugin_detail_pressed = R.color.text_translate_plugin_detail_pressed;
    }

    public static final class drawable {
        public static final int app_icon = R.drawable.app_icon;
        public static final int game_keyboard_ic_gamekeyboard = R.drawable.game_keyboard_ic_gamekeyboard;
        public static final int progress_bar_slider = R.drawable.progress_bar_slider;
        public static final int seekbar_style = R.drawable.seekbar_style;
        public static final int tools_center_translate_ic = R.drawable.tools_center_translate_ic;
        public static final int voice_closed_ic = R.drawable.voice_closed_ic;
        public static final int voice_small_ic = R.drawable.voice_small_ic;
    }

    /**
     * Spellings such as meuzu_checkbox are the resource names themselves; changing one here
     * without renaming the resource breaks the build.
     */
    public static final class id {
        /**
         * key_sound also exists under string; the two are separate resources with unrelated ids,
         * so use the nested class that matches the lookup.
         */
        public static final int key_sound = R.id.key_sound;
        public static final int meizu_engine_view = R.id.meizu_engine_view;
        public static final int meuzu_checkbox = R.id.meuzu_checkbox;
        public static final int mi10_linear_motor_view = R.id.mi10_linear_motor_view;
        public static final int mi_linear_motor_checkbox = R.id.mi_linear_motor_checkbox;
        public static final int radioGroup = R.id.radioGroup;
        public static final int setting_key_vibrate_seekbar = R.id.setting_key_vibrate_seekbar;
        public static final int setting_key_vibrate_seekbar_flyme = R.id.setting_key_vibrate_seekbar_flyme;
        public static final int setting_no_sound_tip = R.id.setting_no_sound_tip;
        /**
         * setting_select_default_sound and setting_select_music_keyboard are view ids here and
         * text under string; the same name does not mean the same value.
         */
        public static final int setting_select_default_sound = R.id.setting_select_default_sound;
        public static final int setting_select_music_keyboard = R.id.setting_select_music_keyboard;
        public static final int setting_select_skin_sound = R.id.setting_select_skin_sound;
        public static final int setting_sound_other = R.id.setting_sound_other;
        public static final int setting_vibrate_oppo_reno_10_des = R.id.setting_vibrate_oppo_reno_10_des;
        public static final int setting_vibrate_value = R.id.setting_vibrate_value;
        public static final int smallVoice = R.id.smallVoice;
        public static final int sound_adjust_layout_seekbar = R.id.sound_adjust_layout_seekbar;
        public static final int sound_adjust_music = R.id.sound_adjust_music;
    }

    /**
     * Only ids are held; the text comes from the Context's resources when read, so it follows the
     * current locale.
     */
    public static final class string {
        public static final int button_text_cancel = R.string.button_text_cancel;
        public static final int button_text_checknet = R.string.button_text_checknet;
        public static final int button_text_feedback = R.string.button_text_feedback;
        public static final int button_text_known = R.string.button_text_known;
        public static final int close_effect_text = R.string.close_effect_text;
        public static final int cnsicuan_no_switch_speech_language_toast = R.string.cnsicuan_no_switch_speech_language_toast;
        public static final int disable_text = R.string.disable_text;
        public static final int error_code = R.string.error_code;
        public static final int key_sound = R.string.key_sound;
        public static final int message_voice_fail_for_airPlane_is_on = R.string.message_voice_fail_for_airPlane_is_on;
        public static final int message_voice_fail_for_apn_is_null = R.string.message_voice_fail_for_apn_is_null;
        public static final int message_voice_fail_for_apn_is_wrong = R.string.message_voice_fail_for_apn_is_wrong;
        public static final int message_voice_fail_for_create_record = R.string.message_voice_fail_for_create_record;
        public static final int message_voice_fail_for_language = R.string.message_voice_fail_for_language;
        public static final int message_voice_fail_for_local_error = R.string.message_voice_fail_for_local_error;
        public static final int message_voice_fail_for_msp_no_data = R.string.message_voice_fail_for_msp_no_data;
        public static final int message_voice_fail_for_net_error = R.string.message_voice_fail_for_net_error;
        public static final int message_voice_fail_for_network_error = R.string.message_voice_fail_for_network_error;
        public static final int message_voice_fail_for_system_error_other = R.string.message_voice_fail_for_system_error_other;
        public static final int message_voice_fail_for_time_error = R.string.message_voice_fail_for_time_error;
        public static final int net_bad = R.string.net_bad;
        public static final int net_evaluate = R.string.net_evaluate;
        public static final int net_evaluate_err = R.string.net_evaluate_err;
        public static final int net_evaluate_tips_bad = R.string.net_evaluate_tips_bad;
        public static final int net_evaluate_tips_nice = R.string.net_evaluate_tips_nice;
        public static final int net_evaluateing = R.string.net_evaluateing;
        public static final int net_overtime = R.string.net_overtime;
        public static final int net_overtime_tips_download = R.string.net_overtime_tips_download;
        public static final int net_overtime_title = R.string.net_overtime_title;
        public static final int net_timeout_butevaluate_nice = R.string.net_timeout_butevaluate_nice;
        public static final int permission_failure_reason = R.string.permission_failure_reason;
        public static final int setting_gray_speech_language = R.string.setting_gray_speech_language;
        public static final int setting_mate30pro_engine_desc = R.string.setting_mate30pro_engine_desc;
        public static final int setting_select_default_sound = R.string.setting_select_default_sound;
        public static final int setting_select_music_keyboard = R.string.setting_select_music_keyboard;
        public static final int setting_speech_language_title = R.string.setting_speech_language_title;
        public static final int skin_enable_failed_pkg_not_found = R.string.skin_enable_failed_pkg_not_found;
        public static final int smoothing_tips = R.string.smoothing_tips;
        public static final int space_speech_cancel_input = R.string.space_speech_cancel_input;
        public static final int space_up_cancel_send = R.string.space_up_cancel_send;
        public static final int speech_aitalk_download = R.string.speech_aitalk_download;
        public static final int speech_aitalk_enable = R.string.speech_aitalk_enable;
        public static final int speech_command_error_text = R.string.speech_command_error_text;
        public static final int speech_command_error_try_msg = R.string.speech_command_error_try_msg;
        public static final int speech_command_listening = R.string.speech_command_listening;
        public static final int speech_doutu_network_unavailable_tip = R.string.speech_doutu_network_unavailable_tip;
        public static final int speech_language_suffix = R.string.speech_language_suffix;
        public static final int speech_long_speech_title_text = R.string.speech_long_speech_title_text;
        public static final int speech_msc_error_collect_info = R.string.speech_msc_error_collect_info;
        public static final int speech_setting_doutu_mode = R.string.speech_setting_doutu_mode;
        public static final int speech_tip_msg_doutu_waiting_result = R.string.speech_tip_msg_doutu_waiting_result;
        public static final int speech_tip_msg_language = R.string.speech_tip_msg_language;
        public static final int speech_tip_msg_language_cnen_no_switch = R.string.speech_tip_msg_language_cnen_no_switch;
        public static final int speech_tip_msg_language_cnyue_no_switch = R.string.speech_tip_msg_language_cnyue_no_switch;
        public static final int speech_tip_msg_recording = R.string.speech_tip_msg_recording;
        public static final int speech_tip_msg_recording_chinese = R.string.speech_tip_msg_recording_chinese;
        public static final int speech_tip_msg_translation_language = R.string.speech_tip_msg_translation_language;
        public static final int speech_tip_msg_waiting_aitalk_result = R.string.speech_tip_msg_waiting_aitalk_result;
        public static final int speech_tip_msg_waiting_result = R.string.speech_tip_msg_waiting_result;
        public static final int speech_yue2zh_on = R.string.speech_yue2zh_on;
        public static final int text_translate_add_to_custom_cand = R.string.text_translate_add_to_custom_cand;
        public static final int toast_settings_game_keyboard_closed = R.string.toast_settings_game_keyboard_closed;
        public static final int toast_settings_game_keyboard_opened = R.string.toast_settings_game_keyboard_opened;
        public static final int voice_assist_invalid_in_offlinespeech = R.string.voice_assist_invalid_in_offlinespeech;
    }
}
