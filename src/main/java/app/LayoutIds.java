package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class LayoutIds {
    /**
     * Each field copies the value R gives. Renaming or removing the layout file breaks compilation
     * here until the field follows.
     */
    public static final int activity_input_guide = R.layout.activity_input_guide;
    public static final int activity_space_low = R.layout.activity_space_low;
    public static final int app_detail_layout = R.layout.app_detail_layout;
    public static final int cai_dan_layout = R.layout.cai_dan_layout;
    public static final int clipboard_menu = R.layout.clipboard_menu;
    /**
     * Holds the same id as LayoutRes2.custom_dialog_scrollview_textview, since both name one
     * layout.
     */
    public static final int custom_dialog_scrollview_textview = R.layout.custom_dialog_scrollview_textview;
    public static final int expression_classify_detail_layout = R.layout.expression_classify_detail_layout;
    public static final int notify_float_window = R.layout.notify_float_window;
    public static final int setting_friend_share_item = R.layout.setting_friend_share_item;
    public static final int setting_friend_share_layout = R.layout.setting_friend_share_layout;
    /**
     * Fields are kept in alphabetical order of resource name.
     */
    public static final int splash_screen_placeholder = R.layout.splash_screen_placeholder;
    public static final int top_float_window = R.layout.top_float_window;
    public static final int user_phrase_expand_list_group_item = R.layout.user_phrase_expand_list_group_item;
}
