/*
 * Maps names to the int ids of dimension resources, so other code can name a size by field instead
 * of by number; field initialization is its only behavior. Nearly every field is a public static
 * final int set from a decimal literal, which Java treats as a constant variable and copies into
 * each class that reads it. Three blank finals get their values in the static initializer, and the
 * last block copies fields of R.dimen, so those are read from this class at run time. The literal
 * ids rise with the field names sorted character by character, not with the order in which the
 * fields are declared.
 */
package app;

/**
 * Declared final, so it cannot be subclassed, but it still has the implicit public no-argument
 * constructor; an instance adds nothing because every field is static.
 */
public final class DimenRes {
    /**
     * These five TF ids run from 2131165271 to 2131165275, one higher per line, and all are above
     * the TD ids declared below, so this group is first in the file but later in id order.
     */
    public static final int TF02 = 2131165271;
    public static final int TF03 = 2131165272;
    public static final int TF07 = 2131165273;
    public static final int TF09 = 2131165274;
    /**
     * TF13 is one below abc_action_bar_content_inset_material (2131165276), so the SP, TD and TF
     * ids lead straight into the abc run with no step larger than one.
     */
    public static final int TF13 = 2131165275;

    /**
     * Eleven TD names take the eleven values 2131165260 to 2131165270 with no step above one. The
     * id does not follow the digits in the name: TD03 is 2131165261, only one above TD01.
     */
    public static final int TD01 = 2131165260;
    public static final int TD03 = 2131165261;
    public static final int TD05 = 2131165262;
    public static final int TD06 = 2131165263;
    public static final int TD07 = 2131165264;
    public static final int TD08 = 2131165265;
    public static final int TD09 = 2131165266;
    public static final int TD10 = 2131165267;
    public static final int TD11 = 2131165268;
    public static final int TD13 = 2131165269;
    /**
     * TD19 is one above TD13 even though the two suffixes differ by six, which shows that the
     * values come from sorted position alone.
     */
    public static final int TD19 = 2131165270;


    /**
     * Eight SP names hold 2131165252 to 2131165259 with no break. That run starts one above M9
     * (2131165251), so the M, SP, TD and TF ids form a single unbroken sequence.
     */
    public static final int SP_10 = 2131165252;
    public static final int SP_12 = 2131165253;
    public static final int SP_13 = 2131165254;
    public static final int SP_14 = 2131165255;
    public static final int SP_15 = 2131165256;
    public static final int SP_16 = 2131165257;
    public static final int SP_17 = 2131165258;
    public static final int SP_18 = 2131165259;

    // =================================== dp
    /***
     * dp
     */
    public static final int DIP_44 = 2131165217;

    // =================================== dpx
    /***
     * dpx
     */
    public static final int DPX_1 = 2131165238;

    /**
     * The step from DPX_1 (2131165238) to M1 is two. M10, M11 and M12 hold 2131165241 to
     * 2131165243, between M1 and M2 (2131165244), because the text M10 sorts before M2.
     */
    public static final int M1 = 2131165240;
    /**
     * M2 through M9 take 2131165244 to 2131165251 in order, one per line, after the three
     * two-digit M fields declared further down.
     */
    public static final int M2 = 2131165244;
    public static final int M3 = 2131165245;
    public static final int M4 = 2131165246;
    public static final int M5 = 2131165247;
    public static final int M6 = 2131165248;
    public static final int M7 = 2131165249;
    public static final int M8 = 2131165250;
    public static final int M9 = 2131165251;
    /**
     * M1 plus one gives the value of M10, not of M2, so code must name each M field directly
     * rather than compute one from another.
     */
    public static final int M10 = 2131165241;
    public static final int M11 = 2131165242;
    public static final int M12 = 2131165243;

    // =================================== dp
    /***
     * dp
     */
    public static final int DIP_1 = 2131165184;
    /**
     * DIP_10 is only one above DIP_1 (2131165184), while DIP_11 is two above DIP_10. Ids in this
     * block follow neither the number in the name nor an even step.
     */
    public static final int DIP_10 = 2131165185;
    public static final int DIP_11 = 2131165187;
    public static final int DIP_12 = 2131165188;
    /**
     * The step from DIP_12 (2131165188) to DIP_14 is four, the largest between DIP_10 and DIP_20,
     * so DIP_12 plus one is not DIP_14's value.
     */
    public static final int DIP_14 = 2131165192;
    public static final int DIP_15 = 2131165193;
    public static final int DIP_16 = 2131165195;
    /**
     * DIP_165 is 2131165196, between DIP_16 (2131165195) and DIP_18 (2131165197), because 165
     * sorts after 16 and before 18 when the digits are compared one character at a time.
     */
    public static final int DIP_165 = 2131165196;
    public static final int DIP_18 = 2131165197;
    public static final int DIP_19 = 2131165198;
    /**
     * DIP_2 comes straight after DIP_19 in id order (2131165198, then 2131165199) for the same
     * character-by-character reason, and DIP_20 follows at 2131165200.
     */
    public static final int DIP_2 = 2131165199;
    public static final int DIP_20 = 2131165200;
    /**
     * The step from DIP_20 (2131165200) to DIP_25 is four, and the step from DIP_26 to DIP_29 is
     * two.
     */
    public static final int DIP_25 = 2131165204;
    public static final int DIP_26 = 2131165205;
    public static final int DIP_29 = 2131165207;
    /**
     * DIP_3 is 2131165208, and the next three ids go to DIP_30, DIP_300 and DIP_32, in that order,
     * although none of those three is given its value on its own line.
     */
    public static final int DIP_3 = 2131165208;
    /**
     * This is a blank final, so the static initializer must assign it exactly once, and the class
     * fails to compile if that assignment is removed or repeated. Because it has no initializer
     * here, it is not a constant variable: it cannot be a switch case label or an annotation
     * value, and each read from another class goes through this class at run time.
     */
    public static final int DIP_30;
    /**
     * The same blank-final rule as DIP_30 applies. A change to DIP_32's value belongs in the
     * static initializer, not on this line.
     */
    public static final int DIP_32;
    /**
     * DIP_36 is a constant variable, unlike DIP_32 just above it. A switch may use DIP_36 as a
     * case label but not DIP_32, even though both read as plain ints anywhere else.
     */
    public static final int DIP_36 = 2131165212;
    public static final int DIP_39 = 2131165214;
    public static final int DIP_4 = 2131165215;
    /**
     * DIP_40 at 2131165216 is followed in id order by DIP_44 (2131165217), which is declared near
     * the top of the class. Moving a declaration never changes its id; only the literal does.
     */
    public static final int DIP_40 = 2131165216;

    /**
     * The step from DIP_44 (2131165217) to DIP_46 is two, and from DIP_46 to DIP_49 it is two
     * again.
     */
    public static final int DIP_46 = 2131165219;
    public static final int DIP_49 = 2131165221;
    public static final int DIP_5 = 2131165222;
    public static final int DIP_50 = 2131165223;
    public static final int DIP_55 = 2131165225;
    public static final int DIP_58 = 2131165226;
    /**
     * This is the third blank final. The static initializer assigns it 2131165227, which falls
     * between DIP_58 (2131165226) and DIP_60 (2131165228), the same slot a literal would take in
     * sorted order.
     */
    public static final int DIP_6;
    public static final int DIP_60 = 2131165228;
    /**
     * The step from DIP_60 (2131165228) to DIP_7 is two, and the step from DIP_7 to DIP_75 is also
     * two.
     */
    public static final int DIP_7 = 2131165230;
    public static final int DIP_75 = 2131165232;
    public static final int DIP_8 = 2131165233;
    public static final int DIP_80 = 2131165234;
    public static final int DIP_9 = 2131165235;
    public static final int DIP_90 = 2131165236;
    /**
     * DIP_93 at 2131165237 is the highest DIP id, and DPX_1 follows at 2131165238.
     */
    public static final int DIP_93 = 2131165237;
    /**
     * Declared last in the block but valued 2131165210, between DIP_30 and DIP_32. Reading these
     * ids in declaration order would put DIP_300 out of sequence.
     */
    public static final int DIP_300 = 2131165210;

    /**
     * From here, the 27 fields through abc_control_padding_material take every value from
     * 2131165276 to 2131165302.
     */
    public static final int abc_action_bar_content_inset_material = 2131165276;
    public static final int abc_action_bar_content_inset_with_nav = 2131165277;
    public static final int abc_action_bar_default_height_material = 2131165278;
    public static final int abc_action_bar_default_padding_end_material = 2131165279;
    public static final int abc_action_bar_default_padding_start_material = 2131165280;
    public static final int abc_action_bar_elevation_material = 2131165281;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165282;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165283;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165284;
    public static final int abc_action_bar_stacked_max_height = 2131165285;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165286;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165287;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165288;
    public static final int abc_action_button_min_height_material = 2131165289;
    public static final int abc_action_button_min_width_material = 2131165290;
    public static final int abc_action_button_min_width_overflow_material = 2131165291;
    public static final int abc_alert_dialog_button_bar_height = 2131165292;
    public static final int abc_alert_dialog_button_dimen = 2131165293;
    public static final int abc_button_inset_horizontal_material = 2131165294;
    public static final int abc_button_inset_vertical_material = 2131165295;
    public static final int abc_button_padding_horizontal_material = 2131165296;
    public static final int abc_button_padding_vertical_material = 2131165297;
    public static final int abc_cascading_menus_min_smallest_width = 2131165298;
    /**
     * abc_config_prefDialogWidth (2131165299) sits between the cascading and control fields
     * because conf sorts before cont. The capital D in its name plays no part in where it falls.
     */
    public static final int abc_config_prefDialogWidth = 2131165299;
    public static final int abc_control_corner_material = 2131165300;
    public static final int abc_control_inset_material = 2131165301;
    public static final int abc_control_padding_material = 2131165302;

    /**
     * The abc_dialog fields continue directly at 2131165303 and run to 2131165314, one per line.
     */
    public static final int abc_dialog_corner_radius_material = 2131165303;
    public static final int abc_dialog_fixed_height_major = 2131165304;
    public static final int abc_dialog_fixed_height_minor = 2131165305;
    public static final int abc_dialog_fixed_width_major = 2131165306;
    public static final int abc_dialog_fixed_width_minor = 2131165307;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165308;
    public static final int abc_dialog_list_padding_top_no_title = 2131165309;
    public static final int abc_dialog_min_width_major = 2131165310;
    public static final int abc_dialog_min_width_minor = 2131165311;
    public static final int abc_dialog_padding_material = 2131165312;
    public static final int abc_dialog_padding_top_material = 2131165313;
    public static final int abc_dialog_title_divider_material = 2131165314;

