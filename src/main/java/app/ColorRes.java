package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ColorRes {
    /**
     * Each field holds only a generated R id, not a colour value; a Context must still resolve it.
     */
    public static final int bg_white = R.color.bg_white;
    /**
     * bg_white, this field and several others repeat names from ColorRes2; each pair reads the
     * same R entry, so their values always match.
     */
    public static final int color_fang_zhen_keyboard_space_speech_background = R.color.color_fang_zhen_keyboard_space_speech_background;
    /**
     * Ids are build-time constants that can change when resources are regenerated; store the
     * names, not the numbers.
     */
    public static final int color_fang_zhen_keyboard_space_speech_parting_line = R.color.color_fang_zhen_keyboard_space_speech_parting_line;
    public static final int color_fang_zhen_keyboard_text = R.color.color_fang_zhen_keyboard_text;
    public static final int color_navigation_bar_color = R.color.color_navigation_bar_color;
    public static final int custom_dialog_content_color = R.color.custom_dialog_content_color;
    public static final int custom_dialog_content_disable_color = R.color.custom_dialog_content_disable_color;
    public static final int custom_dialog_separator_color = R.color.custom_dialog_separator_color;
    public static final int game_keyboard_adjust_bg_layout_bg_color = R.color.game_keyboard_adjust_bg_layout_bg_color;
    public static final int game_keyboard_min_max_border_color = R.color.game_keyboard_min_max_border_color;
    public static final int game_keyboard_normal_border_color = R.color.game_keyboard_normal_border_color;
    public static final int hcr_mode_title_color = R.color.hcr_mode_title_color;
    public static final int hcr_mode_title_color_selected = R.color.hcr_mode_title_color_selected;
    public static final int hcrview_button_known_text_color = R.color.hcrview_button_known_text_color;
    public static final int hcrview_button_like_text_color = R.color.hcrview_button_like_text_color;
    public static final int hcrview_remind_text_color = R.color.hcrview_remind_text_color;
    public static final int integral_confirm_cor = R.color.integral_confirm_cor;
    public static final int integral_jump_cor = R.color.integral_jump_cor;
    public static final int oplus_color = R.color.oplus_color;
    /**
     * The same name in ColorIds and ColorRes2 holds the same id.
     */
    public static final int setting_tab_background_color = R.color.setting_tab_background_color;
    public static final int space_speech_normal_color = R.color.space_speech_normal_color;
    public static final int user_define_skin_keyboard_key_color = R.color.user_define_skin_keyboard_key_color;
    public static final int user_phrase_background_color = R.color.user_phrase_background_color;
}
