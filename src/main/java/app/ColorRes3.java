package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ColorRes3 {
    /**
     * Each field keeps the exact name of its resource, so renaming or removing a color in
     * src/main/res without changing it here fails to compile.
     */
    public static final int classify_skin_title_color = R.color.classify_skin_title_color;
    /**
     * Values are whatever R assigns at build time; never store or compare them across builds.
     */
    public static final int color_disable = R.color.color_disable;
    public static final int color_preference_list_view_bg = R.color.color_preference_list_view_bg;
    public static final int default_image_background_grey = R.color.default_image_background_grey;
    public static final int font_downloaded_text_color = R.color.font_downloaded_text_color;
    public static final int font_enable_text_color = R.color.font_enable_text_color;
    public static final int half_transparent_black = R.color.half_transparent_black;
    public static final int language_des = R.color.language_des;
    public static final int language_disable = R.color.language_disable;
    public static final int language_name = R.color.language_name;
    /**
     * The name is used as it stands; the color it gives is set in src/main/res.
     */
    public static final int oplus_color = R.color.oplus_color;
    public static final int plugin_status_disable_color = R.color.plugin_status_disable_color;
    public static final int plugin_status_enable_color = R.color.plugin_status_enable_color;
    public static final int setting_app_recommend_layout_bg_color = R.color.setting_app_recommend_layout_bg_color;
    public static final int setting_common_item_bottom_text_color = R.color.setting_common_item_bottom_text_color;
    public static final int setting_common_item_middle_text_color = R.color.setting_common_item_middle_text_color;
    public static final int setting_common_item_summary_text_color = R.color.setting_common_item_summary_text_color;
    public static final int setting_common_item_title_text_color = R.color.setting_common_item_title_text_color;
    public static final int setting_common_list_divider_color = R.color.setting_common_list_divider_color;
    /**
     * The disabled title and summary colors are separate resources, so a state change must swap
     * both.
     */
    public static final int setting_common_list_item_summary_text_disable_color = R.color.setting_common_list_item_summary_text_disable_color;
    public static final int setting_common_list_item_title_text_disable_color = R.color.setting_common_list_item_title_text_disable_color;
    public static final int setting_common_list_title_text_color = R.color.setting_common_list_title_text_color;
    public static final int setting_download_btn_download_text_color = R.color.setting_download_btn_download_text_color;
    public static final int setting_download_btn_normal_text_color = R.color.setting_download_btn_normal_text_color;
    public static final int setting_download_btn_pause_text_color = R.color.setting_download_btn_pause_text_color;
    public static final int setting_recommend_app_float_window_content_text_color = R.color.setting_recommend_app_float_window_content_text_color;
    public static final int setting_tab_background_color = R.color.setting_tab_background_color;
    public static final int setting_tab_normal_text_color = R.color.setting_tab_normal_text_color;
    public static final int setting_tab_skin_gridview_bg = R.color.setting_tab_skin_gridview_bg;
    public static final int setting_tab_skin_gridview_item_tag_green_bg = R.color.setting_tab_skin_gridview_item_tag_green_bg;
    public static final int setting_tab_skin_gridview_item_tag_text_color = R.color.setting_tab_skin_gridview_item_tag_text_color;
    public static final int skin_subscribe_back_tv_color = R.color.skin_subscribe_back_tv_color;
    public static final int skin_title_color = R.color.skin_title_color;
    public static final int switch_btn_text_color = R.color.switch_btn_text_color;
    public static final int text_black = R.color.text_black;
    public static final int wizard_text_highlight_color2 = R.color.wizard_text_highlight_color2;
}
