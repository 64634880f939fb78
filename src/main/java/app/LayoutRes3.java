package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class LayoutRes3 {
    /**
     * Every field copies R's id for the layout of the same name. Renaming a layout file means
     * renaming its field, or the build fails. Fields stay in alphabetical order.
     */
    public static final int biubiu_bottom_tab_item = R.layout.biubiu_bottom_tab_item;
    public static final int biubiu_longclick_window_layout = R.layout.biubiu_longclick_window_layout;
    public static final int biubiu_menu = R.layout.biubiu_menu;
    public static final int biubiu_menu_gridview_item = R.layout.biubiu_menu_gridview_item;
    public static final int chat_bg_bottom_tab_item = R.layout.chat_bg_bottom_tab_item;
    public static final int clipboard_list_child_item = R.layout.clipboard_list_child_item;
    public static final int contact_import_checkedbox_dialog = R.layout.contact_import_checkedbox_dialog;
    public static final int customphrase_guide = R.layout.customphrase_guide;
    /**
     * The three customphrase_list_main layouts are distinct files despite the shared prefix, each
     * with its own id.
     */
    public static final int customphrase_list_main = R.layout.customphrase_list_main;
    public static final int customphrase_list_main_list = R.layout.customphrase_list_main_list;
    public static final int customphrase_list_main_list_item = R.layout.customphrase_list_main_list_item;
    public static final int data_moving_layout = R.layout.data_moving_layout;
    public static final int doutu_bottom_item = R.layout.doutu_bottom_item;
    public static final int doutu_bottom_text_item = R.layout.doutu_bottom_text_item;
    /**
     * The collect and net picture items are separate layouts, so changing one leaves the other as
     * it is.
     */
    public static final int doutu_collect_picture_item_layout = R.layout.doutu_collect_picture_item_layout;
    public static final int doutu_net_picture_item_layout = R.layout.doutu_net_picture_item_layout;
    public static final int doutu_tag_item_layout = R.layout.doutu_tag_item_layout;
    public static final int edit_longpress_guide = R.layout.edit_longpress_guide;
    public static final int expression_doutu_page_layout = R.layout.expression_doutu_page_layout;
    public static final int expression_doutu_page_tab_layout = R.layout.expression_doutu_page_tab_layout;
    public static final int expression_doutu_tag_sub_layout = R.layout.expression_doutu_tag_sub_layout;
    public static final int expression_number_window_layout = R.layout.expression_number_window_layout;
    public static final int expression_panel_layout_container = R.layout.expression_panel_layout_container;
    public static final int expression_preview_layout = R.layout.expression_preview_layout;
    public static final int greetings_classify_detail_gridview_item = R.layout.greetings_classify_detail_gridview_item;
    public static final int greetings_classify_detail_view = R.layout.greetings_classify_detail_view;
    public static final int greetings_componse_edittext = R.layout.greetings_componse_edittext;
    public static final int greetings_crop = R.layout.greetings_crop;
    public static final int greetings_gridview_item = R.layout.greetings_gridview_item;
    public static final int greetings_network_view = R.layout.greetings_network_view;
    public static final int hcr_demo_view = R.layout.hcr_demo_view;
    public static final int ime_top_level_input_layout = R.layout.ime_top_level_input_layout;
    public static final int integral_sign_popup_layout = R.layout.integral_sign_popup_layout;
    public static final int item_chat_bg = R.layout.item_chat_bg;
    public static final int item_magic_board_emoji = R.layout.item_magic_board_emoji;
    public static final int item_magic_board_symbol = R.layout.item_magic_board_symbol;
    public static final int item_select_language = R.layout.item_select_language;
    public static final int layout_emoticon_add_new = R.layout.layout_emoticon_add_new;
    public static final int magic_board_menu = R.layout.magic_board_menu;
    public static final int ocr_detail = R.layout.ocr_detail;
    /**
     * The two panel_chat layouts are separate resources with separate ids.
     */
    public static final int panel_chat_bg_float = R.layout.panel_chat_bg_float;
    public static final int panel_choose_chat_bg = R.layout.panel_choose_chat_bg;
    public static final int permission_list = R.layout.permission_list;
    public static final int permission_tip_dialog = R.layout.permission_tip_dialog;
    public static final int popup_select_language = R.layout.popup_select_language;
    public static final int popup_view_regularwordlink = R.layout.popup_view_regularwordlink;
    public static final int search_sug_dialog_view = R.layout.search_sug_dialog_view;
    public static final int setting_height_adjust_layout = R.layout.setting_height_adjust_layout;
    public static final int setting_plugin_manager_item_layout = R.layout.setting_plugin_manager_item_layout;
    public static final int skin_change_wait = R.layout.skin_change_wait;
    public static final int smart_sug_item_view = R.layout.smart_sug_item_view;
    public static final int smart_sug_menu = R.layout.smart_sug_menu;
    /**
     * space_speech_setting and space_speech_setting_main are two distinct layouts.
     */
    public static final int space_speech_setting = R.layout.space_speech_setting;
    public static final int space_speech_setting_main = R.layout.space_speech_setting_main;
    public static final int speech_command_view = R.layout.speech_command_view;
    public static final int speech_intensive_view = R.layout.speech_intensive_view;
    public static final int speech_keyboard_pop_view = R.layout.speech_keyboard_pop_view;
    /**
     * The plain, 2020 and dark speech popups are three separate layouts, not qualifier variants of
     * one. Choosing among them is left to the caller, and each needs its own file.
     */
    public static final int speech_popup_view = R.layout.speech_popup_view;
    public static final int speech_popup_view_2020 = R.layout.speech_popup_view_2020;
    public static final int speech_popup_view_dark = R.layout.speech_popup_view_dark;
    public static final int text_translate_view = R.layout.text_translate_view;
    public static final int user_phrase_menu = R.layout.user_phrase_menu;
    public static final int userphrase_listview_item = R.layout.userphrase_listview_item;
}