    /**
     * From abc_disabled_alpha_material_dark to abc_text_size_title_material_toolbar, 39 fields
     * hold 2131165315 through 2131165353 with no step above one.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165315;
    public static final int abc_disabled_alpha_material_light = 2131165316;
    public static final int abc_dropdownitem_icon_width = 2131165317;
    public static final int abc_dropdownitem_text_padding_left = 2131165318;
    public static final int abc_dropdownitem_text_padding_right = 2131165319;
    public static final int abc_edit_text_inset_bottom_material = 2131165320;
    public static final int abc_edit_text_inset_horizontal_material = 2131165321;
    public static final int abc_edit_text_inset_top_material = 2131165322;
    public static final int abc_floating_window_z = 2131165323;
    public static final int abc_list_item_height_large_material = 2131165324;
    public static final int abc_list_item_height_material = 2131165325;
    public static final int abc_list_item_height_small_material = 2131165326;
    public static final int abc_list_item_padding_horizontal_material = 2131165327;
    public static final int abc_panel_menu_list_width = 2131165328;
    public static final int abc_progress_bar_height_material = 2131165329;
    public static final int abc_search_view_preferred_height = 2131165330;
    public static final int abc_search_view_preferred_width = 2131165331;
    public static final int abc_seekbar_track_background_height_material = 2131165332;
    public static final int abc_seekbar_track_progress_height_material = 2131165333;
    public static final int abc_select_dialog_padding_start_material = 2131165334;
    public static final int abc_switch_padding = 2131165335;
    public static final int abc_text_size_body_1_material = 2131165336;
    public static final int abc_text_size_body_2_material = 2131165337;
    public static final int abc_text_size_button_material = 2131165338;
    public static final int abc_text_size_caption_material = 2131165339;
    /**
     * abc_text_size_display_1 to display_4 take four consecutive ids, 2131165340 to 2131165343, in
     * suffix order. Here the suffixes are single digits, so text order and numeric order agree.
     */
    public static final int abc_text_size_display_1_material = 2131165340;
    public static final int abc_text_size_display_2_material = 2131165341;
    public static final int abc_text_size_display_3_material = 2131165342;
    public static final int abc_text_size_display_4_material = 2131165343;
    public static final int abc_text_size_headline_material = 2131165344;
    public static final int abc_text_size_large_material = 2131165345;
    public static final int abc_text_size_medium_material = 2131165346;
    public static final int abc_text_size_menu_header_material = 2131165347;
    public static final int abc_text_size_menu_material = 2131165348;
    public static final int abc_text_size_small_material = 2131165349;
    public static final int abc_text_size_subhead_material = 2131165350;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165351;
    public static final int abc_text_size_title_material = 2131165352;
    public static final int abc_text_size_title_material_toolbar = 2131165353;
    /**
     * action_bar_size at 2131165354 ends the unbroken run that began at DIP_36. After this point,
     * steps larger than one begin to appear among the lower-case fields.
     */
    public static final int action_bar_size = 2131165354;
    public static final int activity_horizontal_margin = 2131165355;
    /**
     * This id is two above activity_horizontal_margin (2131165355), and no field of this class
     * holds 2131165356, so a new id cannot be assumed to equal the previous id plus one.
     */
    public static final int activity_vertical_margin = 2131165357;
    /**
     * Fifteen alert_dialog fields hold 2131165358 to 2131165372 with no break, through
     * alert_dialog_single_list_title_margin_end.
     */
    public static final int alert_dialog_bottom_corner_radius = 2131165358;
    public static final int alert_dialog_center_corner_radius = 2131165359;
    public static final int alert_dialog_central_max_height = 2131165360;
    public static final int alert_dialog_item_padding_offset = 2131165361;
    public static final int alert_dialog_list_item_min_height = 2131165362;
    public static final int alert_dialog_list_item_padding_bottom = 2131165363;
    public static final int alert_dialog_list_item_padding_left = 2131165364;
    public static final int alert_dialog_list_item_padding_right = 2131165365;
    public static final int alert_dialog_list_item_padding_top = 2131165366;
    public static final int alert_dialog_padding_bottom = 2131165367;
    public static final int alert_dialog_single_list_padding_left = 2131165368;
    public static final int alert_dialog_single_list_padding_right = 2131165369;
    public static final int alert_dialog_single_list_padding_vertical = 2131165370;
    public static final int alert_dialog_single_list_text_margin_end = 2131165371;
    public static final int alert_dialog_single_list_title_margin_end = 2131165372;
    public static final int android_preference_switch_loading_margin_start = 2131165373;
    public static final int android_preference_switch_margin_left = 2131165374;
    public static final int appcompat_dialog_background_inset = 2131165375;
    public static final int bar_height = 2131165376;
    public static final int bar_width = 2131165377;
    /**
     * bbuton_rounded_corner_radius (2131165378) sorts after bar_width because bb comes after ba.
     * Callers refer to it by this exact name, so a rename has to be matched at each use.
     */
    public static final int bbuton_rounded_corner_radius = 2131165378;
    /**
     * The step from bbuton_rounded_corner_radius (2131165378) to
     * bottom_choice_dialog_message_margin_end is six.
     */
    public static final int bottom_choice_dialog_message_margin_end = 2131165384;
    public static final int bottom_choice_dialog_message_margin_start = 2131165385;
    public static final int bottom_dialog_scroll_fading_edge_length = 2131165386;
    public static final int bottom_dialog_scroll_padding_bottom = 2131165387;
    public static final int bottom_dialog_scroll_padding_top = 2131165388;
    /**
     * bottom_margin is two above bottom_dialog_scroll_padding_top (2131165388), and
     * cardview_compat_inset_shadow on the next line is two above bottom_margin.
     */
    public static final int bottom_margin = 2131165390;
    public static final int cardview_compat_inset_shadow = 2131165392;
    public static final int cardview_default_elevation = 2131165393;
    public static final int cardview_default_radius = 2131165394;
    public static final int center_dialog_scroll_fading_edge_length = 2131165395;
    public static final int center_dialog_scroll_padding_bottom = 2131165396;
    public static final int center_dialog_scroll_padding_top = 2131165397;
    public static final int circle_padding = 2131165398;
    public static final int color_lock_pattern_view_max_translate_y = 2131165399;
    public static final int color_panel_normal_padding_top = 2131165400;
    public static final int compat_button_inset_horizontal_material = 2131165401;
    public static final int compat_button_inset_vertical_material = 2131165402;

