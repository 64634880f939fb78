package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GreetingsStrings {
    /**
     * Each field name must match a string resource name exactly, or R has no such member and this
     * class does not compile.
     */
    public static final int biubiu_experience_title = R.string.biubiu_experience_title;
    public static final int biubiu_plugin_desc = R.string.biubiu_plugin_desc;
    public static final int builtin_plugin_disabled = R.string.builtin_plugin_disabled;
    public static final int clipboard_add_toolbar = R.string.clipboard_add_toolbar;
    public static final int close_effect_text = R.string.close_effect_text;
    public static final int disable_text = R.string.disable_text;
    /**
     * The spelling is the resource name as it stands. Changing it here alone breaks the build; the
     * string entry under src/main/res has to be renamed with it.
     */
    public static final int donwload_context_menu_continue = R.string.donwload_context_menu_continue;
    public static final int donwload_context_menu_retry = R.string.donwload_context_menu_retry;
    public static final int download_item_action_downloading = R.string.download_item_action_downloading;
    public static final int download_item_action_install = R.string.download_item_action_install;
    public static final int download_item_action_installing = R.string.download_item_action_installing;
    public static final int download_item_action_retry = R.string.download_item_action_retry;
    /**
     * Spelled as the resource is named. The same holds for the other odd spellings in this class.
     */
    public static final int download_item_action_updateing = R.string.download_item_action_updateing;
    public static final int ellipsize = R.string.ellipsize;
    public static final int file_size = R.string.file_size;
    public static final int greetings_componse_fail = R.string.greetings_componse_fail;
    public static final int greetings_componse_pick_picture = R.string.greetings_componse_pick_picture;
    public static final int greetings_componse_text_tip = R.string.greetings_componse_text_tip;
    public static final int greetings_crop_cancel = R.string.greetings_crop_cancel;
    public static final int greetings_crop_finish = R.string.greetings_crop_finish;
    public static final int greetings_dialog_cancel_tips = R.string.greetings_dialog_cancel_tips;
    public static final int greetings_dialog_giveup = R.string.greetings_dialog_giveup;
    public static final int greetings_dialog_know = R.string.greetings_dialog_know;
    public static final int greetings_dialog_title = R.string.greetings_dialog_title;
    public static final int greetings_dialog_un_finish_tips = R.string.greetings_dialog_un_finish_tips;
    public static final int greetings_net_error = R.string.greetings_net_error;
    public static final int greetings_no_sd_card = R.string.greetings_no_sd_card;
    public static final int menu_biubiu = R.string.menu_biubiu;
    public static final int menu_translate = R.string.menu_translate;
    public static final int no_vnote_neither_network = R.string.no_vnote_neither_network;
    public static final int not_installed = R.string.not_installed;
    public static final int plugin_enable = R.string.plugin_enable;
    /**
     * Spelled as the resource is named. Do not correct it unless the resource is renamed too.
     */
    public static final int plugin_enableing = R.string.plugin_enableing;
    public static final int plugin_install = R.string.plugin_install;
    public static final int plugin_no_file = R.string.plugin_no_file;
    /**
     * Long names are kept whole because they must equal the resource names.
     */
    public static final int request_external_storage_permission_again_content = R.string.request_external_storage_permission_again_content;
    public static final int request_external_storage_permission_again_content_handle_plugin = R.string.request_external_storage_permission_again_content_handle_plugin;
    public static final int request_external_storage_permission_title = R.string.request_external_storage_permission_title;
    public static final int request_permission_button_positive_text = R.string.request_permission_button_positive_text;
    public static final int setting_app_recommend_install_text = R.string.setting_app_recommend_install_text;
    public static final int setting_no_data = R.string.setting_no_data;
    public static final int setting_reload_button_text = R.string.setting_reload_button_text;
    public static final int setting_sdcard_not_exist = R.string.setting_sdcard_not_exist;
    public static final int setting_waiting_button_text = R.string.setting_waiting_button_text;
    public static final int settings_skin_local_enable = R.string.settings_skin_local_enable;
    public static final int settings_skin_local_normal = R.string.settings_skin_local_normal;
    public static final int skin_toast_enable_failed = R.string.skin_toast_enable_failed;
    public static final int text_translate_add_to_custom_cand = R.string.text_translate_add_to_custom_cand;
    public static final int tip_suggestion_send_no_net = R.string.tip_suggestion_send_no_net;
    public static final int translate_btn_begin_use = R.string.translate_btn_begin_use;
    public static final int translate_open_guide = R.string.translate_open_guide;
    public static final int translate_plugin_desc = R.string.translate_plugin_desc;
    public static final int update = R.string.update;
    public static final int uptime = R.string.uptime;
    public static final int version_new = R.string.version_new;
}
