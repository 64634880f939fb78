package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class LayoutRes {
    /**
     * Each value is taken from R, so a layout renamed in src/main/res must be renamed here as well
     * or the build fails. Fields stay in alphabetical order of resource name.
     */
    public static final int activity_skin_diy = R.layout.activity_skin_diy;
    public static final int activity_userphrase_settings = R.layout.activity_userphrase_settings;
    public static final int app_upd_important_float_view = R.layout.app_upd_important_float_view;
    public static final int assist_layout = R.layout.assist_layout;
    public static final int class_dict_details_dialog = R.layout.class_dict_details_dialog;
    public static final int color_picker_view = R.layout.color_picker_view;
    public static final int crop = R.layout.crop;
    /**
     * Keeps the resource's spelling "catergory". The field must use the file's name for R to
     * resolve it.
     */
    public static final int expression_convert_catergory_item = R.layout.expression_convert_catergory_item;
    public static final int expression_convert_item = R.layout.expression_convert_item;
    public static final int expression_emoji_grid_view = R.layout.expression_emoji_grid_view;
    public static final int expression_new_detail = R.layout.expression_new_detail;
    public static final int inner_app_window = R.layout.inner_app_window;
    /**
     * The key_adjust layouts are three separate files with separate ids.
     */
    public static final int key_adjust_capital = R.layout.key_adjust_capital;
    public static final int key_adjust_font_size = R.layout.key_adjust_font_size;
    public static final int key_adjust_vibrate = R.layout.key_adjust_vibrate;
    public static final int language_edit = R.layout.language_edit;
    public static final int language_manager = R.layout.language_manager;
    public static final int layout_sys_preference_container = R.layout.layout_sys_preference_container;
    public static final int menu_adjust_font_size = R.layout.menu_adjust_font_size;
    public static final int multi_card_view = R.layout.multi_card_view;
    public static final int notice_center_view = R.layout.notice_center_view;
    public static final int qqface = R.layout.qqface;
    public static final int sdcard_remove_tip_dialog = R.layout.sdcard_remove_tip_dialog;
    public static final int setting_account_selector = R.layout.setting_account_selector;
    public static final int setting_account_view = R.layout.setting_account_view;
    public static final int setting_classdict_category_item = R.layout.setting_classdict_category_item;
    /**
     * The setting_oplus layouts are separate files, each with its own id.
     */
    public static final int setting_oplus_account_status = R.layout.setting_oplus_account_status;
    public static final int setting_oplus_write_recognize_speed = R.layout.setting_oplus_write_recognize_speed;
    public static final int setting_oplus_write_recognize_width = R.layout.setting_oplus_write_recognize_width;
    public static final int setting_oplus_writing_color = R.layout.setting_oplus_writing_color;
    public static final int setting_preference_adjust_size = R.layout.setting_preference_adjust_size;
    public static final int setting_user_define_skin_item = R.layout.setting_user_define_skin_item;
    public static final int skin_search_layout = R.layout.skin_search_layout;
    public static final int user_define_skin_setting_layout = R.layout.user_define_skin_setting_layout;
    public static final int user_phrase_add_group_view = R.layout.user_phrase_add_group_view;
    public static final int user_phrase_edit_activity_view = R.layout.user_phrase_edit_activity_view;
    public static final int user_phrase_manager_activity_view = R.layout.user_phrase_manager_activity_view;
}