    /**
     * The blank line above does not mark a break: compat_button_padding_horizontal_material is
     * 2131165403, one above compat_button_inset_vertical_material.
     */
    public static final int compat_button_padding_horizontal_material = 2131165403;
    public static final int compat_button_padding_vertical_material = 2131165404;
    public static final int compat_control_corner_material = 2131165405;
    public static final int compat_notification_large_icon_max_height = 2131165406;
    public static final int compat_notification_large_icon_max_width = 2131165407;
    /**
     * The step from compat_notification_large_icon_max_width (2131165407) is five. From here on,
     * all 463 coui fields, through coui_upload_or_download_strokewidth, hold 2131165412 to
     * 2131165874 with no step above one. The blank lines inside that stretch do not mark breaks in
     * the ids.
     */
    public static final int coui_action_bar_menu_max_width = 2131165412;
    public static final int coui_action_bar_navigation_padding_end_material = 2131165413;
    public static final int coui_action_bar_navigation_padding_start_material = 2131165414;
    public static final int coui_action_menu_item_min_width = 2131165415;
    public static final int coui_action_menu_text_extra_padding = 2131165416;
    public static final int coui_actionbar_animatetab_offset = 2131165417;
    public static final int coui_actionbar_animatetab_out_length = 2131165418;
    public static final int coui_actionbar_menuitemview_item_spacing = 2131165419;
    public static final int coui_actionbar_menuview_padding = 2131165420;
    public static final int coui_actionbar_stacked_tab_bar_height = 2131165421;
    public static final int coui_actionbar_tab_textsize_selected = 2131165422;
    public static final int coui_actionbar_tab_view_margin = 2131165423;
    public static final int coui_actionbar_tab_view_max_width = 2131165424;
    public static final int coui_alert_dialog_bg_padding_left = 2131165425;
    public static final int coui_alert_dialog_bg_radius = 2131165426;
    public static final int coui_alert_dialog_button_height = 2131165427;
    public static final int coui_alert_dialog_button_horizontal_padding = 2131165428;
    public static final int coui_alert_dialog_button_padding = 2131165429;
    public static final int coui_alert_dialog_button_vertical_padding = 2131165430;
    public static final int coui_alert_dialog_checkbox_margin_left = 2131165431;
    public static final int coui_alert_dialog_content_panel_padding_top = 2131165432;
    public static final int coui_alert_dialog_divider_margin_top = 2131165433;
    public static final int coui_alert_dialog_editext_padding_bottom = 2131165434;
    public static final int coui_alert_dialog_horizontal_button_divider_vertical_margin = 2131165435;
    public static final int coui_alert_dialog_message_padding_left = 2131165436;
    public static final int coui_alert_dialog_title_margin_bottom = 2131165437;
    public static final int coui_alert_dialog_title_margin_top = 2131165438;
    public static final int coui_alert_dialog_vertical_button_divider_horizontal_margin = 2131165439;
    public static final int coui_alert_dialog_vertical_button_divider_vertical_margin = 2131165440;
    public static final int coui_autocomplete_text_size = 2131165441;
    public static final int coui_btn_checkbox_paddingleft = 2131165442;
    public static final int coui_btn_drawable_expand_offset = 2131165443;
    public static final int coui_btn_drawable_radius_large = 2131165444;
    public static final int coui_btn_drawable_radius_small = 2131165445;
    public static final int coui_btn_large_height_min = 2131165446;
    public static final int coui_btn_large_width_min = 2131165447;
    public static final int coui_btn_small_height_min = 2131165448;
    public static final int coui_btn_small_width_min = 2131165449;
    public static final int coui_btn_text_size = 2131165450;
    public static final int coui_circle_loading_large_strokewidth = 2131165451;
    public static final int coui_circle_loading_medium_strokewidth = 2131165452;
    public static final int coui_circle_loading_strokewidth = 2131165453;
    public static final int coui_common_category_text_padding_bottom = 2131165454;
    public static final int coui_common_category_text_padding_top = 2131165455;
    public static final int coui_compoundbutton_text_size = 2131165456;
    public static final int coui_corner_radius = 2131165457;
    public static final int coui_corner_radius_small = 2131165458;
    public static final int coui_datepicker_height = 2131165459;
    public static final int coui_datepicker_width_day = 2131165460;
    public static final int coui_datepicker_width_month = 2131165461;
    public static final int coui_datepicker_width_year = 2131165462;
    public static final int coui_delete_alert_dialog_bottom_button_height = 2131165463;
    public static final int coui_delete_alert_dialog_button_height = 2131165464;
    public static final int coui_delete_alert_dialog_button_text_size = 2131165465;
    public static final int coui_delete_alert_dialog_divider_height = 2131165466;
    public static final int coui_dialog_button_height = 2131165467;
    public static final int coui_dialog_button_text_size = 2131165468;
    public static final int coui_dialog_content_text_size_large = 2131165469;
    public static final int coui_dialog_content_text_size_small = 2131165470;
    public static final int coui_dialog_max_height = 2131165471;
    public static final int coui_dialog_max_height_landscape = 2131165472;
    public static final int coui_dialog_scrollview_height = 2131165473;
    public static final int coui_dialog_title_min_height = 2131165474;
    public static final int coui_dialog_title_text_size = 2131165475;
    public static final int coui_dot_diameter = 2131165476;
    public static final int coui_dot_diameter_small = 2131165477;
    public static final int coui_dot_horizontal_offset = 2131165478;
    public static final int coui_edit_text_drawable_padding = 2131165479;
    public static final int coui_edit_text_height_min = 2131165480;
    public static final int coui_edit_text_shake_amplitude = 2131165481;
    public static final int coui_edittext_text_size = 2131165482;
    public static final int coui_ellipsis_diameter = 2131165483;
    public static final int coui_ellipsis_diameter_small = 2131165484;
    public static final int coui_floating_button_close_elevation = 2131165485;
    public static final int coui_floating_button_fab_mini_size = 2131165486;
    public static final int coui_floating_button_fab_normal_size = 2131165487;
    public static final int coui_floating_button_fab_side_margin = 2131165488;
    public static final int coui_floating_button_item_first_bottom_margin = 2131165489;
    public static final int coui_floating_button_item_label_background_radius = 2131165490;
    public static final int coui_floating_button_item_label_label_text_margin_bottom = 2131165491;
    public static final int coui_floating_button_item_label_label_text_margin_end = 2131165492;
    public static final int coui_floating_button_item_label_label_text_margin_start = 2131165493;
    public static final int coui_floating_button_item_label_label_text_margin_top = 2131165494;
    public static final int coui_floating_button_item_label_label_text_max_width = 2131165495;
    public static final int coui_floating_button_item_label_label_text_size = 2131165496;
    public static final int coui_floating_button_item_normal_bottom_margin = 2131165497;
    public static final int coui_floating_button_item_stroke_width = 2131165498;
    public static final int coui_floating_button_open_elevation = 2131165499;
    public static final int coui_floating_button_press_z = 2131165500;
    public static final int coui_floating_button_size = 2131165501;
    public static final int coui_font_size_12 = 2131165502;
    public static final int coui_font_size_15 = 2131165503;
    public static final int coui_font_size_24 = 2131165504;
    /**
     * coui_font_size_6 (2131165505) comes after coui_font_size_24 (2131165504) because the
     * character 6 sorts after 2, so the numeric suffixes do not order these four ids.
     */
    public static final int coui_font_size_6 = 2131165505;

    public static final int coui_full_page_statement_button_margin = 2131165506;
    public static final int coui_full_page_statement_button_text_size = 2131165507;
    public static final int coui_full_page_statement_button_width = 2131165508;
    public static final int coui_full_page_statement_content_margin = 2131165509;
    public static final int coui_full_page_statement_content_padding = 2131165510;
    public static final int coui_full_page_statement_icon_margin_bottom = 2131165511;
    public static final int coui_full_page_statement_icon_size = 2131165512;
    public static final int coui_full_page_statement_margin_bottom = 2131165513;
    public static final int coui_full_page_statement_margin_top = 2131165514;
    public static final int coui_full_page_statement_scroll_fade_length = 2131165515;
    public static final int coui_full_page_statement_scroll_max_height = 2131165516;
    public static final int coui_full_page_statement_scroll_padding = 2131165517;
    public static final int coui_full_page_statement_text_button_height = 2131165518;
    public static final int coui_full_page_statement_text_button_padding = 2131165519;
    public static final int coui_full_page_statement_text_size = 2131165520;

    public static final int coui_height = 2131165521;
    public static final int coui_height_small = 2131165522;
    public static final int coui_hint_red_dot_ellipsis_spacing = 2131165523;
    public static final int coui_hint_red_dot_large_text_size = 2131165524;
    public static final int coui_hint_red_dot_navi_small_width = 2131165525;
    public static final int coui_hint_red_dot_rect_radius = 2131165526;
    public static final int coui_hint_red_dot_small_text_size = 2131165527;
    public static final int coui_hint_text_size = 2131165528;
    public static final int coui_hint_text_size_small = 2131165529;
    public static final int coui_input_edit_text_has_title_padding_bottom = 2131165530;
    public static final int coui_input_edit_text_has_title_padding_top = 2131165531;
    public static final int coui_input_edit_text_no_title_padding_bottom = 2131165532;
    public static final int coui_input_edit_text_no_title_padding_top = 2131165533;
    public static final int coui_input_edit_text_padding_end = 2131165534;
    public static final int coui_input_preference_padding_end = 2131165535;
    public static final int coui_input_preference_padding_start = 2131165536;
    public static final int coui_input_preference_text_size = 2131165537;
    public static final int coui_input_preference_title_max_width = 2131165538;
    public static final int coui_input_preference_title_padding_top = 2131165539;

    public static final int coui_install_download_progress_circle_height = 2131165540;
    public static final int coui_install_download_progress_circle_round_border_radius = 2131165541;
    public static final int coui_install_download_progress_circle_width = 2131165542;
    public static final int coui_install_download_progress_default_circle_radius = 2131165543;
    public static final int coui_install_download_progress_height = 2131165544;
    public static final int coui_install_download_progress_height_large = 2131165545;
    public static final int coui_install_download_progress_round_border_radius = 2131165546;
    public static final int coui_install_download_progress_round_border_radius_small = 2131165547;
    public static final int coui_install_download_progress_textsize = 2131165548;
    public static final int coui_install_download_progress_textsize_large = 2131165549;
    public static final int coui_install_download_progress_width = 2131165550;
    public static final int coui_install_download_progress_width_in_foreign_language = 2131165551;
    public static final int coui_install_download_progress_width_large = 2131165552;
    public static final int coui_itemtouchhelper_swipe_escape_max_velocity = 2131165553;
    public static final int coui_itemtouchhelper_swipe_escape_velocity = 2131165554;
    public static final int coui_keyboard_view_padding_bottom = 2131165555;
    public static final int coui_keyboard_view_padding_left = 2131165556;
    public static final int coui_keyboard_view_padding_right = 2131165557;
    public static final int coui_keyboard_view_padding_top = 2131165558;
    public static final int coui_keyboard_view_top_close_padding_bottom = 2131165559;
    public static final int coui_keyboard_view_top_close_padding_left = 2131165560;
    public static final int coui_keyboard_view_top_close_padding_right = 2131165561;
    public static final int coui_keyboard_view_top_close_padding_top = 2131165562;
    public static final int coui_keyboard_view_top_detail_padding_bottom = 2131165563;
    public static final int coui_keyboard_view_top_detail_padding_left = 2131165564;
    public static final int coui_keyboard_view_top_detail_padding_right = 2131165565;
    public static final int coui_keyboard_view_top_detail_padding_top = 2131165566;
    public static final int coui_keyboard_view_top_height = 2131165567;
    public static final int coui_keyboard_view_top_text_size = 2131165568;
    public static final int coui_keyboard_view_width_offset = 2131165569;
    public static final int coui_large_width = 2131165570;
    public static final int coui_large_width_small = 2131165571;
    public static final int coui_list_dialog_list_margin_bottom = 2131165572;
    public static final int coui_list_dialog_toolbar_height = 2131165573;
    public static final int coui_list_item_divider_left_margin = 2131165574;
    public static final int coui_list_item_divider_right_margin = 2131165575;
    public static final int coui_list_item_normal_height = 2131165576;
    public static final int coui_list_popupwindow_horizontal_off = 2131165577;
    public static final int coui_list_popupwindow_vertical_off = 2131165578;
    public static final int coui_list_text_size_large = 2131165579;
    public static final int coui_list_text_size_small = 2131165580;
    public static final int coui_listview_scrollchoice_left_offset = 2131165581;
    public static final int coui_listview_scrollchoice_right_offset = 2131165582;
    public static final int coui_loading_cancelable_dialog_padding_bottom = 2131165583;
    public static final int coui_loading_dialog_min_width = 2131165584;
    public static final int coui_loading_dialog_padding_bottom = 2131165585;
    public static final int coui_loading_dialog_padding_top = 2131165586;
    public static final int coui_loading_dialog_progress_height = 2131165587;
    public static final int coui_loading_dialog_progress_width = 2131165588;
    public static final int coui_loading_view_default_height = 2131165589;
    public static final int coui_loading_view_default_length = 2131165590;
    public static final int coui_loading_view_default_width = 2131165591;
    public static final int coui_loading_view_large_height = 2131165592;
    public static final int coui_loading_view_large_width = 2131165593;
    public static final int coui_loading_view_medium_height = 2131165594;
    public static final int coui_loading_view_medium_width = 2131165595;
    public static final int coui_loading_view_refresh_height = 2131165596;
    public static final int coui_loading_view_refresh_width = 2131165597;
    public static final int coui_lock_pattern_outer_circle_max_alpha = 2131165598;
    public static final int coui_lock_pattern_outer_circle_max_dark_alpha = 2131165599;
    public static final int coui_lock_pattern_view_height = 2131165600;
    public static final int coui_lock_pattern_view_width = 2131165601;
    public static final int coui_medium_width = 2131165602;
    public static final int coui_medium_width_small = 2131165603;
    public static final int coui_navigation_icon_margin_top = 2131165604;
    public static final int coui_navigation_icon_size = 2131165605;
    public static final int coui_navigation_item_height = 2131165606;
    public static final int coui_navigation_item_height_land = 2131165607;
    public static final int coui_navigation_item_normalLable_margin_start = 2131165608;
    public static final int coui_navigation_item_padding = 2131165609;
    public static final int coui_navigation_item_text_size = 2131165610;
    public static final int coui_navigation_popup_horizontal_margin = 2131165611;
    public static final int coui_navigation_popup_item_min_width = 2131165612;
    public static final int coui_navigation_popup_item_used_space = 2131165613;
    public static final int coui_navigation_popup_max_height = 2131165614;
    public static final int coui_navigation_popup_text_size = 2131165615;
    public static final int coui_navigation_popup_vertical_margin = 2131165616;
    public static final int coui_navigation_shadow_height = 2131165617;
    public static final int coui_navigation_tip_text_size = 2131165618;
    public static final int coui_no_content_large_text_size = 2131165619;
    /**
     * An upper-case P sorts before the underscore, so coui_numberPicker_width_bigger (2131165620)
     * and coui_numberPicker_width_biggest come before coui_number_keyboard_finish_text_size
     * (2131165622).
     */
    public static final int coui_numberPicker_width_bigger = 2131165620;
    public static final int coui_numberPicker_width_biggest = 2131165621;
    public static final int coui_number_keyboard_finish_text_size = 2131165622;
    /**
     * coui_numberpicer_y_off_set, at 2131165623, comes just before coui_numberpicker_button_height
     * (2131165624) because pice sorts before pick. The two are unrelated fields.
     */
    public static final int coui_numberpicer_y_off_set = 2131165623;
    public static final int coui_numberpicker_button_height = 2131165624;
    public static final int coui_numberpicker_button_width = 2131165625;
    public static final int coui_numberpicker_changeindex_distance = 2131165626;
    public static final int coui_numberpicker_height = 2131165627;
    public static final int coui_numberpicker_ignore_bar_height = 2131165628;
    public static final int coui_numberpicker_ignore_bar_spacing = 2131165629;
    public static final int coui_numberpicker_ignore_bar_width = 2131165630;
    public static final int coui_numberpicker_padding = 2131165631;
    public static final int coui_numberpicker_textSize_big = 2131165632;
    public static final int coui_numberpicker_textSize_middle = 2131165633;
    public static final int coui_numberpicker_textSize_small = 2131165634;
    public static final int coui_numberpicker_width_big = 2131165635;
    public static final int coui_numberpicker_width_middle = 2131165636;
    public static final int coui_numeric_keyboard_circle_diametor = 2131165637;
    public static final int coui_numeric_keyboard_dark_circle_max_alpha = 2131165638;
    public static final int coui_numeric_keyboard_dark_circle_max_dark_alpha = 2131165639;
    public static final int coui_numeric_keyboard_height = 2131165640;
    public static final int coui_numeric_keyboard_level_space = 2131165641;
    public static final int coui_numeric_keyboard_line_height = 2131165642;
    public static final int coui_numeric_keyboard_line_width = 2131165643;
    public static final int coui_numeric_keyboard_max_translate_y = 2131165644;
    public static final int coui_numeric_keyboard_vertical_space = 2131165645;
    public static final int coui_option_dialog_listview_text2_padding_top = 2131165646;
    public static final int coui_page_indicator_dot_size = 2131165647;
    public static final int coui_page_indicator_dot_spacing = 2131165648;
    public static final int coui_page_indicator_dot_stroke_width = 2131165649;

