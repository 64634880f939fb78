package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ColorRes2 {
    /**
     * Each field holds only a generated R id, not a colour value; a Context must still resolve it.
     */
    public static final int app_recommend_detail_title_color = R.color.app_recommend_detail_title_color;
    public static final int banner_indicator_blue = R.color.banner_indicator_blue;
    public static final int banner_indicator_grey = R.color.banner_indicator_grey;
    /**
     * Same R entry as ColorRes.bg_white, so the two values always match.
     */
    public static final int bg_white = R.color.bg_white;
    public static final int biubiu_grid_tv_lock = R.color.biubiu_grid_tv_lock;
    public static final int color_fang_zhen_keyboard_clip_board_text_bg = R.color.color_fang_zhen_keyboard_clip_board_text_bg;
    public static final int color_fang_zhen_keyboard_clipboard_back_text = R.color.color_fang_zhen_keyboard_clipboard_back_text;
    /**
     * Shared with ColorRes, along with color_fang_zhen_keyboard_text,
     * custom_dialog_separator_color, both game_keyboard border colours, oplus_color and
     * space_speech_normal_color; each pair reads the same R entry.
     */
    public static final int color_fang_zhen_keyboard_space_speech_background = R.color.color_fang_zhen_keyboard_space_speech_background;
    public static final int color_fang_zhen_keyboard_text = R.color.color_fang_zhen_keyboard_text;
    public static final int color_vibrate_icon_disabled = R.color.color_vibrate_icon_disabled;
    public static final int color_vibrate_icon_normal = R.color.color_vibrate_icon_normal;
    public static final int custom_dialog_button_disable = R.color.custom_dialog_button_disable;
    public static final int custom_dialog_separator_color = R.color.custom_dialog_separator_color;
    public static final int custom_edit_lefttip_text_color = R.color.custom_edit_lefttip_text_color;
    public static final int custom_symbol_edit_page_text_color = R.color.custom_symbol_edit_page_text_color;
    public static final int customphrase_add_top_manager_text_color = R.color.customphrase_add_top_manager_text_color;
    public static final int doutu_item_background_pressed_color = R.color.doutu_item_background_pressed_color;
    public static final int doutu_tag_text_color = R.color.doutu_tag_text_color;
    public static final int emoticon_cand_bg_press_color = R.color.emoticon_cand_bg_press_color;
    public static final int emoticon_cand_text_normal_black_color = R.color.emoticon_cand_text_normal_black_color;
    public static final int emoticon_cand_text_normal_color = R.color.emoticon_cand_text_normal_color;
    public static final int emoticon_cand_text_press_color = R.color.emoticon_cand_text_press_color;
    public static final int emoticon_content_length_color = R.color.emoticon_content_length_color;
    public static final int emoticon_sperator_black_color = R.color.emoticon_sperator_black_color;
    public static final int emoticon_sperator_color = R.color.emoticon_sperator_color;
    public static final int emoticon_tab_text_normal_color = R.color.emoticon_tab_text_normal_color;
    public static final int emoticon_tab_text_pressed_color = R.color.emoticon_tab_text_pressed_color;
    public static final int expression_bg_emulation = R.color.expression_bg_emulation;
    public static final int expression_header_item_text_color = R.color.expression_header_item_text_color;
    public static final int expression_panel_bg_color = R.color.expression_panel_bg_color;
    public static final int game_keyboard_min_max_border_color = R.color.game_keyboard_min_max_border_color;
    public static final int game_keyboard_normal_border_color = R.color.game_keyboard_normal_border_color;
    public static final int language_more_setting = R.color.language_more_setting;
    public static final int one_hand_adjust_bg_layout_bg_color = R.color.one_hand_adjust_bg_layout_bg_color;
    public static final int one_hand_button_text_color = R.color.one_hand_button_text_color;
    public static final int operation_view_divider_grey = R.color.operation_view_divider_grey;
    /**
     * Removing the resource breaks this class, ColorRes and any code reading either field.
     */
    public static final int oplus_color = R.color.oplus_color;
    public static final int plugin_disable = R.color.plugin_disable;
    public static final int plugin_download_error = R.color.plugin_download_error;
    public static final int plugin_open = R.color.plugin_open;
    public static final int plugin_status_disable_color = R.color.plugin_status_disable_color;
    public static final int plugin_status_enable_color = R.color.plugin_status_enable_color;
    public static final int popup_window_bg_white = R.color.popup_window_bg_white;
    public static final int progress_btn_foreground_cor = R.color.progress_btn_foreground_cor;
    public static final int setting_app_recommend_layout_bg_color = R.color.setting_app_recommend_layout_bg_color;
    public static final int setting_common_item_summary_text_color = R.color.setting_common_item_summary_text_color;
    public static final int setting_common_list_divider_color = R.color.setting_common_list_divider_color;
    public static final int setting_list_item_download_action_text_color = R.color.setting_list_item_download_action_text_color;
    /**
     * Also in ColorIds and ColorRes; all three read R.color.setting_tab_background_color.
     */
    public static final int setting_tab_background_color = R.color.setting_tab_background_color;
    public static final int skin_diy_blue_color = R.color.skin_diy_blue_color;
    public static final int skin_title_color = R.color.skin_title_color;
    /**
     * Ids are build-time constants that can change when resources are regenerated; store the
     * names, not the numbers.
     */
    public static final int space_speech_normal_color = R.color.space_speech_normal_color;
    public static final int theme_search_normal_text_color_cancel = R.color.theme_search_normal_text_color_cancel;
    public static final int toolbar_title_color = R.color.toolbar_title_color;
    public static final int wizard_text_highlight_color2 = R.color.wizard_text_highlight_color2;
}
