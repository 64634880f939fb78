/*
 * Holds a fixed table of named int values and nothing else: no methods, no instance state, and no
 * code that reads or changes them. Every value but one is a literal, so Java treats those fields
 * as constant variables and copies their values into any class that uses them when that class is
 * compiled. DIP_36 is declared without a value and assigned in the static block at the end, so it
 * is read at run time and loads this class on first use. In the shown order, the names are sorted
 * in ASCII order and their values strictly increase, so no two names share a value.
 */
package app;

/**
 * The class is final and has only static final fields, so it is used through its static members
 * and cannot be subclassed to add or override values.
 */
public final class DimenResources2 {
    /**
     * Values follow the string order of the names, not the numeric order of the suffixes. For
     * example, DIP_1 is 2131165184, DIP_10 is 2131165185 and DIP_2 is 2131165199. Code must not
     * assume a larger suffix means a larger value or loop over these by counting up from DIP_1.
     */
    public static final int DIP_1 = 2131165184;
    public static final int DIP_10 = 2131165185;
    /**
     * The values are not contiguous: 2131165186 lies between DIP_10 and DIP_11 and is not used by
     * any name here. One value cannot be derived from another by adding a fixed step.
     */
    public static final int DIP_11 = 2131165187;
    public static final int DIP_12 = 2131165188;
    public static final int DIP_14 = 2131165192;
    public static final int DIP_15 = 2131165193;
    public static final int DIP_16 = 2131165195;
    public static final int DIP_165 = 2131165196;
    public static final int DIP_18 = 2131165197;
    public static final int DIP_19 = 2131165198;
    public static final int DIP_2 = 2131165199;
    public static final int DIP_20 = 2131165200;
    /**
     * The gap here is wider: DIP_20 is 2131165200 and DIP_29 is 2131165207, so six values between
     * them belong to no name in this class.
     */
    public static final int DIP_29 = 2131165207;
    public static final int DIP_3 = 2131165208;
    public static final int DIP_30 = 2131165209;
    public static final int DIP_300 = 2131165210;
    public static final int DIP_32 = 2131165211;
    /**
     * A blank final is set in the static initializer, not on this line, so it is not a constant
     * variable. As a result, it cannot be a case label in a switch or an annotation value, and
     * callers read it at run time, which loads this class. DIP_32 just above can be used in a
     * switch case, but DIP_36 cannot, even though both hold plain ints.
     */
    public static final int DIP_36;
    /**
     * DIP_36 holds 2131165212 and DIP_39 holds 2131165214, so the ascending order still holds
     * across the static-block field, with 2131165213 unused.
     */
    public static final int DIP_39 = 2131165214;
    public static final int DIP_4 = 2131165215;
    public static final int DIP_40 = 2131165216;
    public static final int DIP_44 = 2131165217;
    public static final int DIP_46 = 2131165219;
    public static final int DIP_49 = 2131165221;
    public static final int DIP_5 = 2131165222;
    public static final int DIP_50 = 2131165223;
    public static final int DIP_55 = 2131165225;
    public static final int DIP_58 = 2131165226;
    public static final int DIP_6 = 2131165227;
    public static final int DIP_60 = 2131165228;
    public static final int DIP_7 = 2131165230;
    public static final int DIP_75 = 2131165232;
    public static final int DIP_8 = 2131165233;
    public static final int DIP_80 = 2131165234;
    public static final int DIP_9 = 2131165235;
    public static final int DIP_90 = 2131165236;
    /**
     * DPX_1 is the only name with this prefix. At 2131165238 it follows DIP_90 (2131165236) with
     * one unused value between them, in line with ASCII order, where DIP sorts before DPX.
     */
    public static final int DPX_1 = 2131165238;
    /**
     * The same string ordering applies: M1 is 2131165240, M10 to M12 take 2131165241 to
     * 2131165243, and M2 only comes next at 2131165244. The twelve values from 2131165240 to
     * 2131165251 are contiguous even though the suffix order is not numeric.
     */
    public static final int M1 = 2131165240;
    public static final int M10 = 2131165241;
    public static final int M11 = 2131165242;
    public static final int M12 = 2131165243;
    public static final int M2 = 2131165244;
    public static final int M3 = 2131165245;
    public static final int M4 = 2131165246;
    public static final int M5 = 2131165247;
    public static final int M6 = 2131165248;
    public static final int M7 = 2131165249;
    public static final int M8 = 2131165250;
    public static final int M9 = 2131165251;
    /**
     * These eight values run without a gap from 2131165252 to 2131165259, while the suffixes skip
     * 11. So SP_12 is just one above SP_10, and a missing suffix does not leave an unused value.
     */
    public static final int SP_10 = 2131165252;
    public static final int SP_12 = 2131165253;
    public static final int SP_13 = 2131165254;
    public static final int SP_14 = 2131165255;
    public static final int SP_15 = 2131165256;
    public static final int SP_16 = 2131165257;
    public static final int SP_17 = 2131165258;
    public static final int SP_18 = 2131165259;
    /**
     * The TD and TF names together take the contiguous values 2131165260 to 2131165275. The
     * suffixes are irregular: TD19 is 2131165270 and TF02 follows at 2131165271. No value can be
     * computed from a suffix.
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
    public static final int TD19 = 2131165270;
    public static final int TF02 = 2131165271;
    public static final int TF03 = 2131165272;
    public static final int TF07 = 2131165273;
    public static final int TF09 = 2131165274;
    public static final int TF13 = 2131165275;
    /**
     * The 78 abc_ names run from 2131165276 to 2131165353 with each one above the last, so this
     * block has no unused values. Adding a name here with a value already taken would make two
     * names compare equal in any code that checks these ints with ==.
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
    public static final int abc_config_prefDialogWidth = 2131165299;
    public static final int abc_control_corner_material = 2131165300;
    public static final int abc_control_inset_material = 2131165301;
    public static final int abc_control_padding_material = 2131165302;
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
     * These two differ only in their last word, and they hold separate values. Any code that picks
     * one by a condition must check which of the pair it passes along.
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
     * 2131165354 is skipped before this entry and 2131165356 before the next, so the two margin
     * values are not adjacent.
     */
    public static final int activity_horizontal_margin = 2131165355;
    public static final int activity_vertical_margin = 2131165357;
    /**
     * The alert_dialog_ entries run from 2131165358 to 2131165370 without gaps. Then 2131165371 is
     * skipped before the title-margin entry at 2131165372.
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
    public static final int alert_dialog_single_list_title_margin_end = 2131165372;
    /**
     * Two values, 2131165373 and 2131165374, are adjacent. In ASCII order, "loading" sorts before
     * "margin".
     */
    public static final int android_preference_switch_loading_margin_start = 2131165373;
    public static final int android_preference_switch_margin_left = 2131165374;
    /**
     * bar_height and bar_width are adjacent at 2131165376 and 2131165377. Swapping them in a
     * caller would not fail at compile time, since both are plain ints.
     */
    public static final int bar_height = 2131165376;
    public static final int bar_width = 2131165377;
    /**
     * The name is used as it stands. Its value, 2131165378, is followed by a jump to 2131165392
     * for the next entry, so thirteen values between them have no name here.
     */
    public static final int bbuton_rounded_corner_radius = 2131165378;
    public static final int cardview_compat_inset_shadow = 2131165392;
    /**
     * circle_padding at 2131165398 is separate from inner_circle_width and the outer_circle_ pair
     * further down. Those names sit apart because of ASCII ordering, not because of any link
     * between the values.
     */
    public static final int circle_padding = 2131165398;
    /**
     * The seven compat_ values are contiguous, from 2131165401 to 2131165407.
     */
    public static final int compat_button_inset_horizontal_material = 2131165401;
    public static final int compat_button_inset_vertical_material = 2131165402;
    public static final int compat_button_padding_horizontal_material = 2131165403;
    public static final int compat_button_padding_vertical_material = 2131165404;
    public static final int compat_control_corner_material = 2131165405;
    public static final int compat_notification_large_icon_max_height = 2131165406;
    public static final int compat_notification_large_icon_max_width = 2131165407;
    /**
     * From the last compat_ entry at 2131165407 the values jump to 2131165924, a difference of
     * 517. Range checks that assume all values fall close together would give the wrong answer
     * here.
     */
    public static final int design_tab_text_size = 2131165924;
    /**
     * The four detail_floating_ values are contiguous, from 2131165927 to 2131165930.
     */
    public static final int detail_floating_arrow_overflow = 2131165927;
    public static final int detail_floating_min_width = 2131165928;
    public static final int detail_floating_text_margin = 2131165929;
    public static final int detail_floating_viewport_offset_bottom = 2131165930;
    /**
     * These are separate from abc_disabled_alpha_material_dark/light (2131165315/2131165316) and
     * from support_abc_disabled_alpha_material_light (2131166289). Names that look alike still
     * compare as different ints.
     */
    public static final int disabled_alpha_material_dark = 2131165931;
    public static final int disabled_alpha_material_light = 2131165932;
    /**
     * The three fastscroll_ values run from 2131165963 to 2131165965, after a gap of 30 from the
     * last disabled_alpha_ entry.
     */
    public static final int fastscroll_default_thickness = 2131165963;
    public static final int fastscroll_margin = 2131165964;
    public static final int fastscroll_minimum_range = 2131165965;
    /**
     * highlight_ and hint_ entries together fill 2131165971 to 2131165977 without gaps. Each
     * dark/light pair differs by exactly one, but code should name the field, not add one.
     */
    public static final int highlight_alpha_material_colored = 2131165971;
    public static final int highlight_alpha_material_dark = 2131165972;
    public static final int highlight_alpha_material_light = 2131165973;
    public static final int hint_alpha_material_dark = 2131165974;
    public static final int hint_alpha_material_light = 2131165975;
    public static final int hint_pressed_alpha_material_dark = 2131165976;
    public static final int hint_pressed_alpha_material_light = 2131165977;
    /**
     * inner_circle_width is 2131165978, while outer_circle_width is far off at 2131166182. Being
     * close in meaning says nothing about being close in value.
     */
    public static final int inner_circle_width = 2131165978;
    /**
     * The three item_touch_helper_ values are contiguous, from 2131165979 to 2131165981.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165979;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165980;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165981;
    /**
     * 2131165982 is skipped before lock_pattern_dot_line_width. The two lock_pattern_ values are
     * then adjacent.
     */
    public static final int lock_pattern_dot_line_width = 2131165983;
    public static final int lock_pattern_dot_size = 2131165984;
    /**
     * After the lock_pattern_ pair at 2131165984 the values jump to 2131166163. The fifteen
     * notification_ names that follow fill 2131166163 to 2131166177 without gaps.
     */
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
    /**
     * number_keyboard_number_size at 2131166178 continues straight on from the notification_
     * block.
     */
    public static final int number_keyboard_number_size = 2131166178;
    /**
     * 2131166179 and 2131166180 are skipped. The outer_circle_ pair then takes 2131166181 and
     * 2131166182.
     */
    public static final int outer_circle_stroke_width = 2131166181;
    public static final int outer_circle_width = 2131166182;
    /**
     * After 2131166183 is skipped, the nine preference_ values run without gaps from 2131166184 to
     * 2131166192.
     */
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
     * The setting_common_item_ values are sparse: 2131166214, then 2131166216, then 2131166234.
     * Large parts of this range have no name in this class.
     */
    public static final int setting_common_item_margin_left = 2131166214;
    public static final int setting_common_item_margin_right_short = 2131166216;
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
    /**
     * The seven setting_common_title_ values are contiguous, from 2131166256 to 2131166262.
     */
    public static final int setting_common_title_height = 2131166256;
    public static final int setting_common_title_sub_height = 2131166257;
    public static final int setting_common_title_sub_margin = 2131166258;
    public static final int setting_common_title_sub_padding = 2131166259;
    public static final int setting_common_title_sub_text_size = 2131166260;
    public static final int setting_common_title_sub_width_mini = 2131166261;
    public static final int setting_common_title_text_size = 2131166262;
    /**
     * The four subtitle_ values run from 2131166283 to 2131166286, and the support_abc_ block
     * follows at once.
     */
    public static final int subtitle_corner_radius = 2131166283;
    public static final int subtitle_outline_width = 2131166284;
    public static final int subtitle_shadow_offset = 2131166285;
    public static final int subtitle_shadow_radius = 2131166286;
    /**
     * The eighteen support_abc_ names fill 2131166287 to 2131166304 without gaps. They are
     * separate constants from the abc_ names with the same endings, which sit near 2131165280 to
     * 2131165350.
     */
    public static final int support_abc_action_bar_navigation_padding_start_material = 2131166287;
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
     * Spellings such as categery, titel and botttom are part of the field names as they stand.
     * Callers must use them exactly, or the code will not compile.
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
    /**
     * 2131166325 is skipped between the edit-text min-height entry and this one. Apart from that,
     * the support_preference_ block is contiguous from 2131166305 to 2131166347.
     */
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
    public static final int support_preference_title_size = 2131166343;
    public static final int support_preference_widget_focus_jump_margin_start = 2131166344;
    public static final int support_preference_widget_focus_jump_padding_bottom = 2131166345;
    public static final int support_preference_widget_focus_jump_padding_top = 2131166346;
    public static final int support_preference_widget_focus_jump_tv = 2131166347;
    /**
     * The sixteen tablayout_ values run without gaps from 2131166348 to 2131166363.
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
     * In ASCII order, toolBarHeight sorts before tool_tips_ because uppercase B comes before the
     * underscore. That is why these two sit at 2131166368 and 2131166369, ahead of the tool_tips_
     * block.
     */
    public static final int toolBarHeight = 2131166368;
    public static final int toolBarHeightLarge = 2131166369;
    /**
     * The five tool_tips_ values are contiguous, from 2131166370 to 2131166374.
     */
    public static final int tool_tips_content_text_size = 2131166370;
    public static final int tool_tips_dismiss_background_corner = 2131166371;
    public static final int tool_tips_dismiss_background_height = 2131166372;
    public static final int tool_tips_dismiss_background_width = 2131166373;
    public static final int tool_tips_max_width = 2131166374;
    /**
     * The toolbar_ values are spread out, at 2131166376, 2131166379, 2131166383, 2131166386 and
     * 2131166387. Their gaps are not filled by other names here.
     */
    public static final int toolbar_divider_height = 2131166376;
    public static final int toolbar_horizontal_padding = 2131166379;
    public static final int toolbar_min_height = 2131166383;
    public static final int toolbar_overflow_menu_padding = 2131166386;
    public static final int toolbar_top_padding = 2131166387;
    /**
     * The eight tooltip_ values run without gaps from 2131166388 to 2131166395.
     */
    public static final int tooltip_corner_radius = 2131166388;
    public static final int tooltip_horizontal_padding = 2131166389;
    public static final int tooltip_margin = 2131166390;
    public static final int tooltip_precise_anchor_extra_offset = 2131166391;
    public static final int tooltip_precise_anchor_threshold = 2131166392;
    public static final int tooltip_vertical_padding = 2131166393;
    public static final int tooltip_y_offset_non_touch = 2131166394;
    public static final int tooltip_y_offset_touch = 2131166395;
    /**
     * At 2131166397 this is the largest value in the class and still below Integer.MAX_VALUE, so
     * every literal here fits in a signed int.
     */
    public static final int user_phrase_item_height = 2131166397;

    static {
        // The static initializer runs once, when the class is initialized. Reads of DIP_36 from
        // other classes load this class first, so they see this value, not the default zero. No
        // other static code here reads DIP_36 before this line.
        DIP_36 = 2131165212;
    }
}