    public static final int coui_panel_drag_view_size = 2131165650;
    public static final int coui_panel_full_screen_padding_top = 2131165651;
    public static final int coui_panel_landscape_width = 2131165652;
    public static final int coui_panel_normal_padding_top = 2131165653;
    public static final int coui_panel_pull_up_max_offset = 2131165654;
    public static final int coui_password_kbd_popup_window_height = 2131165655;
    public static final int coui_password_kbd_popup_window_width = 2131165656;
    public static final int coui_password_kbd_qwerty_bottom_verticalGap = 2131165657;
    public static final int coui_password_kbd_qwerty_end_keyHeight = 2131165658;
    public static final int coui_password_kbd_qwerty_keyHeight = 2131165659;
    public static final int coui_password_kbd_qwerty_middle_verticalGap = 2131165660;
    public static final int coui_password_kbd_qwerty_security_key_text_size = 2131165661;
    public static final int coui_password_kbd_qwerty_space_keyWidth = 2131165662;
    public static final int coui_password_kbd_qwerty_top_keyWidth = 2131165663;
    public static final int coui_password_kbd_qwerty_top_verticalGap = 2131165664;
    public static final int coui_password_kbd_skip_symbols_key_labelSize = 2131165665;
    public static final int coui_password_kbd_symbols_bottom_verticalGap = 2131165666;
    public static final int coui_password_kbd_symbols_center_dot = 2131165667;
    public static final int coui_password_kbd_symbols_special_symbols_textSize = 2131165668;
    /**
     * The password keyboard fields start at 2131165669, straight after the last coui_password_kbd
     * field (2131165668), because kbd sorts before keyboard.
     */
    public static final int coui_password_keyboard_change_keyWidth = 2131165669;
    public static final int coui_password_keyboard_number_keyWidth = 2131165670;
    public static final int coui_password_keyboard_qwerty_left_bottom_horizontalGap = 2131165671;
    public static final int coui_password_keyboard_qwerty_left_horizontalGap = 2131165672;
    public static final int coui_password_keyboard_qwerty_left_special_horizontalGap = 2131165673;
    public static final int coui_password_keyboard_qwerty_middle_horizontalGap = 2131165674;
    public static final int coui_password_keyboard_qwerty_middle_special_horizontalGap = 2131165675;
    public static final int coui_password_keyboard_qwerty_symbol_currency_width = 2131165676;
    public static final int coui_password_keyboard_qwerty_symbol_special_width = 2131165677;
    public static final int coui_password_keyboard_symbol_keyWidth = 2131165678;
    public static final int coui_password_keyboard_symbols_lastbutone_middle_special_horizontalGap = 2131165679;
    public static final int coui_password_keyboard_symbols_lastbutone_startorlast_special_horizontalGap = 2131165680;
    public static final int coui_password_keyboard_symbols_middle_special_horizontalGap = 2131165681;
    public static final int coui_password_keyboard_width = 2131165682;
    public static final int coui_password_numeric_keyboard_line_width = 2131165683;
    public static final int coui_plain_text_content_margin_top = 2131165684;
    public static final int coui_plain_text_padding_side = 2131165685;
    public static final int coui_plain_text_padding_top = 2131165686;
    public static final int coui_plain_text_title_margin_top = 2131165687;
    public static final int coui_popup_list_fading_edge_length = 2131165688;
    public static final int coui_popup_list_padding_vertical = 2131165689;
    public static final int coui_popup_list_window_checkbox_height = 2131165690;
    public static final int coui_popup_list_window_checkbox_width = 2131165691;
    public static final int coui_popup_list_window_content_min_width_with_checkbox = 2131165692;
    public static final int coui_popup_list_window_content_radius = 2131165693;
    public static final int coui_popup_list_window_item_icon_margin_left = 2131165694;
    public static final int coui_popup_list_window_item_icon_margin_right = 2131165695;
    public static final int coui_popup_list_window_item_min_height = 2131165696;
    public static final int coui_popup_list_window_item_padding_top_and_bottom = 2131165697;
    public static final int coui_popup_list_window_item_title_margin_left = 2131165698;
    public static final int coui_popup_list_window_item_title_margin_right = 2131165699;
    public static final int coui_popup_list_window_item_title_margin_with_no_icon = 2131165700;
    public static final int coui_popup_list_window_item_title_text_size = 2131165701;
    public static final int coui_popup_list_window_max_width = 2131165702;
    public static final int coui_popup_list_window_min_width = 2131165703;
    public static final int coui_popup_list_window_red_dot_margin_end = 2131165704;
    public static final int coui_popup_list_window_red_dot_margin_start = 2131165705;
    public static final int coui_preference_category_text_height = 2131165706;
    public static final int coui_preference_category_text_padding_left = 2131165707;
    public static final int coui_preference_category_text_size = 2131165708;
    public static final int coui_preference_checkbox_margin_left = 2131165709;
    public static final int coui_preference_checkbox_margin_right = 2131165710;
    public static final int coui_preference_fragment_item_padding_side = 2131165711;
    public static final int coui_preference_group_padding = 2131165712;
    public static final int coui_preference_icon_margin_bottom = 2131165713;
    public static final int coui_preference_icon_margin_right = 2131165714;
    public static final int coui_preference_icon_margin_top = 2131165715;
    public static final int coui_preference_mark_margin_left = 2131165716;
    public static final int coui_preference_status_text_max_width = 2131165717;
    public static final int coui_preference_text_margin_left = 2131165718;
    public static final int coui_progress_cancelable_dialog_padding_bottom = 2131165719;
    public static final int coui_progress_dialog_padding_bottom = 2131165720;
    public static final int coui_progress_dialog_padding_top = 2131165721;
    public static final int coui_qwerty_middle_row_left_horizontalGap = 2131165722;
    /**
     * This name and coui_roundimageview_default_radius differ only in the case of one letter, and
     * the upper-case V sorts first, giving 2131165723 and 2131165724. Java treats them as separate
     * fields, so a wrong letter case at a use site picks the other id with no compile error.
     */
    public static final int coui_roundimageView_src_width = 2131165723;
    public static final int coui_roundimageview_default_radius = 2131165724;

