package app;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Each constant is a resource id that names a drawable for lookups through the Android
     * resource APIs; the value itself carries no meaning beyond identifying the resource. Ids in
     * this block mostly rise by one per entry, but gaps such as 2131231055 to 2131231059 show that
     * the table does not list every drawable id in the range, so a missing number is not a missing
     * field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230970;
    public static final int abc_action_bar_item_background_material = 2131230971;
    public static final int abc_btn_borderless_material = 2131230972;
    public static final int abc_btn_check_material = 2131230973;
    public static final int abc_btn_check_material_anim = 2131230974;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230975;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230976;
    public static final int abc_btn_colored_material = 2131230977;
    public static final int abc_btn_default_mtrl_shape = 2131230978;
    public static final int abc_btn_radio_material = 2131230979;
    public static final int abc_btn_radio_material_anim = 2131230980;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230981;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230982;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230983;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230984;
    public static final int abc_cab_background_internal_bg = 2131230985;
    public static final int abc_cab_background_top_material = 2131230986;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230987;
    public static final int abc_control_background_material = 2131230988;
    public static final int abc_dialog_material_background = 2131230989;
    public static final int abc_edit_text_material = 2131230990;
    public static final int abc_ic_ab_back_material = 2131230991;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230992;
    public static final int abc_ic_clear_material = 2131230993;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230994;
    public static final int abc_ic_go_search_api_material = 2131230995;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230996;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230997;
    public static final int abc_ic_menu_overflow_material = 2131230998;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230999;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231000;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231001;
    public static final int abc_ic_search_api_material = 2131231002;
    public static final int abc_ic_star_black_16dp = 2131231003;
    public static final int abc_ic_star_black_36dp = 2131231004;
    public static final int abc_ic_star_black_48dp = 2131231005;
    public static final int abc_ic_star_half_black_16dp = 2131231006;
    public static final int abc_ic_star_half_black_36dp = 2131231007;
    public static final int abc_ic_star_half_black_48dp = 2131231008;
    public static final int abc_ic_voice_search_api_material = 2131231009;
    public static final int abc_item_background_holo_dark = 2131231010;
    public static final int abc_item_background_holo_light = 2131231011;
    public static final int abc_list_divider_material = 2131231012;
    public static final int abc_list_divider_mtrl_alpha = 2131231013;
    public static final int abc_list_focused_holo = 2131231014;
    public static final int abc_list_longpressed_holo = 2131231015;
    public static final int abc_list_pressed_holo_dark = 2131231016;
    public static final int abc_list_pressed_holo_light = 2131231017;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231018;
    public static final int abc_list_selector_background_transition_holo_light = 2131231019;
    public static final int abc_list_selector_disabled_holo_dark = 2131231020;
    public static final int abc_list_selector_disabled_holo_light = 2131231021;
    public static final int abc_list_selector_holo_dark = 2131231022;
    public static final int abc_list_selector_holo_light = 2131231023;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231024;
    public static final int abc_popup_background_mtrl_mult = 2131231025;
    public static final int abc_ratingbar_indicator_material = 2131231026;
    public static final int abc_ratingbar_material = 2131231027;
    public static final int abc_ratingbar_small_material = 2131231028;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231029;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231030;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231031;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231032;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231033;
    public static final int abc_seekbar_thumb_material = 2131231034;
    public static final int abc_seekbar_tick_mark_material = 2131231035;
    public static final int abc_seekbar_track_material = 2131231036;
    public static final int abc_spinner_mtrl_am_alpha = 2131231037;
    public static final int abc_spinner_textfield_background_material = 2131231038;
    public static final int abc_switch_thumb_material = 2131231039;
    public static final int abc_switch_track_mtrl_alpha = 2131231040;
    public static final int abc_tab_indicator_material = 2131231041;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231042;
    public static final int abc_text_cursor_material = 2131231043;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131231044;
    public static final int abc_text_select_handle_left_mtrl_light = 2131231045;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131231046;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131231047;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131231048;
    public static final int abc_text_select_handle_right_mtrl_light = 2131231049;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231050;
    public static final int abc_textfield_default_mtrl_alpha = 2131231051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231052;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231053;
    public static final int abc_textfield_search_material = 2131231054;
    public static final int abc_vector_test = 2131231055;
    public static final int account_loading = 2131231059;
    public static final int all_transparent = 2131231063;
    public static final int app_dwnload_window_background = 2131231071;
    public static final int app_dwnload_window_background_pressed = 2131231072;
    /**
     * This field has no initializer here and is assigned in the static block at the end of the
     * class, with 2131231073. Because it is blank final, it is not a compile-time constant, so
     * code that uses it reads the field at run time and cannot use it as a switch case label.
     */
    public static final int app_dwnload_window_background_selector;
    public static final int app_dwnload_window_dwnloading_bg_selector = 2131231074;
    public static final int app_high_icon = 2131231075;
    public static final int app_icon = 2131231076;
    public static final int app_icon_21 = 2131231077;
    public static final int app_icon_bg = 2131231078;
    public static final int app_icon_mask = 2131231079;
    public static final int app_upd_float_window_close_selector = 2131231085;
    public static final int app_upd_float_window_drawer_selector = 2131231086;
    public static final int app_upd_float_window_setting_selector = 2131231087;
    public static final int app_upd_item_icon = 2131231088;
    public static final int app_update_float_window_btn_bg = 2131231091;
    public static final int arrow_into_ic = 2131231094;
    public static final int bbuton_danger_rounded = 2131231104;
    public static final int bg_bottom_custom_dialog = 2131231105;
    public static final int bg_float_window_setting = 2131231107;
    public static final int bg_list_item_time = 2131231110;
    public static final int bg_middle_custom_dialog = 2131231112;
    public static final int bg_title_custom_dialog = 2131231119;
    /**
     * Assigned 2131231135 in the static block below. As a blank final it cannot serve as a
     * constant expression, unlike the fields that have an initializer on the declaration line.
     */
    public static final int browser_ic;
    public static final int btn_buy_bg = 2131231138;
    public static final int btn_checkbox_checked_mtrl = 2131231139;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231140;
    public static final int btn_checkbox_unchecked_mtrl = 2131231141;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231142;
    public static final int btn_close_window = 2131231143;
    public static final int btn_keyboard_func_key_pressed = 2131231157;
    public static final int btn_keyboard_key_normal = 2131231158;
    public static final int btn_notification_close = 2131231159;
    public static final int btn_notification_close_normal = 2131231160;
    public static final int btn_notification_close_pressed = 2131231161;
    public static final int btn_radio_off_mtrl = 2131231163;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231164;
    public static final int btn_radio_on_mtrl = 2131231165;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231166;
    public static final int btn_radiobutton_no = 2131231167;
    public static final int btn_radiobutton_on = 2131231168;
    public static final int btn_setting_tab_load = 2131231169;
    public static final int cai_dan_close_ic_normal = 2131231177;
    public static final int cai_dan_close_ic_pressed = 2131231178;
    public static final int checkbox_off = 2131231193;
    public static final int checkbox_on = 2131231195;
    public static final int class_dict_pull_away = 2131231197;
    public static final int class_dict_pull_down = 2131231198;
    public static final int close_normal = 2131231214;
    public static final int collection_ic = 2131231218;
    public static final int collection_ic_loading = 2131231219;
    public static final int collection_ic_pressed = 2131231220;
    public static final int common_word_item_bg = 2131231250;
    public static final int contact_ic = 2131231264;
    public static final int custom_dialog_background = 2131231582;
    public static final int custom_dialog_cancel = 2131231584;
    public static final int custom_dialog_checkbox = 2131231585;
    public static final int custom_dialog_child_list_bg = 2131231586;
    public static final int custom_dialog_expandlist_arrow_down = 2131231587;
    public static final int custom_dialog_expandlist_arrow_up = 2131231588;
    public static final int custom_dialog_list_bg = 2131231589;
    public static final int custom_dialog_ok = 2131231590;
    public static final int custom_dialog_window = 2131231591;
    public static final int custom_symbol_btn = 2131231592;
    public static final int custom_symbol_button_normal = 2131231593;
    public static final int custom_symbol_button_pressed = 2131231594;
    public static final int custom_symbol_edit_dialog_bg = 2131231595;
    public static final int custom_symbol_edittext_bg_normal = 2131231596;
    public static final int custom_symbol_edittext_bg_selected = 2131231597;
    public static final int custom_symbol_edittext_bg_selector = 2131231598;
    public static final int def_logo = 2131231629;
    public static final int default_account_icon = 2131231630;
    public static final int default_icon_custom_notification = 2131231631;
    public static final int dialog_bg_download_kuyin = 2131231639;
    public static final int document = 2131231646;
    /**
     * Assigned 2131231658 in the static block. Like the other blank finals, it cannot be used
     * where Java requires a constant expression, such as a case label or an annotation value.
     */
    public static final int download_icon;
    public static final int download_progress_dialog = 2131231660;
    public static final int dwnloading_bg = 2131231666;
    public static final int dwnloading_bg_pressed = 2131231667;
    public static final int edit_text_normal = 2131231668;
    public static final int edit_text_pressed = 2131231669;
    public static final int emoji_preview_background = 2131231676;
    public static final int error_ic = 2131231686;
    public static final int expression_loading_9 = 2131231718;
    public static final int feedback_fetch_useful_selector = 2131231729;
    public static final int feedback_fetch_useless_selector = 2131231730;
    public static final int feitailang_logo = 2131231731;
    public static final int figi_wait_back = 2131231732;
    public static final int float_window_close_selector = 2131231744;
    public static final int float_window_closed_ic = 2131231745;
    public static final int float_window_closed_ic_pressed = 2131231746;
    public static final int float_window_drawer_ic = 2131231747;
    public static final int float_window_drawer_ic_pressed = 2131231748;
    public static final int float_window_setting_bg = 2131231749;
    public static final int float_window_setting_ic = 2131231750;
    public static final int float_window_setting_ic_pressed = 2131231751;
    public static final int float_window_setting_selector = 2131231752;
    public static final int flow_query_notificaition_pic_1 = 2131231762;
    public static final int flow_query_notificaition_pic_2 = 2131231763;
    public static final int folder = 2131231764;
    public static final int halftransparent = 2131231797;
    public static final int hcr_view_know_btn = 2131231813;
    public static final int height_adjust_handle_bn_light = 2131231816;
    public static final int height_adjust_handle_bn_normal = 2131231817;
    public static final int ic_arrow_down_24dp = 2131231826;
    public static final int ic_back_nor = 2131231828;
    public static final int ic_checkbox = 2131231830;
    public static final int ic_checkbox_on = 2131231832;
    public static final int ic_checkbox_on_pressed = 2131231833;
    public static final int ic_checkbox_pressed = 2131231834;
    public static final int ic_download_loading = 2131231841;
    public static final int ic_float_window_close = 2131231844;
    public static final int ic_float_window_close_pressed = 2131231845;
    public static final int ic_float_window_icon_default = 2131231846;
    public static final int ic_float_window_menu = 2131231847;
    public static final int ic_float_window_menu_pressed = 2131231848;
    public static final int ic_flow = 2131231849;
    public static final int ic_kuyin_logo = 2131231853;
    public static final int ic_notify_refresh = 2131231862;
    public static final int ic_notify_setting = 2131231863;
    public static final int ic_pop_close = 2131231866;
    public static final int ic_pop_close_pressed = 2131231867;
    public static final int ic_pullaway1 = 2131231868;
    public static final int ic_pullaway_pressed = 2131231869;
    public static final int ic_pulldown = 2131231870;
    public static final int ic_pulldown_pressed = 2131231871;
    public static final int ic_search_clear_normal = 2131231882;
    public static final int ic_search_clear_pressed = 2131231883;
    public static final int ic_share_add = 2131231884;
    public static final int icon_bg = 2131231902;
    public static final int ifly_logo_ic = 2131231907;
    public static final int like_highlight_ic = 2131231950;
    public static final int like_normal_ic = 2131231951;
    public static final int line = 2131231952;
    public static final int mmp_back_ic = 2131232006;
    public static final int mmp_close_btn = 2131232008;
    /**
     * This field and the two after it are assigned 2131232020, 2131232021 and 2131232022 in the
     * static block. Those three values are consecutive and fall just before myprogressbar_style at
     * 2131232023, which keeps the numeric order of the table.
     */
    public static final int music_pop;
    public static final int music_pop_l;
    public static final int music_pop_r;
    public static final int myprogressbar_style = 2131232023;
    public static final int notification_action_background = 2131232031;
    public static final int notification_bg = 2131232032;
    public static final int notification_bg_low = 2131232033;
    public static final int notification_bg_low_normal = 2131232034;
    public static final int notification_bg_low_pressed = 2131232035;
    public static final int notification_bg_normal = 2131232036;
    public static final int notification_bg_normal_pressed = 2131232037;
    public static final int notification_icon_background = 2131232038;
    public static final int notification_template_icon_bg = 2131232039;
    public static final int notification_template_icon_low_bg = 2131232040;
    public static final int notification_tile_bg = 2131232041;
    public static final int notify_float_window_bg = 2131232042;
    public static final int notify_float_window_image_view_selector = 2131232043;
    public static final int notify_float_window_new_bg = 2131232044;
    public static final int notify_float_window_separate_line = 2131232045;
    public static final int notify_float_window_up_ic = 2131232046;
    public static final int notify_float_window_up_pressed_ic = 2131232047;
    public static final int notify_panel_notification_icon_bg = 2131232048;
    public static final int op_operation = 2131232084;
    public static final int pb_app_download = 2131232090;
    public static final int phone_ic = 2131232092;
    public static final int phrase_add_btn = 2131232093;
    public static final int phrase_add_btn_bg_selector = 2131232094;
    public static final int phrase_add_btn_pressed = 2131232096;
    public static final int phrase_del_ic = 2131232099;
    public static final int phrase_del_ic_pressed = 2131232100;
    public static final int phrase_delete_ic_selector = 2131232101;
    public static final int phrase_edit_ic = 2131232102;
    public static final int phrase_edit_ic_pressed = 2131232103;
    public static final int phrase_edit_ic_selector = 2131232104;
    public static final int phrase_look_ic = 2131232106;
    public static final int phrase_look_ic_pressed = 2131232107;
    public static final int phrase_look_ic_selector = 2131232108;
    public static final int phrase_save_btn = 2131232109;
    public static final int phrase_save_btn_pressed = 2131232110;
    public static final int phrase_save_btn_selector = 2131232111;
    public static final int phrase_top_ic = 2131232112;
    public static final int phrase_top_ic_pressed = 2131232113;
    public static final int phrase_top_ic_selector = 2131232114;
    public static final int plugin_btn = 2131232116;
    public static final int plugin_button_gry = 2131232117;
    public static final int plugin_desc = 2131232121;
    public static final int plugin_manager_btn = 2131232129;
    public static final int plugin_manager_btn_bg_ds = 2131232130;
    public static final int plugin_manager_btn_bg_nl = 2131232131;
    public static final int plugin_manager_btn_bg_pr = 2131232132;
    public static final int plugin_off = 2131232133;
    public static final int plugin_on = 2131232135;
    public static final int plugin_open_normal = 2131232136;
    public static final int plugin_open_pressed = 2131232137;
    public static final int plugin_open_selector = 2131232138;
    public static final int plugin_update = 2131232146;
    public static final int plugin_update_press = 2131232147;
    public static final int plugin_update_selector = 2131232148;
    public static final int pop_button_normal = 2131232152;
    public static final int pop_button_pressed = 2131232153;
    public static final int pop_close_ic = 2131232155;
    public static final int pop_close_ic_pressed = 2131232156;
    public static final int pop_down2 = 2131232158;
    public static final int pop_down3 = 2131232159;
    public static final int pop_up = 2131232162;
    public static final int preference_drawable = 2131232163;
    public static final int preference_list_divider_material = 2131232164;
    public static final int progress_bar_slider = 2131232166;
    public static final int progress_rotate = 2131232169;
    public static final int qrcode = 2131232174;
    public static final int radio_button_selector = 2131232177;
    /**
     * Assigned 2131232185 in the static block. Reading it before class initialization has finished
     * would observe zero, because Java gives a blank final its default value until the static
     * block runs.
     */
    public static final int retry_icon;
    public static final int search_candidate_float_window_close_btn = 2131232187;
    public static final int search_clear_icon_drawable = 2131232191;
    public static final int search_clear_icon_normal = 2131232192;
    public static final int search_clear_icon_pressed = 2131232193;
    public static final int search_linear_divider = 2131232198;
    public static final int search_pop = 2131232199;
    /**
     * Assigned 2131232200 in the static block, which falls between search_pop at 2131232199 and
     * search_tip_icon at 2131232201.
     */
    public static final int search_sug_app_dwnload_placeholder;
    public static final int search_tip_icon = 2131232201;
    public static final int seekbar_progress_bar_bg = 2131232205;
    public static final int seekbar_progress_bar_on = 2131232206;
    public static final int seekbar_style = 2131232207;
    public static final int selected_ic = 2131232208;
    public static final int setting_hot_word_def_logo = 2131232249;
    public static final int setting_list_item_download_action_bg = 2131232254;
    public static final int setting_list_item_download_action_normal = 2131232255;
    public static final int setting_list_item_download_action_press = 2131232256;
    public static final int setting_list_item_normal = 2131232257;
    public static final int setting_list_item_press = 2131232258;
    public static final int setting_listview_item = 2131232260;
    public static final int setting_listview_separate_ic = 2131232261;
    public static final int setting_listview_separate_repeat = 2131232262;
    public static final int setting_main_tab_pressed = 2131232263;
    public static final int setting_round_rect_bn_bg = 2131232265;
    public static final int setting_share_separate_ic = 2131232272;
    public static final int setting_share_separate_repeat = 2131232273;
    public static final int setting_skin_back_bn = 2131232274;
    public static final int setting_skin_reload_bn = 2131232281;
    public static final int setting_sub_tab_bg_new = 2131232283;
    public static final int setting_tab_more_xpreference_bg = 2131232303;
    public static final int setting_tab_skin_load_error_normal = 2131232310;
    public static final int setting_tab_skin_load_error_pressed = 2131232311;
    public static final int setting_theme_detail_back_img = 2131232313;
    public static final int setting_theme_detail_back_img_light = 2131232314;
    public static final int setting_theme_detail_reload_img = 2131232315;
    public static final int setting_theme_detail_reload_img_light = 2131232316;
    public static final int setting_title_ic = 2131232321;
    public static final int share_current_window_ic = 2131232330;
    public static final int share_ic_more = 2131232332;
    public static final int share_ic_qq_favoriate = 2131232334;
    public static final int share_ic_qq_friend = 2131232335;
    public static final int share_ic_time_line = 2131232336;
    public static final int share_ic_wechat_friend = 2131232337;
    public static final int share_ic_weibo = 2131232338;
    public static final int share_to_friend = 2131232339;
    public static final int share_to_time_line_icon = 2131232340;
    public static final int skin_color_button = 2131232347;
    public static final int skin_try_btn_bg_hui = 2131232357;
    public static final int skin_try_btn_bg_nl = 2131232358;
    public static final int skin_try_btn_bg_pr = 2131232359;
    public static final int speech_setting_pop = 2131232382;
    public static final int splashscreen = 2131232389;
    public static final int storage_ic = 2131232394;
    public static final int superscript_bg = 2131232397;
    public static final int switch_loading = 2131232398;
    public static final int switch_off = 2131232399;
    public static final int switch_on = 2131232400;
    public static final int switch_themed_checked_drawable = 2131232401;
    public static final int switch_themed_loading_checked_background = 2131232402;
    public static final int switch_themed_loading_unchecked_background = 2131232403;
    public static final int switch_themed_unchecked_drawable = 2131232404;
    public static final int tooltip_frame_dark = 2131232421;
    public static final int tooltip_frame_light = 2131232422;
    public static final int top_float_window_bg = 2131232423;
    public static final int translucent = 2131232426;
    /**
     * Assigned 2131232427 in the static block. That value sits between translucent at 2131232426
     * and unlike_highlight_ic at 2131232428.
     */
    public static final int transparent;
    public static final int unlike_highlight_ic = 2131232428;
    public static final int unlike_normal_ic = 2131232429;
    public static final int user_phrase_group_bg_selector = 2131232433;
    public static final int userphrase_arrow_down = 2131232441;
    public static final int userphrase_btn_nor = 2131232442;
    public static final int userphrase_btn_press = 2131232443;
    public static final int userphrase_btn_status = 2131232444;
    public static final int userphrase_checkbox_status = 2131232446;
    public static final int userphrase_edittext_bg = 2131232447;
    public static final int userphrase_ic_next = 2131232448;
    public static final int userphrase_listview_divider = 2131232449;
    public static final int userphrase_save_btn_text_color = 2131232453;
    public static final int userphrase_title_back_nor = 2131232454;
    public static final int wizard_blue_button = 2131232468;
    public static final int wizard_btn_text = 2131232470;
    public static final int wizard_button_activated = 2131232471;
    public static final int wizard_button_activated_pressed = 2131232472;
    public static final int wizard_button_grey = 2131232473;
    public static final int wizard_ic_slected = 2131232476;
    public static final int wizard_ifly_logo = 2131232477;
    public static final int wizard_text_common = 2131232480;
    public static final int wizard_text_down = 2131232481;
    public static final int wizard_text_pressed = 2131232482;
    public static final int words_bg = 2131232486;
    public static final int wx_guide_add_ic = 2131232488;
    public static final int wx_guide_content_bg = 2131232489;

    static {
        // Every blank final declared above must be assigned exactly once here, or the class fails
        // to compile. Deleting a line leaves a field unassigned, and adding a second assignment is
        // also a compile error. Keep each value equal to the id that the resource table gives the
        // drawable. A wrong id loads a different drawable or throws when the resource is not
        // found.
        app_dwnload_window_background_selector = 2131231073;
        browser_ic = 2131231135;
        download_icon = 2131231658;
        music_pop = 2131232020;
        music_pop_l = 2131232021;
        music_pop_r = 2131232022;
        retry_icon = 2131232185;
        search_sug_app_dwnload_placeholder = 2131232200;
        transparent = 2131232427;
    }
}
