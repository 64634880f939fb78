package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class LayoutRes4 {
    /**
     * Each field has the same name as its layout file and takes its id from R, so a layout renamed
     * or removed under src/main/res stops this class from compiling until the field is changed to
     * match.
     */
    public static final int account_backup_or_recover_footer_view = R.layout.account_backup_or_recover_footer_view;
    public static final int activity_about_more = R.layout.activity_about_more;
    public static final int ad_marker_view = R.layout.ad_marker_view;
    public static final int app_latest_preview_layout = R.layout.app_latest_preview_layout;
    public static final int app_recommend_detail = R.layout.app_recommend_detail;
    public static final int app_recommend_item_layout = R.layout.app_recommend_item_layout;
    public static final int appbar_with_divider_layout = R.layout.appbar_with_divider_layout;
    public static final int browser_download_item_phone = R.layout.browser_download_item_phone;
    public static final int class_dict_details_dialog = R.layout.class_dict_details_dialog;
    public static final int classdict_sub_detail_activity = R.layout.classdict_sub_detail_activity;
    public static final int custom_cand = R.layout.custom_cand;
    public static final int custom_cand_listview_item = R.layout.custom_cand_listview_item;
    public static final int expression_convert = R.layout.expression_convert;
    public static final int expression_list_item = R.layout.expression_list_item;
    public static final int expression_recommend_layout = R.layout.expression_recommend_layout;
    public static final int font_local_layout = R.layout.font_local_layout;
    public static final int font_shop_grid_item = R.layout.font_shop_grid_item;
    public static final int item_language_edit = R.layout.item_language_edit;
    public static final int item_manage_language = R.layout.item_manage_language;
    /**
     * These field names match their layout files letter for letter. R takes its field names from
     * the file names, so the file and the field must always change together.
     */
    public static final int item_manage_language_devider = R.layout.item_manage_language_devider;
    /**
     * A separate layout file with its own id, not a variant of the one above.
     */
    public static final int item_manage_language_devider_uninstall = R.layout.item_manage_language_devider_uninstall;
    public static final int item_manage_language_state = R.layout.item_manage_language_state;
    public static final int item_skin_key_style = R.layout.item_skin_key_style;
    public static final int item_skin_subscribe = R.layout.item_skin_subscribe;
    public static final int layout_app_upd_sub_view = R.layout.layout_app_upd_sub_view;
    public static final int layout_hcr_mode_show = R.layout.layout_hcr_mode_show;
    public static final int local_expression_item_layout = R.layout.local_expression_item_layout;
    public static final int local_expression_my_layout = R.layout.local_expression_my_layout;
    public static final int local_expression_package_layout = R.layout.local_expression_package_layout;
    /**
     * Two separate layout files, one with the oplus_ prefix and one without, so they have two
     * distinct ids.
     */
    public static final int oplus_plugin_offline_speech = R.layout.oplus_plugin_offline_speech;
    public static final int plugin_offline_speech = R.layout.plugin_offline_speech;
    public static final int plugin_phone_mgr = R.layout.plugin_phone_mgr;
    public static final int reminder_layout = R.layout.reminder_layout;
    /**
     * Named exactly as its file is. A spelling changed only here names no R field.
     */
    public static final int setting_app_recommend_waitting_layout = R.layout.setting_app_recommend_waitting_layout;
    public static final int setting_backup_or_recover = R.layout.setting_backup_or_recover;
    public static final int setting_class_dict_item = R.layout.setting_class_dict_item;
    public static final int setting_classdict_category_layout = R.layout.setting_classdict_category_layout;
    public static final int setting_classdict_more_layout = R.layout.setting_classdict_more_layout;
    public static final int setting_expression_detail_grid_item = R.layout.setting_expression_detail_grid_item;
    public static final int setting_expression_picture_manager_item = R.layout.setting_expression_picture_manager_item;
    public static final int setting_expression_picture_manager_view = R.layout.setting_expression_picture_manager_view;
    public static final int setting_expression_picture_my_item = R.layout.setting_expression_picture_my_item;
    public static final int setting_expression_picture_view = R.layout.setting_expression_picture_view;
    public static final int setting_float_action_btn = R.layout.setting_float_action_btn;
    public static final int setting_integral_entrance_item = R.layout.setting_integral_entrance_item;
    public static final int setting_more = R.layout.setting_more;
    public static final int setting_more_theme = R.layout.setting_more_theme;
    public static final int setting_personalization_speech = R.layout.setting_personalization_speech;
    public static final int setting_personalization_speech_footer_view = R.layout.setting_personalization_speech_footer_view;
    /**
     * Named exactly as its file is, for the same reason as the fields above.
     */
    public static final int setting_skin_local_user_defin_bn = R.layout.setting_skin_local_user_defin_bn;
    public static final int setting_skin_recommend_view = R.layout.setting_skin_recommend_view;
    public static final int setting_skin_tab_layout_item = R.layout.setting_skin_tab_layout_item;
    public static final int setting_tab_title_common = R.layout.setting_tab_title_common;
    public static final int setting_theme_shop = R.layout.setting_theme_shop;
    public static final int setting_themeshop_tab_update_item = R.layout.setting_themeshop_tab_update_item;
    public static final int setting_view_skin_list = R.layout.setting_view_skin_list;
    public static final int setting_view_skin_subscribe_hint = R.layout.setting_view_skin_subscribe_hint;
    public static final int skin_background_detail_setting_item_layout = R.layout.skin_background_detail_setting_item_layout;
    public static final int skin_background_setting_layout = R.layout.skin_background_setting_layout;
    public static final int speech_userword_upload = R.layout.speech_userword_upload;
    public static final int splash_screen = R.layout.splash_screen;
    public static final int tagview_layout = R.layout.tagview_layout;
    public static final int theme_bottom_share_layout = R.layout.theme_bottom_share_layout;
    public static final int theme_networkview_title = R.layout.theme_networkview_title;
    public static final int theme_search_grid_item_layout = R.layout.theme_search_grid_item_layout;
    public static final int theme_search_suggest_item_layout = R.layout.theme_search_suggest_item_layout;
    public static final int update_dialog_content = R.layout.update_dialog_content;
    public static final int view_skin_diy_space_edit = R.layout.view_skin_diy_space_edit;
    public static final int view_skin_subscribe = R.layout.view_skin_subscribe;
    public static final int yunyin_guide_layout = R.layout.yunyin_guide_layout;
}