    public static final int coui_search_cancel_button_bg_padding_horizontal = 2131165725;
    public static final int coui_search_cancel_button_bg_padding_vertical = 2131165726;
    public static final int coui_search_cancel_button_bg_radius = 2131165727;
    public static final int coui_search_linear_divider_width = 2131165728;
    public static final int coui_search_view_anim_margin_normal = 2131165729;
    public static final int coui_search_view_cancel_btn_margin = 2131165730;
    public static final int coui_search_view_cancel_margin = 2131165731;
    public static final int coui_search_view_cancel_margin_end = 2131165732;
    public static final int coui_search_view_cancel_text_size = 2131165733;
    public static final int coui_search_view_corner = 2131165734;
    public static final int coui_search_view_cursor_width = 2131165735;
    public static final int coui_search_view_height = 2131165736;
    public static final int coui_search_view_hint_padding_end = 2131165737;
    public static final int coui_search_view_hint_padding_start = 2131165738;
    public static final int coui_search_view_hint_text_paddding_right = 2131165739;
    public static final int coui_search_view_icon_size = 2131165740;
    public static final int coui_search_view_input_text_size = 2131165741;
    public static final int coui_search_view_limit_padding_right = 2131165742;
    public static final int coui_search_view_margin_left = 2131165743;
    public static final int coui_search_view_margin_right = 2131165744;
    public static final int coui_search_view_min_height = 2131165745;
    public static final int coui_search_view_search_icon_margin = 2131165746;
    public static final int coui_search_view_text_hint_size = 2131165747;
    /**
     * coui_search_view_text_size (2131165748) and coui_searchview_text_size (2131165751) are
     * separate fields with separate ids. Both spellings compile, so each use site has to pick the
     * one it needs.
     */
    public static final int coui_search_view_text_size = 2131165748;
    public static final int coui_searchview_cancel_button_bg_radius = 2131165749;
    public static final int coui_searchview_text_hint_size = 2131165750;
    public static final int coui_searchview_text_size = 2131165751;
    public static final int coui_section_seekbar_tick_mark_radius = 2131165752;
    public static final int coui_security_alert_dialog_content_panel_padding_bottom = 2131165753;
    public static final int coui_security_keyboard_end_label_text_size = 2131165754;
    public static final int coui_security_keyboard_lower_letter_text_size = 2131165755;
    public static final int coui_security_keyboard_space_label_text_size = 2131165756;
    public static final int coui_security_numeric_keyboard_special_symbol_offset = 2131165757;
    public static final int coui_security_numeric_keyboard_special_text_size = 2131165758;
    public static final int coui_security_password_key_radius = 2131165759;
    public static final int coui_security_password_numeric_bottom_verticalGap = 2131165760;
    public static final int coui_security_password_numeric_change_keyWidth = 2131165761;
    public static final int coui_security_password_numeric_delete_dimen_keyWidth = 2131165762;
    public static final int coui_security_password_numeric_delete_keyWidth = 2131165763;
    public static final int coui_security_password_numeric_keyHeight = 2131165764;
    public static final int coui_security_password_numeric_left_horizontalGap = 2131165765;
    public static final int coui_security_password_numeric_middle_horizontalGap = 2131165766;
    public static final int coui_security_password_numeric_middle_keyWidth = 2131165767;
    public static final int coui_security_password_numeric_middle_verticalGap = 2131165768;
    public static final int coui_security_password_numeric_special_height = 2131165769;
    public static final int coui_security_password_numeric_special_horizontalGap = 2131165770;
    public static final int coui_security_password_numeric_top_verticalGap = 2131165771;
    public static final int coui_security_password_pop_key_radius = 2131165772;
    public static final int coui_security_password_popupwindow_vertical_offset = 2131165773;
    public static final int coui_security_password_special_item_radius = 2131165774;
    public static final int coui_slide_selector_item_height = 2131165775;
    public static final int coui_slide_view_item_padding = 2131165776;
    public static final int coui_slideview_group_round_radius = 2131165777;
    public static final int coui_slideview_menuitem_width = 2131165778;
    public static final int coui_slideview_over_slide_delete = 2131165779;
    public static final int coui_slideview_quick_delete = 2131165780;
    public static final int coui_slideview_text_padding = 2131165781;
    public static final int coui_slideview_textsize = 2131165782;
    public static final int coui_slideview_touch_slop = 2131165783;
    public static final int coui_small_width = 2131165784;
    public static final int coui_small_width_small = 2131165785;

    public static final int coui_snack_bar_action_max_width = 2131165786;
    public static final int coui_snack_bar_action_multi_line_content_long_interval = 2131165787;
    public static final int coui_snack_bar_action_multi_line_interval = 2131165788;
    public static final int coui_snack_bar_background_radius = 2131165789;
    public static final int coui_snack_bar_content_action_min_margin = 2131165790;
    public static final int coui_snack_bar_icon_height = 2131165791;
    public static final int coui_snack_bar_icon_width = 2131165792;
    public static final int coui_snack_bar_margin_bottom = 2131165793;
    public static final int coui_snack_bar_margin_end = 2131165794;
    public static final int coui_snack_bar_margin_start = 2131165795;
    public static final int coui_snack_bar_max_width = 2131165796;
    public static final int coui_snack_bar_multi_line_margin_bottom = 2131165797;
    public static final int coui_snack_bar_multi_line_margin_top = 2131165798;
    public static final int coui_snack_bar_single_line_margin_bottom = 2131165799;
    public static final int coui_snack_bar_single_line_margin_top = 2131165800;
    public static final int coui_snack_bar_text_size = 2131165801;
    public static final int coui_spinner_popupwindow_max_height = 2131165802;
    public static final int coui_support_menu_item_height = 2131165803;
    public static final int coui_support_menu_item_textsize = 2131165804;
    public static final int coui_support_menu_item_width = 2131165805;
    public static final int coui_support_menu_padding_bottom = 2131165806;
    public static final int coui_support_menu_padding_top = 2131165807;
    public static final int coui_support_menu_text_max_length = 2131165808;
    public static final int coui_support_menu_text_padding_side = 2131165809;
    public static final int coui_support_menu_text_padding_top = 2131165810;
    public static final int coui_support_menu_view_padding_bottom = 2131165811;
    public static final int coui_support_menu_width = 2131165812;

    public static final int coui_switch_padding = 2131165813;
    public static final int coui_sym_keybord_delete_keyWidth = 2131165814;
    public static final int coui_sym_keybord_shift_keyWidth = 2131165815;
    public static final int coui_tablayout_default_resize_height = 2131165816;
    public static final int coui_tablayout_indicator_padding = 2131165817;
    public static final int coui_tabwidget_maxwidth_first_level = 2131165818;
    public static final int coui_tabwidget_maxwidth_second_level = 2131165819;
    public static final int coui_tabwidget_min_width = 2131165820;
    public static final int coui_text_cursor_width = 2131165821;
    public static final int coui_textinput_corner_radius = 2131165822;
    public static final int coui_textinput_hint_text_size = 2131165823;
    public static final int coui_textinput_label_cutout_padding = 2131165824;
    public static final int coui_textinput_line_padding_middle = 2131165825;
    public static final int coui_textinput_line_padding_top = 2131165826;
    public static final int coui_textinput_rect_padding_middle = 2131165827;
    public static final int coui_textinput_stroke_width = 2131165828;
    public static final int coui_textview_content_text_size = 2131165829;
    public static final int coui_textview_text_size = 2131165830;
    public static final int coui_time_picker_date_width = 2131165831;
    public static final int coui_time_picker_focus_text_height = 2131165832;
    public static final int coui_time_picker_height = 2131165833;
    public static final int coui_time_picker_normal_text_height = 2131165834;
    /**
     * coui_timepicker_height (2131165835) and coui_time_picker_height (2131165833) are two fields
     * with different ids, like the search view pair above.
     */
    public static final int coui_timepicker_height = 2131165835;
    public static final int coui_timepicker_text_size = 2131165836;
    public static final int coui_title_bar_height = 2131165837;
    public static final int coui_title_text_size = 2131165838;
    public static final int coui_tool_navigation_edge_item_padding = 2131165839;
    public static final int coui_tool_navigation_icon_margin_top = 2131165840;
    public static final int coui_tool_navigation_item_height = 2131165841;
    public static final int coui_tool_navigation_item_height_land = 2131165842;
    public static final int coui_tool_navigation_item_icon_margin_horizontal = 2131165843;
    public static final int coui_tool_navigation_item_min_width = 2131165844;
    public static final int coui_toolbar_menu_bg_padding_horizontal = 2131165845;
    public static final int coui_toolbar_menu_bg_padding_vertical = 2131165846;
    public static final int coui_toolbar_menu_bg_radius = 2131165847;
    public static final int coui_toolbar_menu_icon_size = 2131165848;
    public static final int coui_toolbar_menu_icon_top_padding = 2131165849;
    public static final int coui_toolbar_menu_red_dot_horizontal_offset = 2131165850;
    public static final int coui_toolbar_menu_red_dot_vertical_offset = 2131165851;
    public static final int coui_toolbar_menu_red_dot_with_big_number_horizontal_offset = 2131165852;
    public static final int coui_toolbar_menu_red_dot_with_number_horizontal_offset = 2131165853;
    public static final int coui_toolbar_menu_red_dot_with_number_vertical_offset = 2131165854;
    public static final int coui_toolbar_subtitle_text_size = 2131165855;
    public static final int coui_toolbar_text_menu_bg_padding_horizontal = 2131165856;
    public static final int coui_toolbar_text_menu_bg_padding_vertical = 2131165857;
    public static final int coui_toolbar_text_menu_bg_radius = 2131165858;
    public static final int coui_toolbar_title_text_size = 2131165859;
    public static final int coui_touchsearch_background_width = 2131165860;
    public static final int coui_touchsearch_char_offset = 2131165861;
    public static final int coui_touchsearch_key_textsize = 2131165862;
    public static final int coui_touchsearch_popup_first_default_height = 2131165863;
    public static final int coui_touchsearch_popup_first_default_width = 2131165864;
    public static final int coui_touchsearch_popup_second_text_height = 2131165865;
    public static final int coui_touchsearch_popupname_max_height = 2131165866;
    public static final int coui_touchsearch_popupwin_default_offset = 2131165867;
    public static final int coui_touchsearch_popupwin_first_textsize = 2131165868;
    public static final int coui_touchsearch_popupwin_margin = 2131165869;
    public static final int coui_touchsearch_popupwin_right_margin = 2131165870;
    public static final int coui_touchsearch_popupwin_second_marginEnd = 2131165871;
    public static final int coui_touchsearch_popupwin_second_textsize = 2131165872;
    public static final int coui_touchsearch_right_margin = 2131165873;
    /**
     * coui_upload_or_download_strokewidth at 2131165874 closes the coui run, and the next id,
     * default_dimension, is four higher.
     */
    public static final int coui_upload_or_download_strokewidth = 2131165874;
    public static final int default_dimension = 2131165878;
    public static final int description_head_top_margin = 2131165879;
    public static final int description_top_margin = 2131165880;
    public static final int design_appbar_elevation = 2131165881;
    public static final int design_bottom_navigation_active_item_max_width = 2131165882;
    public static final int design_bottom_navigation_active_item_min_width = 2131165883;

