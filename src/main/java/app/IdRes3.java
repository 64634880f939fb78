package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class IdRes3 {
    /**
     * Fields are kept sorted by name, and each must name an R.id present in src/main/res or this
     * class fails to compile. Only view ids belong here; string ids are kept in IdsRes.
     */
    public static final int aqc_high = R.id.aqc_high;
    public static final int aqc_low = R.id.aqc_low;
    public static final int biubiu_board = R.id.biubiu_board;
    public static final int biubiu_grid_bottom_tip = R.id.biubiu_grid_bottom_tip;
    public static final int biubiu_gridview = R.id.biubiu_gridview;
    public static final int biubiu_menu_title_share = R.id.biubiu_menu_title_share;
    public static final int biubiu_tab_view = R.id.biubiu_tab_view;
    public static final int biubiu_update = R.id.biubiu_update;
    public static final int btn_ver_divider = R.id.btn_ver_divider;
    public static final int confirm_btn = R.id.confirm_btn;
    public static final int doutu_bottom_layout = R.id.doutu_bottom_layout;
    public static final int doutu_tag_text = R.id.doutu_tag_text;
    public static final int emoticon_btn_back = R.id.emoticon_btn_back;
    public static final int expression_picture_bottom_tab = R.id.expression_picture_bottom_tab;
    public static final int expression_picture_center_content = R.id.expression_picture_center_content;
    public static final int expression_picture_page_back_btn = R.id.expression_picture_page_back_btn;
    /**
     * Four float_resize_border_ ids come first, then each side's area and its button; top has only
     * a border.
     */
    public static final int float_resize_border_bottom = R.id.float_resize_border_bottom;
    public static final int float_resize_border_left = R.id.float_resize_border_left;
    public static final int float_resize_border_right = R.id.float_resize_border_right;
    public static final int float_resize_border_top = R.id.float_resize_border_top;
    public static final int float_resize_bottom = R.id.float_resize_bottom;
    public static final int float_resize_bottom_btn = R.id.float_resize_bottom_btn;
    public static final int float_resize_left = R.id.float_resize_left;
    public static final int float_resize_left_btn = R.id.float_resize_left_btn;
    public static final int float_resize_right = R.id.float_resize_right;
    public static final int float_resize_right_btn = R.id.float_resize_right_btn;
    /**
     * The height_adjust_ ids: two buttons (complete and recovery), plus content, image and line.
     */
    public static final int height_adjust_complete_bn = R.id.height_adjust_complete_bn;
    public static final int height_adjust_content_re = R.id.height_adjust_content_re;
    public static final int height_adjust_image_adjust = R.id.height_adjust_image_adjust;
    public static final int height_adjust_line = R.id.height_adjust_line;
    public static final int height_adjust_recovery_bn = R.id.height_adjust_recovery_bn;
    public static final int input_content_linear_layout = R.id.input_content_linear_layout;
    public static final int input_grid_root = R.id.input_grid_root;
    public static final int integral_days = R.id.integral_days;
    public static final int integral_num = R.id.integral_num;
    public static final int integral_toast_img = R.id.integral_toast_img;
    public static final int integral_toast_title = R.id.integral_toast_title;
    public static final int jump_btn = R.id.jump_btn;
    public static final int main = R.id.main;
    public static final int revoke_imageview = R.id.revoke_imageview;
    public static final int search_sug_dialog_view_checkbox = R.id.search_sug_dialog_view_checkbox;
    public static final int setting_keyboard_alpha_seekbar = R.id.setting_keyboard_alpha_seekbar;
    public static final int skin_change_wait_imageview = R.id.skin_change_wait_imageview;
    public static final int smart_sug_back = R.id.smart_sug_back;
    public static final int smart_sug_item_view_desc = R.id.smart_sug_item_view_desc;
    public static final int smart_sug_list = R.id.smart_sug_list;
    public static final int smart_sug_settings = R.id.smart_sug_settings;
    /**
     * Seven space_speech_ ids; known and known_layout are separate views.
     */
    public static final int space_speech_button_known = R.id.space_speech_button_known;
    public static final int space_speech_button_known_layout = R.id.space_speech_button_known_layout;
    public static final int space_speech_image_error = R.id.space_speech_image_error;
    public static final int space_speech_layout = R.id.space_speech_layout;
    public static final int space_speech_parting_line = R.id.space_speech_parting_line;
    public static final int space_speech_title = R.id.space_speech_title;
    public static final int speech_animation_area = R.id.speech_animation_area;
    public static final int speech_view_cancel_tips = R.id.speech_view_cancel_tips;
    /**
     * tv_aqc_low sits apart from aqc_high and aqc_low because the names sort by their full prefix.
     */
    public static final int tv_aqc_low = R.id.tv_aqc_low;
    public static final int volume_imageview = R.id.volume_imageview;
    public static final int wait_result_imageview = R.id.wait_result_imageview;
}