    /**
     * The blank line is not a break here either: design_bottom_navigation_active_text_size is one
     * above the active item min width. From there to disabled_alpha_material_light, 49 fields hold
     * 2131165884 to 2131165932.
     */
    public static final int design_bottom_navigation_active_text_size = 2131165884;
    public static final int design_bottom_navigation_elevation = 2131165885;
    public static final int design_bottom_navigation_height = 2131165886;
    public static final int design_bottom_navigation_icon_size = 2131165887;
    public static final int design_bottom_navigation_item_max_width = 2131165888;
    public static final int design_bottom_navigation_item_min_width = 2131165889;
    public static final int design_bottom_navigation_margin = 2131165890;
    public static final int design_bottom_navigation_shadow_height = 2131165891;
    public static final int design_bottom_navigation_text_size = 2131165892;
    public static final int design_bottom_sheet_elevation = 2131165893;
    public static final int design_bottom_sheet_modal_elevation = 2131165894;
    public static final int design_bottom_sheet_peek_height_min = 2131165895;
    public static final int design_fab_border_width = 2131165896;
    public static final int design_fab_elevation = 2131165897;
    public static final int design_fab_image_size = 2131165898;
    public static final int design_fab_size_mini = 2131165899;
    public static final int design_fab_size_normal = 2131165900;
    public static final int design_fab_translation_z_hovered_focused = 2131165901;
    public static final int design_fab_translation_z_pressed = 2131165902;
    public static final int design_navigation_elevation = 2131165903;
    public static final int design_navigation_icon_padding = 2131165904;
    public static final int design_navigation_icon_size = 2131165905;
    public static final int design_navigation_item_horizontal_padding = 2131165906;
    public static final int design_navigation_item_icon_padding = 2131165907;
    public static final int design_navigation_max_width = 2131165908;
    public static final int design_navigation_padding_bottom = 2131165909;
    public static final int design_navigation_separator_vertical_padding = 2131165910;
    public static final int design_snackbar_action_inline_max_width = 2131165911;
    public static final int design_snackbar_action_text_color_alpha = 2131165912;
    public static final int design_snackbar_background_corner_radius = 2131165913;
    public static final int design_snackbar_elevation = 2131165914;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165915;
    public static final int design_snackbar_max_width = 2131165916;
    public static final int design_snackbar_min_width = 2131165917;
    public static final int design_snackbar_padding_horizontal = 2131165918;
    public static final int design_snackbar_padding_vertical = 2131165919;
    public static final int design_snackbar_padding_vertical_2lines = 2131165920;
    public static final int design_snackbar_text_size = 2131165921;
    public static final int design_tab_max_width = 2131165922;
    public static final int design_tab_scrollable_min_width = 2131165923;
    public static final int design_tab_text_size = 2131165924;
    public static final int design_tab_text_size_2line = 2131165925;
    public static final int design_textinput_caption_translate_y = 2131165926;
    public static final int detail_floating_arrow_overflow = 2131165927;
    public static final int detail_floating_min_width = 2131165928;
    public static final int detail_floating_text_margin = 2131165929;
    public static final int detail_floating_viewport_offset_bottom = 2131165930;
    public static final int disabled_alpha_material_dark = 2131165931;
    /**
     * These two ids are separate from abc_disabled_alpha_material_dark and light (2131165315,
     * 2131165316) and from support_abc_disabled_alpha_material_light (2131166289). A shared suffix
     * never means a shared value.
     */
    public static final int disabled_alpha_material_light = 2131165932;
    /**
     * The step from disabled_alpha_material_light (2131165932) to fastscroll_default_thickness is
     * 31, the largest between neighboring fields of this class.
     */
    public static final int fastscroll_default_thickness = 2131165963;
    public static final int fastscroll_margin = 2131165964;
    public static final int fastscroll_minimum_range = 2131165965;
    /**
     * The step from fastscroll_minimum_range (2131165965) to gxb_dialog_icon_margin_top is four.
     */
    public static final int gxb_dialog_icon_margin_top = 2131165969;
    public static final int gxb_dialog_title_margin_top = 2131165970;

    /**
     * Fourteen fields, from highlight_alpha_material_colored to lock_pattern_dot_size, hold
     * 2131165971 to 2131165984 with no break.
     */
    public static final int highlight_alpha_material_colored = 2131165971;
    public static final int highlight_alpha_material_dark = 2131165972;
    public static final int highlight_alpha_material_light = 2131165973;
    public static final int hint_alpha_material_dark = 2131165974;
    public static final int hint_alpha_material_light = 2131165975;
    public static final int hint_pressed_alpha_material_dark = 2131165976;
    public static final int hint_pressed_alpha_material_light = 2131165977;
    public static final int inner_circle_width = 2131165978;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165979;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165980;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165981;
    public static final int left_margin = 2131165982;
    public static final int lock_pattern_dot_line_width = 2131165983;
    public static final int lock_pattern_dot_size = 2131165984;
    /**
     * The step from lock_pattern_dot_size (2131165984) to material_emphasis_disabled is three.
     */
    public static final int material_emphasis_disabled = 2131165987;
    public static final int material_emphasis_high_type = 2131165988;
    public static final int material_emphasis_medium = 2131165989;
    public static final int material_text_view_test_line_height = 2131165990;
    public static final int material_text_view_test_line_height_override = 2131165991;
    /**
     * The step from material_text_view_test_line_height_override (2131165991) is six. From here to
     * number_keyboard_number_size, 182 fields hold 2131165997 through 2131166178 with no step
     * above one, across all the blank lines between the mtrl and notification fields.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165997;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165998;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165999;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166000;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166001;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166002;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166003;
    public static final int mtrl_badge_radius = 2131166004;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166005;
    public static final int mtrl_badge_text_size = 2131166006;
    public static final int mtrl_badge_with_text_radius = 2131166007;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166008;

    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166009;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166010;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166011;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166012;
    public static final int mtrl_bottomappbar_height = 2131166013;
    public static final int mtrl_btn_corner_radius = 2131166014;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166015;
    public static final int mtrl_btn_disabled_elevation = 2131166016;
    public static final int mtrl_btn_disabled_z = 2131166017;
    public static final int mtrl_btn_elevation = 2131166018;
    public static final int mtrl_btn_focused_z = 2131166019;
    public static final int mtrl_btn_hovered_z = 2131166020;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166021;
    public static final int mtrl_btn_icon_padding = 2131166022;
    public static final int mtrl_btn_inset = 2131166023;
    public static final int mtrl_btn_letter_spacing = 2131166024;
    public static final int mtrl_btn_padding_bottom = 2131166025;
    public static final int mtrl_btn_padding_left = 2131166026;
    public static final int mtrl_btn_padding_right = 2131166027;
    public static final int mtrl_btn_padding_top = 2131166028;
    public static final int mtrl_btn_pressed_z = 2131166029;
    public static final int mtrl_btn_stroke_size = 2131166030;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166031;
    public static final int mtrl_btn_text_btn_padding_left = 2131166032;
    public static final int mtrl_btn_text_btn_padding_right = 2131166033;
    public static final int mtrl_btn_text_size = 2131166034;
    /**
     * mtrl_btn_z (2131166035) comes after mtrl_btn_text_size because z sorts after t, and it is
     * the last id before the mtrl_calendar fields.
     */
    public static final int mtrl_btn_z = 2131166035;
    public static final int mtrl_calendar_action_height = 2131166036;
    public static final int mtrl_calendar_action_padding = 2131166037;
    public static final int mtrl_calendar_bottom_padding = 2131166038;


    public static final int mtrl_calendar_content_padding = 2131166039;
    public static final int mtrl_calendar_day_corner = 2131166040;
    public static final int mtrl_calendar_day_height = 2131166041;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166042;
    public static final int mtrl_calendar_day_today_stroke = 2131166043;
    public static final int mtrl_calendar_day_vertical_padding = 2131166044;
    public static final int mtrl_calendar_day_width = 2131166045;
    public static final int mtrl_calendar_days_of_week_height = 2131166046;
    public static final int mtrl_calendar_dialog_background_inset = 2131166047;
    public static final int mtrl_calendar_header_content_padding = 2131166048;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166049;
    public static final int mtrl_calendar_header_divider_thickness = 2131166050;
    public static final int mtrl_calendar_header_height = 2131166051;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166052;
    public static final int mtrl_calendar_header_selection_line_height = 2131166053;
    public static final int mtrl_calendar_header_text_padding = 2131166054;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166055;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166056;
    public static final int mtrl_calendar_landscape_header_width = 2131166057;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166058;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166059;
    public static final int mtrl_calendar_month_vertical_padding = 2131166060;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166061;
    public static final int mtrl_calendar_navigation_height = 2131166062;
    public static final int mtrl_calendar_navigation_top_padding = 2131166063;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166064;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166065;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166066;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166067;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166068;
    public static final int mtrl_calendar_text_input_padding_top = 2131166069;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166070;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166071;
    public static final int mtrl_calendar_year_corner = 2131166072;
    public static final int mtrl_calendar_year_height = 2131166073;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166074;
    public static final int mtrl_calendar_year_vertical_padding = 2131166075;
    public static final int mtrl_calendar_year_width = 2131166076;
    public static final int mtrl_card_checked_icon_margin = 2131166077;
    public static final int mtrl_card_checked_icon_size = 2131166078;
    public static final int mtrl_card_corner_radius = 2131166079;
    public static final int mtrl_card_dragged_z = 2131166080;
    public static final int mtrl_card_elevation = 2131166081;
    public static final int mtrl_card_spacing = 2131166082;
    public static final int mtrl_chip_pressed_translation_z = 2131166083;
    public static final int mtrl_chip_text_size = 2131166084;

    public static final int mtrl_edittext_rectangle_top_offset = 2131166085;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166086;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166087;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166088;
    public static final int mtrl_extended_fab_bottom_padding = 2131166089;
    public static final int mtrl_extended_fab_corner_radius = 2131166090;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166091;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166092;
    public static final int mtrl_extended_fab_elevation = 2131166093;
    public static final int mtrl_extended_fab_end_padding = 2131166094;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166095;
    public static final int mtrl_extended_fab_icon_size = 2131166096;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166097;
    public static final int mtrl_extended_fab_min_height = 2131166098;
    public static final int mtrl_extended_fab_min_width = 2131166099;
    public static final int mtrl_extended_fab_start_padding = 2131166100;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166101;
    public static final int mtrl_extended_fab_top_padding = 2131166102;
    public static final int mtrl_extended_fab_translation_z_base = 2131166103;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166104;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166105;
    public static final int mtrl_fab_elevation = 2131166106;
    public static final int mtrl_fab_min_touch_target = 2131166107;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166108;
    public static final int mtrl_fab_translation_z_pressed = 2131166109;
    public static final int mtrl_high_ripple_default_alpha = 2131166110;
    public static final int mtrl_high_ripple_focused_alpha = 2131166111;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166112;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166113;
    public static final int mtrl_large_touch_target = 2131166114;
    public static final int mtrl_low_ripple_default_alpha = 2131166115;
    public static final int mtrl_low_ripple_focused_alpha = 2131166116;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166117;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166118;
    public static final int mtrl_min_touch_target_size = 2131166119;
    public static final int mtrl_navigation_elevation = 2131166120;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166121;
    public static final int mtrl_navigation_item_icon_padding = 2131166122;
    public static final int mtrl_navigation_item_icon_size = 2131166123;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166124;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166125;
    public static final int mtrl_progress_circular_inset = 2131166126;
    public static final int mtrl_progress_circular_radius = 2131166127;
    public static final int mtrl_progress_indicator_width = 2131166128;
    public static final int mtrl_shape_corner_size_large_component = 2131166129;
    public static final int mtrl_shape_corner_size_medium_component = 2131166130;
    public static final int mtrl_shape_corner_size_small_component = 2131166131;
    public static final int mtrl_slider_halo_radius = 2131166132;
    public static final int mtrl_slider_label_padding = 2131166133;
    public static final int mtrl_slider_label_radius = 2131166134;
    public static final int mtrl_slider_label_square_side = 2131166135;
    public static final int mtrl_slider_thumb_elevation = 2131166136;
    public static final int mtrl_slider_thumb_radius = 2131166137;
    public static final int mtrl_slider_track_height = 2131166138;
    public static final int mtrl_slider_track_side_padding = 2131166139;
    public static final int mtrl_slider_track_top = 2131166140;
    public static final int mtrl_slider_widget_height = 2131166141;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166142;
    public static final int mtrl_snackbar_background_corner_radius = 2131166143;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166144;
    public static final int mtrl_snackbar_margin = 2131166145;
    public static final int mtrl_switch_thumb_elevation = 2131166146;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166147;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166148;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166149;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166150;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166151;
    public static final int mtrl_textinput_counter_margin_start = 2131166152;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166153;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166154;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166155;
    public static final int mtrl_toolbar_default_height = 2131166156;
    public static final int mtrl_tooltip_arrowSize = 2131166157;
    public static final int mtrl_tooltip_cornerSize = 2131166158;
    public static final int mtrl_tooltip_minHeight = 2131166159;
    public static final int mtrl_tooltip_minWidth = 2131166160;
    public static final int mtrl_tooltip_padding = 2131166161;
    /**
     * mtrl_transition_shared_axis_slide_distance (2131166162) is the last mtrl id, and
     * notification_action_icon_size continues at 2131166163.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166162;

    public static final int notification_action_icon_size = 2131166163;
    public static final int notification_action_text_size = 2131166164;
    public static final int notification_big_circle_margin = 2131166165;
    public static final int notification_content_margin_start = 2131166166;
    public static final int notification_large_icon_height = 2131166167;
    public static final int notification_large_icon_width = 2131166168;
    public static final int notification_main_column_padding_top = 2131166169;
    public static final int notification_media_narrow_margin = 2131166170;
    public static final int notification_right_icon_size = 2131166171;
    public static final int notification_right_side_padding_top = 2131166172;
    public static final int notification_small_icon_background_padding = 2131166173;
    public static final int notification_small_icon_size_as_large = 2131166174;
    public static final int notification_subtext_size = 2131166175;
    public static final int notification_top_pad = 2131166176;
    public static final int notification_top_pad_large_text = 2131166177;
    public static final int number_keyboard_number_size = 2131166178;

    /**
     * The step from number_keyboard_number_size (2131166178) is three. outer_circle_stroke_width
     * through preference_seekbar_value_minWidth then hold 2131166181 to 2131166192.
     */
    public static final int outer_circle_stroke_width = 2131166181;
    public static final int outer_circle_width = 2131166182;
    public static final int overflow_button_padding_horizontal = 2131166183;
    public static final int preference_divider_margin_horizontal = 2131166184;
    public static final int preference_divider_width_change_offset = 2131166185;
    public static final int preference_divider_width_start_count_offset = 2131166186;
    public static final int preference_dropdown_padding_start = 2131166187;
    public static final int preference_icon_minWidth = 2131166188;
    public static final int preference_line_alpha_range_change_offset = 2131166189;
    public static final int preference_seekbar_padding_horizontal = 2131166190;
    public static final int preference_seekbar_padding_vertical = 2131166191;
    public static final int preference_seekbar_value_minWidth = 2131166192;
    /**
     * The recommended fields start two above preference_seekbar_value_minWidth, and seventeen of
     * them run without a break to 2131166210.
     */
    public static final int recommended_preference_list_card_radius = 2131166194;
    public static final int recommended_preference_list_item_common_margin_start = 2131166195;
    public static final int recommended_preference_list_item_common_margin_vertical = 2131166196;
    public static final int recommended_preference_list_item_head_bottom_margin = 2131166197;
    public static final int recommended_preference_list_item_height_common = 2131166198;
    public static final int recommended_preference_list_item_height_head = 2131166199;
    public static final int recommended_preference_list_item_text_size_common = 2131166200;
    public static final int recommended_preference_list_item_text_size_head = 2131166201;
    public static final int recommended_recyclerView_margin_end = 2131166202;
    public static final int recommended_recyclerView_margin_start = 2131166203;
    public static final int recommended_recyclerView_padding_bottom = 2131166204;
    public static final int recommended_recyclerView_padding_end = 2131166205;
    public static final int recommended_recyclerView_padding_start = 2131166206;
    public static final int recommended_recyclerView_padding_top = 2131166207;
    public static final int recommended_text_ripple_bg_padding_horizontal = 2131166208;
    public static final int recommended_text_ripple_bg_padding_vertical = 2131166209;
    public static final int recommended_text_ripple_bg_radius = 2131166210;
    /**
     * right_margin at 2131166212 is far from left_margin (2131165982), top_margin and
     * bottom_margin. Fields with related-looking names are placed only by where their names sort.
     */
    public static final int right_margin = 2131166212;
    public static final int setting_common_item_margin_left = 2131166214;
    public static final int setting_common_item_margin_right_short = 2131166216;
    /**
     * The step from setting_common_item_margin_right_short (2131166216) is eighteen, and the
     * setting fields keep uneven steps: 2 to the action text size, 6 to
     * setting_common_item_two_height, and 7 to setting_common_title_height.
     */
    public static final int setting_common_item_two_action_height_big = 2131166234;
    public static final int setting_common_item_two_action_text_size = 2131166236;
    public static final int setting_common_item_two_action_width_big = 2131166237;
    public static final int setting_common_item_two_height = 2131166243;
    public static final int setting_common_item_two_preview_height = 2131166244;
    public static final int setting_common_item_two_preview_margin_right = 2131166245;
    public static final int setting_common_item_two_preview_width = 2131166246;
    public static final int setting_common_item_two_summary_text_size = 2131166247;
    public static final int setting_common_item_two_summary_text_width_max = 2131166248;
    public static final int setting_common_item_two_title_text_size = 2131166249;
    public static final int setting_common_title_height = 2131166256;
    public static final int setting_common_title_sub_height = 2131166257;
    public static final int setting_common_title_sub_margin = 2131166258;
    public static final int setting_common_title_sub_padding = 2131166259;
    public static final int setting_common_title_sub_text_size = 2131166260;
    public static final int setting_common_title_sub_width_mini = 2131166261;
    public static final int setting_common_title_text_size = 2131166262;

    /**
     * The step from setting_common_title_text_size (2131166262) is 21. From subtitle_corner_radius
     * to tablayout_small_text_size, 81 fields hold 2131166283 through 2131166363 with no break.
     */
    public static final int subtitle_corner_radius = 2131166283;
    public static final int subtitle_outline_width = 2131166284;
    public static final int subtitle_shadow_offset = 2131166285;
    public static final int subtitle_shadow_radius = 2131166286;
    public static final int support_abc_action_bar_navigation_padding_start_material = 2131166287;
    /**
     * support_abc_dialog_padding_material is 2131166288, while abc_dialog_padding_material is
     * 2131165312. The support_abc fields never reuse the value of the abc field with the same
     * suffix.
     */
    public static final int support_abc_dialog_padding_material = 2131166288;
    public static final int support_abc_disabled_alpha_material_light = 2131166289;
    public static final int support_abc_dropdownitem_icon_width = 2131166290;
    public static final int support_abc_dropdownitem_text_padding_left = 2131166291;
    public static final int support_abc_dropdownitem_text_padding_right = 2131166292;
    public static final int support_abc_edit_text_inset_bottom_material = 2131166293;
    public static final int support_abc_edit_text_inset_horizontal_material = 2131166294;
    public static final int support_abc_edit_text_inset_top_material = 2131166295;
    public static final int support_abc_panel_menu_list_width = 2131166296;
    public static final int support_abc_search_view_preferred_width = 2131166297;
    public static final int support_abc_text_size_body_1_material = 2131166298;
    public static final int support_abc_text_size_button_material = 2131166299;
    public static final int support_abc_text_size_headline_material = 2131166300;
    public static final int support_abc_text_size_large_material = 2131166301;

    public static final int support_abc_text_size_medium_material = 2131166302;
    public static final int support_abc_text_size_small_material = 2131166303;
    public static final int support_abc_text_size_subhead_material = 2131166304;
    /**
     * support_preference_categery_title_size (2131166305) sorts just before the
     * support_preference_category fields because e comes before o. It is a separate field from all
     * of them.
     */
    public static final int support_preference_categery_title_size = 2131166305;
    public static final int support_preference_category_layout_content_padding_bottom = 2131166306;
    public static final int support_preference_category_layout_content_padding_end = 2131166307;
    public static final int support_preference_category_layout_content_padding_top = 2131166308;
    public static final int support_preference_category_layout_divider_height = 2131166309;
    public static final int support_preference_category_layout_divider_margin_end = 2131166310;
    public static final int support_preference_category_layout_divider_margin_start = 2131166311;
    public static final int support_preference_category_layout_divider_parent_height = 2131166312;
    public static final int support_preference_category_layout_img_margin_start = 2131166313;
    public static final int support_preference_category_layout_title_margin_end = 2131166314;
    public static final int support_preference_category_layout_title_margin_start = 2131166315;
    public static final int support_preference_category_layout_tv_edit = 2131166316;
    public static final int support_preference_category_layout_tv_title = 2131166317;
    public static final int support_preference_category_padding_top = 2131166318;
    public static final int support_preference_detail_preference_padding_left = 2131166319;
    public static final int support_preference_detail_preference_padding_right = 2131166320;
    public static final int support_preference_dialog_edittext_margin_bottom = 2131166321;
    public static final int support_preference_dialog_edittext_margin_horizontal = 2131166322;
    public static final int support_preference_dialog_edittext_margin_top = 2131166323;
    public static final int support_preference_dialog_edittext_min_height = 2131166324;
    public static final int support_preference_dialog_edittext_toolbar_height = 2131166325;
    public static final int support_preference_dialog_edittext_tv_margin_top = 2131166326;
    public static final int support_preference_foot_preference_padding_botttom = 2131166327;
    public static final int support_preference_foot_preference_padding_top = 2131166328;
    public static final int support_preference_image_padding_start = 2131166329;
    public static final int support_preference_listview_item_checkTextView_padding_bottom = 2131166330;
    public static final int support_preference_listview_item_checkTextView_padding_left = 2131166331;
    public static final int support_preference_listview_item_checkTextView_padding_right = 2131166332;
    public static final int support_preference_listview_item_checkTextView_padding_top = 2131166333;
    public static final int support_preference_listview_margin_top = 2131166334;
    public static final int support_preference_margin_between_line = 2131166335;
    public static final int support_preference_mark_checkbox_margin_end = 2131166336;
    public static final int support_preference_min_height = 2131166337;
    public static final int support_preference_summary_size = 2131166338;
    public static final int support_preference_text_content_padding_bottom = 2131166339;
    public static final int support_preference_text_content_padding_top = 2131166340;
    public static final int support_preference_titel_padding_end = 2131166341;
    public static final int support_preference_titel_padding_start = 2131166342;
    /**
     * support_preference_titel_padding_end and start (2131166341, 2131166342) come before
     * support_preference_title_size because e sorts before l, and the two spellings are separate
     * fields.
     */
    public static final int support_preference_title_size = 2131166343;
    public static final int support_preference_widget_focus_jump_margin_start = 2131166344;
    public static final int support_preference_widget_focus_jump_padding_bottom = 2131166345;
    public static final int support_preference_widget_focus_jump_padding_top = 2131166346;
    public static final int support_preference_widget_focus_jump_tv = 2131166347;
    /**
     * tablayout_background_padding (2131166348) is unrelated to
     * coui_tablayout_default_resize_height (2131165816). The prefix sets where an id falls, not
     * which value it shares.
     */
    public static final int tablayout_background_padding = 2131166348;
    public static final int tablayout_fade_edge_length = 2131166349;
    public static final int tablayout_large_layout_height = 2131166350;
    public static final int tablayout_large_min_divider = 2131166351;
    public static final int tablayout_large_tab_max_width = 2131166352;
    public static final int tablayout_large_text_size = 2131166353;
    public static final int tablayout_long_text_view_height = 2131166354;
    public static final int tablayout_middle_indicator_background_height = 2131166355;
    public static final int tablayout_middle_text_size = 2131166356;
    public static final int tablayout_min_margin = 2131166357;
    public static final int tablayout_normal_text_view_height = 2131166358;
    public static final int tablayout_selected_indicator_height = 2131166359;
    public static final int tablayout_small_layout_height = 2131166360;
    public static final int tablayout_small_min_divider = 2131166361;
    public static final int tablayout_small_tab_max_width = 2131166362;
    public static final int tablayout_small_text_size = 2131166363;
    /**
     * test_mtrl_calendar_day_cornerSize (2131166365) is a different field and id from
     * mtrl_calendar_day_corner (2131166040). The step from tablayout_small_text_size is two.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166365;
    public static final int text_size = 2131166366;
    /**
     * The step from text_size (2131166366) is two. toolBarHeight and toolBarHeightLarge take
     * 2131166368 and 2131166369, ahead of tool_tips_content_text_size at 2131166370, because an
     * upper-case B sorts before the underscore.
     */
    public static final int toolBarHeight = 2131166368;

    public static final int toolBarHeightLarge = 2131166369;
    public static final int tool_tips_content_text_size = 2131166370;
    public static final int tool_tips_dismiss_background_corner = 2131166371;
    public static final int tool_tips_dismiss_background_height = 2131166372;
    public static final int tool_tips_dismiss_background_width = 2131166373;
    public static final int tool_tips_max_width = 2131166374;
    public static final int toolbar_center_title_padding_left = 2131166375;
    public static final int toolbar_divider_height = 2131166376;
    public static final int toolbar_edge_icon_menu_item_margin = 2131166377;
    public static final int toolbar_edge_text_menu_item_margin = 2131166378;
    public static final int toolbar_horizontal_padding = 2131166379;
    public static final int toolbar_icon_item_horizontal_offset = 2131166380;
    public static final int toolbar_item_vertical_offset = 2131166381;

    /**
     * The blank line is not a break: toolbar_menu_overflow_button_padding is one above
     * toolbar_item_vertical_offset, and the run continues without a step to
     * user_phrase_item_height.
     */
    public static final int toolbar_menu_overflow_button_padding = 2131166382;
    public static final int toolbar_min_height = 2131166383;
    public static final int toolbar_normal_menu_padding_left = 2131166384;
    public static final int toolbar_normal_menu_padding_right = 2131166385;
    public static final int toolbar_overflow_menu_padding = 2131166386;
    public static final int toolbar_top_padding = 2131166387;
    /**
     * tooltip fields start at 2131166388, after every toolbar field, because toolb sorts before
     * toolt. Likewise, top_margin comes after tooltip_y_offset_touch because tool sorts before
     * top.
     */
    public static final int tooltip_corner_radius = 2131166388;
    public static final int tooltip_horizontal_padding = 2131166389;
    public static final int tooltip_margin = 2131166390;
    public static final int tooltip_precise_anchor_extra_offset = 2131166391;
    public static final int tooltip_precise_anchor_threshold = 2131166392;
    public static final int tooltip_vertical_padding = 2131166393;
    public static final int tooltip_y_offset_non_touch = 2131166394;
    public static final int tooltip_y_offset_touch = 2131166395;
    public static final int top_margin = 2131166396;
    /**
     * At 2131166397 this is the largest literal in the class, 16,317,250 below Integer.MAX_VALUE
     * (2147483647). Any literal added here must stay under that bound, or the compiler rejects it
     * as too large for an int.
     */
    public static final int user_phrase_item_height = 2131166397;

    static {
        // These assignments run once, when the class is initialized. Reading DIP_30, DIP_32 or
        // DIP_6 from another class triggers that initialization, while reading a literal field
        // such as DIP_36 does not, because its value is already compiled into the reader.
        // 2131165209 places DIP_30 between DIP_3 (2131165208) and DIP_300 (2131165210).
        DIP_30 = 2131165209;
        // 2131165211 places DIP_32 between DIP_300 (2131165210) and DIP_36 (2131165212), the same
        // slot a literal would occupy.
        DIP_32 = 2131165211;
        // Each blank final needs exactly one assignment in this block. Dropping this line leaves
        // DIP_6 unassigned and fails compilation, and adding a second assignment fails as well.
        DIP_6 = 2131165227;
    }

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int DIP_100 = R.dimen.DIP_100;
    /**
     * Copies R.dimen.DIP_125 when this class initializes. It is a constant variable, and so
     * inlined into readers, only if R.dimen.DIP_125 is itself one; otherwise readers get the value
     * through this class at run time.
     */
    public static final int DIP_125 = R.dimen.DIP_125;
    public static final int DIP_212 = R.dimen.DIP_212;
    /**
     * Like the copies around it, this holds exactly the value of the R.dimen field with the same
     * name. DimenRes.activity_notification_height and R.dimen.activity_notification_height are
     * therefore interchangeable at use sites.
     */
    public static final int activity_notification_height = R.dimen.activity_notification_height;
    /**
     * The two composing_edit_cursor_move_grid fields are copied in declaration order, after the
     * static block has run. Their values are not checked against the sorted literal ids in this
     * class.
     */
    public static final int composing_edit_cursor_move_grid_margin = R.dimen.composing_edit_cursor_move_grid_margin;
    public static final int composing_edit_cursor_move_grid_padding = R.dimen.composing_edit_cursor_move_grid_padding;
    /**
     * expression_bottom_tab_item_height and expression_bottom_tab_item_width are two separate
     * copies. Swapping them at a use site compiles without error and reads the other resource id.
     */
    public static final int expression_bottom_tab_item_height = R.dimen.expression_bottom_tab_item_height;
    public static final int expression_bottom_tab_item_width = R.dimen.expression_bottom_tab_item_width;
    /**
     * The last copy follows the same rule as the others in this block: a change to the value
     * belongs in R.dimen, not here, since this line only references that field.
     */
    public static final int expression_preview_popup_window_width = R.dimen.expression_preview_popup_window_width;
}
