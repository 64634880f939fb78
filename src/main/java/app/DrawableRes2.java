/*
 * Maps drawable names to int ids through public static final int fields, so callers can write
 * DrawableRes2.name instead of a bare number. The class has no methods and no instance state, and
 * every member is a static final int. Most fields take a literal: the names are listed in sorted
 * order and the values rise with them in unbroken runs separated by gaps. app_icon is the
 * exception among the numbered fields, assigned in the static block, and a trailing group copies
 * the values of the R.drawable fields of the same names. Literal-initialized fields are
 * compile-time constants, so callers compile the numbers into their own code, while app_icon is
 * read when the code runs.
 */
package app;

/**
 * Declared final so no subclass can add to or shadow these ids. With no explicit constructor, Java
 * supplies a public no-argument one, but an instance would hold nothing, since every field is
 * static.
 */
public final class DrawableRes2 {
    /**
     * First of a run of 86 fields whose values rise by exactly one each, from 2131230970 here to
     * 2131231055 at abc_vector_test. There is no spare integer inside the run, so a new id cannot
     * be placed between two of these neighbours without taking a value that is already assigned.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230970;

    /**
     * The literal initializer makes this a constant variable in the Java sense. Another class can
     * therefore use DrawableRes2.abc_action_bar_item_background_material as a switch case label,
     * and the compiler writes 2131230971 straight into that class.
     */
    public static final int abc_action_bar_item_background_material = 2131230971;

    /**
     * Because callers get 2131230972 compiled in, editing this literal changes nothing in classes
     * that were already compiled until they are rebuilt. The same holds for every other field here
     * that is set from a literal.
     */
    public static final int abc_btn_borderless_material = 2131230972;

    public static final int abc_btn_check_material = 2131230973;

    /**
     * The _anim name gets 2131230974, one above abc_btn_check_material's 2131230973. The plain
     * name is a prefix of this one, so it sorts first, and the values follow the sorted names
     * throughout this run.
     */
    public static final int abc_btn_check_material_anim = 2131230974;

    /**
     * The _000 and _015 suffixes take 2131230975 and 2131230976. As strings _000 sorts first, and
     * the values keep that order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230975;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230976;

    public static final int abc_btn_colored_material = 2131230977;

    public static final int abc_btn_default_mtrl_shape = 2131230978;

    public static final int abc_btn_radio_material = 2131230979;

    public static final int abc_btn_radio_material_anim = 2131230980;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230981;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230982;

    /**
     * The _00001 and _00012 suffixes take 2131230983 and 2131230984. No value lies between them
     * and no field uses a suffix between them, so the two ids sit side by side.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230983;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230984;

    public static final int abc_cab_background_internal_bg = 2131230985;

    public static final int abc_cab_background_top_material = 2131230986;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230987;

    public static final int abc_control_background_material = 2131230988;

    public static final int abc_dialog_material_background = 2131230989;

    public static final int abc_edit_text_material = 2131230990;

    /**
     * A field's place in the first run can be checked with arithmetic. This one has 21 fields
     * above it in the run, and 2131230970 + 21 = 2131230991, which is its value.
     */
    public static final int abc_ic_ab_back_material = 2131230991;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230992;

    public static final int abc_ic_clear_material = 2131230993;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230994;

    public static final int abc_ic_go_search_api_material = 2131230995;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230996;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230997;

    public static final int abc_ic_menu_overflow_material = 2131230998;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230999;

    /**
     * The run crosses 2131231000 here. This is the 30th field after abc_ab_share_pack_mtrl_alpha,
     * and 2131230970 + 30 = 2131231000, so no value has been skipped up to this point.
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231000;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131231001;

    public static final int abc_ic_search_api_material = 2131231002;

    /**
     * The full-star and half-star ids each take three adjacent values: 2131231003 to 2131231005
     * for the full stars and 2131231006 to 2131231008 for the half stars. Within each set the
     * sizes run 16dp, 36dp, 48dp, as the names sort.
     */
    public static final int abc_ic_star_black_16dp = 2131231003;

    public static final int abc_ic_star_black_36dp = 2131231004;

    public static final int abc_ic_star_black_48dp = 2131231005;

    public static final int abc_ic_star_half_black_16dp = 2131231006;

    public static final int abc_ic_star_half_black_36dp = 2131231007;

    public static final int abc_ic_star_half_black_48dp = 2131231008;

    public static final int abc_ic_voice_search_api_material = 2131231009;

    /**
     * In this stretch, every _holo_dark and _holo_light pair puts dark first because 'd' sorts
     * before 'l'. Each dark id is therefore one less than its light partner, as with 2131231010
     * and 2131231011 here.
     */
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

    /**
     * These three ratingbar ids take 2131231026 to 2131231028. 'indicator' sorts before
     * 'material', which sorts before 'small', and the values follow that order.
     */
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

    /**
     * The text-select handle ids come in dark/light pairs for left, middle and right, taking
     * 2131231044 to 2131231049 with dark first in each pair.
     */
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

    /**
     * Last field of the first run. It is 85 fields after the first, and 2131230970 + 85 =
     * 2131231055.
     */
    public static final int abc_vector_test = 2131231055;

    /**
     * The run breaks here. This value is 2131231059, so no field in this class holds 2131231056,
     * 2131231057 or 2131231058, and searching this class for any of those numbers finds nothing.
     */
    public static final int account_loading = 2131231059;

    /**
     * Another gap of three values: 2131231060 to 2131231062 fall between account_loading and this
     * field, which has 2131231063.
     */
    public static final int all_transparent = 2131231063;

    /**
     * The value 2131231075 sits just below app_icon's 2131231076, which is set in the static
     * block, and app_icon_21's 2131231077. Together the three app_ ids form one unbroken run.
     */
    public static final int app_high_icon = 2131231075;

    /**
     * A blank final with no initializer. Java requires the static block to assign it exactly once
     * and rejects the class if it is assigned twice or not at all. Because of that it is not a
     * constant variable: it cannot be a switch case label, and other classes read it when the code
     * runs, which also triggers initialization of this class.
     */
    public static final int app_icon;

    /**
     * Set from a literal, unlike app_icon just above. Callers therefore get 2131231077 compiled
     * in, while app_icon's value is fetched each time it is read.
     */
    public static final int app_icon_21 = 2131231077;

    /**
     * The three float-window selector ids take 2131231085 to 2131231087 in the order close,
     * drawer, setting, as the names sort.
     */
    public static final int app_upd_float_window_close_selector = 2131231085;

    public static final int app_upd_float_window_drawer_selector = 2131231086;

    public static final int app_upd_float_window_setting_selector = 2131231087;

    public static final int app_upd_item_icon = 2131231088;

    /**
     * Sorts after app_upd_item_icon because the two names first differ at the character after
     * "app_upd", where '_' comes before 'a'. Its value 2131231091 also follows 2131231088, leaving
     * 2131231089 and 2131231090 with no field here.
     */
    public static final int app_update_float_window_btn_bg = 2131231091;

    public static final int arrow_into_ic = 2131231094;

    /**
     * The hide/show pair takes 2131231095 and 2131231096, with hide first as 'h' sorts before 's'.
     */
    public static final int avd_hide_password = 2131231095;

    public static final int avd_show_password = 2131231096;

    /**
     * The name is used exactly as spelled. Renaming the field would break any code that names it,
     * while its value would stay 2131231104.
     */
    public static final int bbuton_danger_rounded = 2131231104;

    /**
     * The value 2131231105 follows bbuton_danger_rounded's 2131231104 directly, since "bb" sorts
     * before "bg", so names and values agree here as well.
     */
    public static final int bg_bottom_custom_dialog = 2131231105;

    public static final int bg_float_window_setting = 2131231107;

    public static final int bg_guide_input = 2131231108;

    public static final int bg_list_item_time = 2131231110;

    public static final int bg_middle_custom_dialog = 2131231112;

    public static final int bg_title_custom_dialog = 2131231119;

    public static final int bottom_logo = 2131231134;

    public static final int browser_ic = 2131231135;

    public static final int btn_buy_bg = 2131231138;

    /**
     * The four btn_checkbox ids are adjacent, from 2131231139 to 2131231142: checked,
     * checked-to-unchecked, unchecked, unchecked-to-checked, in name order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231139;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231140;

    public static final int btn_checkbox_unchecked_mtrl = 2131231141;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231142;

    /**
     * A gap of 14 values: nothing in this class uses 2131231143 to 2131231156. The btn_keyboard
     * and btn_notification ids then run unbroken from 2131231157 to 2131231161.
     */
    public static final int btn_keyboard_func_key_pressed = 2131231157;

    public static final int btn_keyboard_key_normal = 2131231158;

    public static final int btn_notification_close = 2131231159;

    public static final int btn_notification_close_normal = 2131231160;

    public static final int btn_notification_close_pressed = 2131231161;

    /**
     * After 2131231162 is skipped, the ids from here through btn_setting_tab_load run without a
     * gap from 2131231163 to 2131231169, seven values in all.
     */
    public static final int btn_radio_off_mtrl = 2131231163;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231164;

    public static final int btn_radio_on_mtrl = 2131231165;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231166;

    public static final int btn_radiobutton_no = 2131231167;

    public static final int btn_radiobutton_on = 2131231168;

    public static final int btn_setting_tab_load = 2131231169;

    /**
     * checkbox_off and checkbox_on are two apart, 2131231193 and 2131231195, so no field here
     * holds 2131231194.
     */
    public static final int checkbox_off = 2131231193;

    public static final int checkbox_on = 2131231195;

    public static final int class_dict_pull_away = 2131231197;

    public static final int class_dict_pull_down = 2131231198;

    public static final int close_normal = 2131231214;

    public static final int collection_ic = 2131231218;

    public static final int collection_ic_loading = 2131231219;

    public static final int collection_ic_pressed = 2131231220;

    /**
     * The color_menu ids form three groups of three: cancel at 2131231231 to 2131231233, save at
     * 2131231237 to 2131231239, and setting at 2131231240 to 2131231242. Only the three values
     * 2131231234 to 2131231236, between cancel and save, are unused.
     */
    public static final int color_menu_ic_cancel = 2131231231;

    public static final int color_menu_ic_cancel_disable = 2131231232;

    public static final int color_menu_ic_cancel_normal = 2131231233;

    public static final int color_menu_ic_save = 2131231237;

    public static final int color_menu_ic_save_disable = 2131231238;

    public static final int color_menu_ic_save_normal = 2131231239;

    /**
     * The setting group starts at 2131231240, right after save_normal's 2131231239, so save and
     * setting together make six consecutive values.
     */
    public static final int color_menu_ic_setting = 2131231240;

    public static final int color_menu_ic_setting_disable = 2131231241;

    public static final int color_menu_ic_setting_normal = 2131231242;

    public static final int common_word_item_bg = 2131231250;

    public static final int contact_ic = 2131231264;

    /**
     * Start of the longest run: 308 fields, all with the coui_ prefix, from 2131231266 here to
     * 2131231573. Since there are 308 fields and 308 values, each integer in that range belongs to
     * exactly one field of the run.
     */
    public static final int coui_activity_content_foreground = 2131231266;

    public static final int coui_activity_title_bar = 2131231267;

    public static final int coui_alert_bottom_dialog_corner_button_background = 2131231268;

    public static final int coui_alert_dialog_button = 2131231269;

    public static final int coui_alert_dialog_item_background = 2131231270;

    /**
     * Names beginning "coui_alert_" sort before those beginning "coui_alertdialog_" because '_'
     * comes before 'd'. That is why coui_alert_dialog_item_background has 2131231270 and this
     * field follows with 2131231271.
     */
    public static final int coui_alertdialog_button_background = 2131231271;

    public static final int coui_alertdialog_button_disable = 2131231272;

    public static final int coui_alertdialog_button_normal = 2131231273;

    public static final int coui_alertdialog_button_pressed = 2131231274;

    public static final int coui_alertdialog_content_background = 2131231275;

    public static final int coui_alertdialog_content_full_background = 2131231276;

    public static final int coui_alertdialog_list_area = 2131231277;

    public static final int coui_alertdialog_title_bar = 2131231278;

    public static final int coui_app_expander_close = 2131231279;

    public static final int coui_app_expander_close_default = 2131231280;

    public static final int coui_app_expander_open = 2131231281;

    public static final int coui_app_expander_open_default = 2131231282;

    /**
     * The back-arrow ids take seven adjacent values, from 2131231283 to 2131231289. The _inverse_
     * names fall between _disabled and _normal because 'i' sorts between 'd' and 'n'.
     */
    public static final int coui_back_arrow = 2131231283;

    public static final int coui_back_arrow_disabled = 2131231284;

    public static final int coui_back_arrow_inverse_normal = 2131231285;

    public static final int coui_back_arrow_inverse_pressed = 2131231286;

    public static final int coui_back_arrow_inverse_selector = 2131231287;

    public static final int coui_back_arrow_normal = 2131231288;

    public static final int coui_back_arrow_pressed = 2131231289;

    /**
     * Landscape and portrait each come as a plain and a _dark id, taking 2131231290 to 2131231293
     * with the plain id first in each pair.
     */
    public static final int coui_bottom_alert_dialog_bg_landscape = 2131231290;

    public static final int coui_bottom_alert_dialog_bg_landscape_dark = 2131231291;

    public static final int coui_bottom_alert_dialog_bg_portrait = 2131231292;

    public static final int coui_bottom_alert_dialog_bg_portrait_dark = 2131231293;

    public static final int coui_bottom_alert_dialog_bg_with_shadow = 2131231294;

    public static final int coui_bottom_tool_navigation_item_bg = 2131231295;

    public static final int coui_bottom_tool_navigation_item_bg_dark = 2131231296;

    /**
     * The six coui_btn_check ids take 2131231297 to 2131231302: the plain name, then _mark, then
     * the off pair, then the on pair.
     */
    public static final int coui_btn_check = 2131231297;

    public static final int coui_btn_check_mark = 2131231298;

    public static final int coui_btn_check_off_disabled = 2131231299;

    public static final int coui_btn_check_off_normal = 2131231300;

    public static final int coui_btn_check_on_disabled = 2131231301;

    public static final int coui_btn_check_on_normal = 2131231302;

    public static final int coui_btn_detail = 2131231303;

    public static final int coui_btn_dropdown = 2131231304;

    public static final int coui_btn_dropdown_disabled = 2131231305;

    public static final int coui_btn_dropdown_normal = 2131231306;

    public static final int coui_btn_dropdown_pressed = 2131231307;

    /**
     * The eye ids take four values, 2131231308 to 2131231311, with each _anim name directly after
     * its plain one.
     */
    public static final int coui_btn_eye_off = 2131231308;

    public static final int coui_btn_eye_off_anim = 2131231309;

    public static final int coui_btn_eye_on = 2131231310;

    public static final int coui_btn_eye_on_anim = 2131231311;

    public static final int coui_btn_large = 2131231312;

    public static final int coui_btn_large_light = 2131231313;

    public static final int coui_btn_next = 2131231314;

    public static final int coui_btn_next_disabled = 2131231315;

    public static final int coui_btn_next_focus = 2131231316;

    public static final int coui_btn_next_normal = 2131231317;

    public static final int coui_btn_next_pressed = 2131231318;

    public static final int coui_btn_part_check_on_disabled = 2131231319;

    public static final int coui_btn_part_check_on_normal = 2131231320;

    /**
     * The seven radio ids take 2131231321 to 2131231327, with each state's _disabled and animation
     * names following it in sorted order.
     */
    public static final int coui_btn_radio = 2131231321;

    public static final int coui_btn_radio_off = 2131231322;

    public static final int coui_btn_radio_off_disabled = 2131231323;

    public static final int coui_btn_radio_off_to_on_animation = 2131231324;

    public static final int coui_btn_radio_on = 2131231325;

    public static final int coui_btn_radio_on_disabled = 2131231326;

    public static final int coui_btn_radio_on_to_off_animation = 2131231327;

    public static final int coui_btn_select = 2131231328;

    public static final int coui_btn_select_disable = 2131231329;

    public static final int coui_btn_select_normal = 2131231330;

    public static final int coui_btn_select_pressed = 2131231331;

    public static final int coui_btn_small = 2131231332;

    public static final int coui_btn_small_light = 2131231333;

    public static final int coui_btn_stress = 2131231334;

    public static final int coui_btn_stress_disabled = 2131231335;

    public static final int coui_btn_stress_normal = 2131231336;

    public static final int coui_btn_stress_pressed = 2131231337;

    public static final int coui_center_alert_dialog_bg_no_orientation = 2131231338;

    public static final int coui_center_alert_dialog_bg_no_orientation_dark = 2131231339;

    public static final int coui_center_alert_dialog_bg_with_shadow = 2131231340;

    /**
     * The seven checkbox transition and state ids take 2131231341 to 2131231347.
     * coui_checkbox_state sits in the middle because 's' sorts between "selected_" and
     * "unselected_".
     */
    public static final int coui_checkbox_part_to_selected = 2131231341;

    public static final int coui_checkbox_part_to_unselected = 2131231342;

    public static final int coui_checkbox_selected_to_part = 2131231343;

    public static final int coui_checkbox_selected_to_unselected = 2131231344;

    public static final int coui_checkbox_state = 2131231345;

    public static final int coui_checkbox_unselected_to_part = 2131231346;

    public static final int coui_checkbox_unselected_to_selected = 2131231347;

    public static final int coui_detail_floating_arrow_down = 2131231348;

    public static final int coui_detail_floating_arrow_up = 2131231349;

    public static final int coui_detail_floating_background = 2131231350;

    public static final int coui_divider_horizontal_default = 2131231351;

    public static final int coui_divider_horizontal_without_padding = 2131231352;

    public static final int coui_divider_preference_default = 2131231353;

    public static final int coui_divider_preference_group = 2131231354;

    public static final int coui_edit_text_delete_icon_normal = 2131231355;

    public static final int coui_edit_text_delete_icon_normal_dark = 2131231356;

    public static final int coui_edit_text_delete_icon_pressed = 2131231357;

    public static final int coui_edit_text_delete_icon_pressed_dark = 2131231358;

    public static final int coui_edittext_background = 2131231359;

    public static final int coui_edittext_default_background = 2131231360;

    public static final int coui_edittext_default_background_focus = 2131231361;

    public static final int coui_edittext_default_background_focus_tint = 2131231362;

    public static final int coui_edittext_default_background_normal = 2131231363;

    public static final int coui_edittext_password_icon = 2131231364;

    public static final int coui_edittext_warning_background = 2131231365;

    public static final int coui_edittext_warning_background_normal = 2131231366;

    public static final int coui_expander_group = 2131231367;

    public static final int coui_full_page_statement_privacy_icon = 2131231368;

    public static final int coui_grid_selector_background = 2131231369;

    public static final int coui_grid_selector_background_focus = 2131231370;

    public static final int coui_grid_selector_background_pressed = 2131231371;

    /**
     * Checking the arithmetic mid-run: this field is 106 places after
     * coui_activity_content_foreground, and 2131231266 + 106 = 2131231372, its value.
     */
    public static final int coui_ic_contact_picture = 2131231372;

    public static final int coui_install_load_progress_circle_load = 2131231373;

    public static final int coui_install_load_progress_circle_pause = 2131231374;

    public static final int coui_install_load_progress_circle_reload = 2131231375;

    public static final int coui_keyboard_view_top_close = 2131231376;

    public static final int coui_keyboard_view_top_close_normal = 2131231377;

    public static final int coui_keyboard_view_top_close_pressed = 2131231378;

    public static final int coui_keyboard_view_top_detail = 2131231379;

    public static final int coui_keyboard_view_top_detail_normal = 2131231380;

    public static final int coui_keyboard_view_top_detail_pressed = 2131231381;

    /**
     * The name is used as spelled. It sorts after the coui_keyboard_ names because "keyboa" comes
     * before "keybor", and its value 2131231382 follows coui_keyboard_view_top_detail_pressed's
     * 2131231381.
     */
    public static final int coui_keybord_view_top_bg = 2131231382;

    public static final int coui_like_icon = 2131231383;

    public static final int coui_like_icon_normal = 2131231384;

    public static final int coui_like_icon_pressed = 2131231385;

    public static final int coui_list_preference_bg = 2131231386;

    public static final int coui_list_selector_background = 2131231387;

    public static final int coui_list_selector_background_disabled = 2131231388;

    public static final int coui_list_selector_background_transition = 2131231389;

    public static final int coui_list_statusbar_bg = 2131231390;

    public static final int coui_list_toolbar_bg = 2131231391;

    public static final int coui_lock_pattern_inner_circle = 2131231392;

    public static final int coui_lock_pattern_outer_circle = 2131231393;

    public static final int coui_menu_background = 2131231394;

    public static final int coui_menu_dropdown_panel = 2131231395;

    public static final int coui_menu_ic_cancel = 2131231396;

    public static final int coui_menu_ic_checkbox = 2131231397;

    public static final int coui_menu_ic_checkbox_selected = 2131231398;

    public static final int coui_menu_ic_save = 2131231399;

    public static final int coui_navigation_popup_bg = 2131231400;

    public static final int coui_number_keyboard_blur_circle = 2131231401;

    public static final int coui_number_keyboard_delete = 2131231402;

    public static final int coui_number_keyboard_normal_circle = 2131231403;

    public static final int coui_page_indicator_dot = 2131231404;

    public static final int coui_page_indicator_dot_stroke = 2131231405;

    public static final int coui_panel_bg_with_shadow = 2131231406;

    public static final int coui_panel_bg_without_shadow = 2131231407;

    public static final int coui_panel_drag_view = 2131231408;

    public static final int coui_panel_nine_patch_bg_with_shadow = 2131231409;

    public static final int coui_picker_full_bg = 2131231410;

    public static final int coui_popup_list_bottom_normal = 2131231411;

    public static final int coui_popup_list_bottom_pressed = 2131231412;

    public static final int coui_popup_list_bottom_selector = 2131231413;

    public static final int coui_popup_list_center_normal = 2131231414;

    public static final int coui_popup_list_center_pressed = 2131231415;

    public static final int coui_popup_list_center_selector = 2131231416;

    public static final int coui_popup_list_selector = 2131231417;

    public static final int coui_popup_list_top_normal = 2131231418;

    public static final int coui_popup_list_top_pressed = 2131231419;

    public static final int coui_popup_list_top_selector = 2131231420;

    public static final int coui_popup_list_window_bg = 2131231421;

    public static final int coui_popup_list_window_bg_dark = 2131231422;

    public static final int coui_preference_bg_selector = 2131231423;

    public static final int coui_progress_horizontal = 2131231424;

    public static final int coui_progress_indeterminate_horizontal = 2131231425;

    public static final int coui_progressbar_bg_full = 2131231426;

    public static final int coui_progressbar_indeterminate1 = 2131231427;

    public static final int coui_progressbar_indeterminate2 = 2131231428;

    public static final int coui_progressbar_indeterminate3 = 2131231429;

    public static final int coui_progressbar_progress_full = 2131231430;

    public static final int coui_rate_star_big_half = 2131231431;

    public static final int coui_rate_star_big_off = 2131231432;

    public static final int coui_rate_star_big_on = 2131231433;

    public static final int coui_rate_star_small_half = 2131231434;

    public static final int coui_rate_star_small_off = 2131231435;

    public static final int coui_rate_star_small_on = 2131231436;

    public static final int coui_ratingbar_drawable_big = 2131231437;

    public static final int coui_ratingbar_drawable_small = 2131231438;

    public static final int coui_rotate_expander = 2131231439;

    public static final int coui_round_image_view_shadow = 2131231440;

    public static final int coui_scrollbar_handle_horizontal = 2131231441;

    public static final int coui_scrollbar_handle_vertical = 2131231442;

    public static final int coui_scrollbar_handle_vertical_dark = 2131231443;

    public static final int coui_scrollbar_thumb = 2131231444;

    public static final int coui_search_clear_selector = 2131231445;

    public static final int coui_search_view_cursor = 2131231446;

    public static final int coui_search_view_icon = 2131231447;

    public static final int coui_searchview_cancel_button_bg = 2131231448;

    public static final int coui_searchview_corner_rect_bg = 2131231449;

    public static final int coui_searchview_edit_background = 2131231450;

    public static final int coui_searchview_textfield_default = 2131231451;

    public static final int coui_searchview_textfield_disable = 2131231452;

    public static final int coui_searchview_voice = 2131231453;

    public static final int coui_searchview_voice_normal = 2131231454;

    public static final int coui_searchview_voice_pressed = 2131231455;

    /**
     * From here the security-password ids take 23 consecutive values, 2131231456 to 2131231478,
     * with each _dark name one above its plain partner.
     */
    public static final int coui_security_password_bg = 2131231456;

    public static final int coui_security_password_bg_dark = 2131231457;

    public static final int coui_security_password_end_key_bg = 2131231458;

    public static final int coui_security_password_end_key_default = 2131231459;

    public static final int coui_security_password_end_key_next = 2131231460;

    public static final int coui_security_password_end_key_normal = 2131231461;

    public static final int coui_security_password_end_key_pressed = 2131231462;

    public static final int coui_security_password_end_key_previous = 2131231463;

    public static final int coui_security_password_end_key_search = 2131231464;

    public static final int coui_security_password_key_normal = 2131231465;

    public static final int coui_security_password_key_pressed = 2131231466;

    public static final int coui_security_password_normal_key_bg = 2131231467;

    public static final int coui_security_password_popup_bg = 2131231468;

    public static final int coui_security_password_special_item_bg = 2131231469;

    public static final int coui_security_password_special_item_bg_dark = 2131231470;

    public static final int coui_security_password_special_key_bg = 2131231471;

    public static final int coui_security_password_special_key_bg_dark = 2131231472;

    public static final int coui_security_password_special_key_normal = 2131231473;

    public static final int coui_security_password_special_key_normal_dark = 2131231474;

    public static final int coui_security_password_special_key_pressed = 2131231475;

    public static final int coui_security_password_symbol_key_bg = 2131231476;

    public static final int coui_security_password_symbol_key_normal = 2131231477;

    public static final int coui_security_password_symbol_key_pressed = 2131231478;

    /**
     * A further check on the run: this is 213 places after its first field, and 2131231266 + 213 =
     * 2131231479.
     */
    public static final int coui_seek_thumb = 2131231479;

    public static final int coui_seek_thumb_disable = 2131231480;

    public static final int coui_seek_thumb_normal = 2131231481;

    /**
     * The eight coui_shape_ ids take 2131231482 to 2131231489 without a gap.
     */
    public static final int coui_shape_btn_check = 2131231482;

    public static final int coui_shape_btn_check_off_disabled = 2131231483;

    public static final int coui_shape_btn_check_off_normal = 2131231484;

    public static final int coui_shape_checkbox_part_to_unselected = 2131231485;

    public static final int coui_shape_checkbox_selected_to_unselected = 2131231486;

    public static final int coui_shape_checkbox_state = 2131231487;

    public static final int coui_shape_checkbox_unselected_to_part = 2131231488;

    public static final int coui_shape_checkbox_unselected_to_selected = 2131231489;

    public static final int coui_simple_lock_filled_rectangle_icon = 2131231490;

    public static final int coui_simple_lock_outlined_rectangle_icon = 2131231491;

    public static final int coui_simple_lock_transparent_filled_rectangle_icon = 2131231492;

    public static final int coui_simple_lock_transparent_outlined_rectangle_icon = 2131231493;

    public static final int coui_slide_copy_background = 2131231494;

    public static final int coui_slide_delete_background = 2131231495;

    public static final int coui_slide_rename_background = 2131231496;

    public static final int coui_slide_view_delete = 2131231497;

    public static final int coui_spinner_dropdown_background = 2131231498;

    public static final int coui_spinner_dropdown_background_down = 2131231499;

    public static final int coui_spinner_dropdown_background_up = 2131231500;

    public static final int coui_spinner_rotate_icon = 2131231501;

    public static final int coui_support_menu_item_cover = 2131231502;

    /**
     * The sym_keyboard ids take 18 consecutive values, 2131231503 to 2131231520, with the base
     * name before its _normal and _pressed names in each group.
     */
    public static final int coui_sym_keyboard_delete = 2131231503;

    public static final int coui_sym_keyboard_delete_normal = 2131231504;

    public static final int coui_sym_keyboard_delete_pressed = 2131231505;

    public static final int coui_sym_keyboard_shift = 2131231506;

    public static final int coui_sym_keyboard_shift_locked = 2131231507;

    public static final int coui_sym_keyboard_shift_locked_normal = 2131231508;

    public static final int coui_sym_keyboard_shift_locked_pressed = 2131231509;

    public static final int coui_sym_keyboard_shift_normal = 2131231510;

    public static final int coui_sym_keyboard_shift_pressed = 2131231511;

    public static final int coui_sym_keyboard_shift_shifted = 2131231512;

    public static final int coui_sym_keyboard_shift_shifted_normal = 2131231513;

    public static final int coui_sym_keyboard_shift_shifted_pressed = 2131231514;

    public static final int coui_sym_keyboard_small_space = 2131231515;

    public static final int coui_sym_keyboard_small_space_normal = 2131231516;

    public static final int coui_sym_keyboard_small_space_pressed = 2131231517;

    public static final int coui_sym_keyboard_space = 2131231518;

    public static final int coui_sym_keyboard_space_normal = 2131231519;

    public static final int coui_sym_keyboard_space_pressed = 2131231520;

    public static final int coui_tab_navigation_view_bg = 2131231521;

    public static final int coui_tab_navigation_view_bg_dark = 2131231522;

    public static final int coui_tab_selected = 2131231523;

    public static final int coui_tablayout_bg = 2131231524;

    public static final int coui_tablayout_bg_dark = 2131231525;

    public static final int coui_text_cursor_default = 2131231526;

    public static final int coui_text_select_left_default = 2131231527;

    public static final int coui_text_select_left_tint = 2131231528;

    public static final int coui_text_select_middle_default = 2131231529;

    public static final int coui_text_select_middle_tint = 2131231530;

    public static final int coui_text_select_right_default = 2131231531;

    public static final int coui_text_select_right_tint = 2131231532;

    public static final int coui_tool_navigation_view_bg = 2131231533;

    public static final int coui_tool_navigation_view_bg_dark = 2131231534;

    /**
     * Each tool-tip arrow direction has a plain id and a _dark id, in the order down, left, right,
     * up, taking 2131231535 to 2131231542. The background pair then takes 2131231543 and
     * 2131231544.
     */
    public static final int coui_tool_tips_arrow_down = 2131231535;

    public static final int coui_tool_tips_arrow_down_dark = 2131231536;

    public static final int coui_tool_tips_arrow_left = 2131231537;

    public static final int coui_tool_tips_arrow_left_dark = 2131231538;

    public static final int coui_tool_tips_arrow_right = 2131231539;

    public static final int coui_tool_tips_arrow_right_dark = 2131231540;

    public static final int coui_tool_tips_arrow_up = 2131231541;

    public static final int coui_tool_tips_arrow_up_dark = 2131231542;

    public static final int coui_tool_tips_background = 2131231543;

    public static final int coui_tool_tips_background_dark = 2131231544;

    public static final int coui_tool_tips_icon = 2131231545;

    public static final int coui_toolbar_menu_bg = 2131231546;

    public static final int coui_toolbar_menu_icon_more = 2131231547;

    public static final int coui_toolbar_menu_icon_more_disable = 2131231548;

    public static final int coui_toolbar_menu_icon_more_normal = 2131231549;

    public static final int coui_toolbar_menu_icon_more_pressed = 2131231550;

    public static final int coui_toolbar_text_menu_bg = 2131231551;

    public static final int coui_touchsearch_collect_normal = 2131231552;

    public static final int coui_touchsearch_first_popup_bg = 2131231553;

    public static final int coui_touchsearch_point = 2131231554;

    public static final int coui_touchsearch_second_name_background = 2131231555;

    public static final int coui_touchsearch_second_name_bg = 2131231556;

    /**
     * The unlock-keyboard and unlock-password ids take 15 consecutive values, 2131231557 to
     * 2131231571.
     */
    public static final int coui_unlock_keyboard_end_key_bg = 2131231557;

    public static final int coui_unlock_keyboard_end_key_normal = 2131231558;

    public static final int coui_unlock_keyboard_end_key_normal_pressed = 2131231559;

    public static final int coui_unlock_keyboard_key_bg = 2131231560;

    public static final int coui_unlock_keyboard_key_normal = 2131231561;

    public static final int coui_unlock_keyboard_key_normal_pressed = 2131231562;

    public static final int coui_unlock_keyboard_popup_bg = 2131231563;

    public static final int coui_unlock_keyboard_special_key_bg = 2131231564;

    public static final int coui_unlock_keyboard_special_key_normal = 2131231565;

    public static final int coui_unlock_keyboard_special_key_pressed = 2131231566;

    public static final int coui_unlock_password_bg = 2131231567;

    public static final int coui_unlock_password_special_item_bg = 2131231568;

    public static final int coui_unlock_password_symbol_key_bg = 2131231569;

    public static final int coui_unlock_password_symbol_key_normal = 2131231570;

    public static final int coui_unlock_password_symbol_key_pressed = 2131231571;

    public static final int coui_upload_or_dowload_default = 2131231572;

    /**
     * Last field of the coui_ run. It is 307 places after the first, and 2131231266 + 307 =
     * 2131231573.
     */
    public static final int coui_window_background_selector = 2131231573;

    /**
     * The value here is 2131231582, so the eight values 2131231574 to 2131231581 have no field in
     * this class.
     */
    public static final int custom_dialog_background = 2131231582;

    /**
     * This value is 2131231584, which skips 2131231583. From here the custom_dialog_ and
     * custom_symbol_ ids run without a gap up to 2131231598.
     */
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

    /**
     * A gap of 30 values: nothing here uses 2131231599 to 2131231628 before def_logo's 2131231629.
     */
    public static final int def_logo = 2131231629;

    public static final int default_account_icon = 2131231630;

    public static final int default_icon_custom_notification = 2131231631;

    /**
     * The six design_ ids take 2131231632 to 2131231637 in sorted name order.
     */
    public static final int design_bottom_navigation_item_background = 2131231632;

    public static final int design_fab_background = 2131231633;

    public static final int design_ic_visibility = 2131231634;

    public static final int design_ic_visibility_off = 2131231635;

    public static final int design_password_eye = 2131231636;

    public static final int design_snackbar_background = 2131231637;

    /**
     * The value here is 2131231639, so 2131231638, between design_snackbar_background and this
     * field, has no field.
     */
    public static final int dialog_bg_download_kuyin = 2131231639;

    public static final int document = 2131231646;

    public static final int download_progress_dialog = 2131231660;

    public static final int edit_text_normal = 2131231668;

    public static final int edit_text_pressed = 2131231669;

    public static final int editbox_on = 2131231671;

    public static final int emoji_preview_background = 2131231676;

    public static final int error_ic = 2131231686;

    public static final int expression_loading_9 = 2131231718;

    public static final int feedback_fetch_useful_selector = 2131231729;

    public static final int feedback_fetch_useless_selector = 2131231730;

    public static final int feitailang_logo = 2131231731;

    public static final int figi_wait_back = 2131231732;

    /**
     * The float-window closed and drawer ids take 2131231745 to 2131231748. The setting pair then
     * takes 2131231750 and 2131231751, skipping 2131231749.
     */
    public static final int float_window_closed_ic = 2131231745;

    public static final int float_window_closed_ic_pressed = 2131231746;

    public static final int float_window_drawer_ic = 2131231747;

    public static final int float_window_drawer_ic_pressed = 2131231748;

    public static final int float_window_setting_ic = 2131231750;

    public static final int float_window_setting_ic_pressed = 2131231751;

    /**
     * The name is used as spelled. The _1 and _2 names take 2131231762 and 2131231763.
     */
    public static final int flow_query_notificaition_pic_1 = 2131231762;

    public static final int flow_query_notificaition_pic_2 = 2131231763;

    public static final int folder = 2131231764;

    public static final int halftransparent = 2131231797;

    public static final int hcr_guide_next_step_icon = 2131231805;

    public static final int hcr_view_know_btn = 2131231813;

    public static final int height_adjust_handle_bn_light = 2131231816;

    public static final int height_adjust_handle_bn_normal = 2131231817;

    public static final int ic_arrow_down_24dp = 2131231826;

    public static final int ic_back_nor = 2131231828;

    /**
     * ic_checkbox has 2131231830 and ic_checkbox_on has 2131231832, so 2131231831 is skipped. The
     * _on_pressed and _pressed names follow at 2131231833 and 2131231834, because "on" sorts
     * before "pressed".
     */
    public static final int ic_checkbox = 2131231830;

    public static final int ic_checkbox_on = 2131231832;

    public static final int ic_checkbox_on_pressed = 2131231833;

    public static final int ic_checkbox_pressed = 2131231834;

    public static final int ic_coui_btn_next_focus_title_normal = 2131231837;

    public static final int ic_download_loading = 2131231841;

    public static final int ic_flow = 2131231849;

    public static final int ic_kuyin_logo = 2131231853;

    public static final int ic_mtrl_checked_circle = 2131231857;

    public static final int ic_mtrl_chip_checked_black = 2131231858;

    public static final int ic_mtrl_chip_checked_circle = 2131231859;

    public static final int ic_mtrl_chip_close_circle = 2131231860;

    public static final int ic_notify_refresh = 2131231862;

    public static final int ic_notify_setting = 2131231863;

    public static final int ic_pop_close = 2131231866;

    public static final int ic_pop_close_pressed = 2131231867;

    /**
     * ic_pullaway1 comes before ic_pullaway_pressed because '1' sorts before '_'. Their values,
     * 2131231868 and 2131231869, keep that order.
     */
    public static final int ic_pullaway1 = 2131231868;

    public static final int ic_pullaway_pressed = 2131231869;

    public static final int ic_pulldown = 2131231870;

    public static final int ic_pulldown_pressed = 2131231871;

    public static final int ic_search_clear_normal = 2131231882;

    public static final int ic_search_clear_pressed = 2131231883;

    public static final int ic_share_add = 2131231884;

    public static final int icon_bg = 2131231902;

    public static final int ifly_logo_ic = 2131231907;

    public static final int img_phrase_no_content_tip = 2131231920;

    public static final int like_highlight_ic = 2131231950;

    public static final int like_normal_ic = 2131231951;

    public static final int line = 2131231952;

    /**
     * The seven material_ic_ ids take 2131231992 to 2131231998 without a gap.
     */
    public static final int material_ic_calendar_black_24dp = 2131231992;

    public static final int material_ic_clear_black_24dp = 2131231993;

    public static final int material_ic_edit_black_24dp = 2131231994;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231995;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231996;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231997;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231998;

    public static final int mmp_back_ic = 2131232006;

    public static final int mmp_close_btn = 2131232008;

    /**
     * The nine mtrl_ ids take 2131232011 to 2131232019, with each _dark name right after its plain
     * partner.
     */
    public static final int mtrl_dialog_background = 2131232011;

    public static final int mtrl_dropdown_arrow = 2131232012;

    public static final int mtrl_ic_arrow_drop_down = 2131232013;

    public static final int mtrl_ic_arrow_drop_up = 2131232014;

    public static final int mtrl_ic_cancel = 2131232015;

    public static final int mtrl_ic_error = 2131232016;

    public static final int mtrl_popupmenu_background = 2131232017;

    public static final int mtrl_popupmenu_background_dark = 2131232018;

    public static final int mtrl_tabs_default_indicator = 2131232019;

    public static final int myprogressbar_style = 2131232023;

    public static final int navigation_empty_icon = 2131232024;

    /**
     * The notification_ ids, from 2131232031 to 2131232041, run straight into the notify_ ids,
     * from 2131232042 to 2131232048, giving 18 consecutive values.
     */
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

    /**
     * The five phrase_add_btn ids take 2131232093 to 2131232097. _bg_selector sorts before _oplus,
     * and _oplus before _pressed.
     */
    public static final int phrase_add_btn = 2131232093;

    public static final int phrase_add_btn_bg_selector = 2131232094;

    public static final int phrase_add_btn_oplus = 2131232095;

    public static final int phrase_add_btn_pressed = 2131232096;

    public static final int phrase_add_btn_pressed_oplus = 2131232097;

    /**
     * After 2131232098 is skipped, the phrase_ ids run unbroken from 2131232099 to 2131232114. The
     * delete, edit, look, save and top names each form a triple ending in _selector, and
     * phrase_emulation_rounded takes 2131232105 between the edit and look triples.
     */
    public static final int phrase_del_ic = 2131232099;

    public static final int phrase_del_ic_pressed = 2131232100;

    public static final int phrase_delete_ic_selector = 2131232101;

    public static final int phrase_edit_ic = 2131232102;

    public static final int phrase_edit_ic_pressed = 2131232103;

    public static final int phrase_edit_ic_selector = 2131232104;

    public static final int phrase_emulation_rounded = 2131232105;

    public static final int phrase_look_ic = 2131232106;

    public static final int phrase_look_ic_pressed = 2131232107;

    public static final int phrase_look_ic_selector = 2131232108;

    public static final int phrase_save_btn = 2131232109;

    public static final int phrase_save_btn_pressed = 2131232110;

    public static final int phrase_save_btn_selector = 2131232111;

    public static final int phrase_top_ic = 2131232112;

    public static final int phrase_top_ic_pressed = 2131232113;

    public static final int phrase_top_ic_selector = 2131232114;

    /**
     * The plugin_ ids are spread out: 2131232116 and 2131232117, then 2131232121, then 2131232129
     * to 2131232133, then 2131232135 to 2131232138, and finally 2131232146 to 2131232148.
     */
    public static final int plugin_btn = 2131232116;

    public static final int plugin_button_gry = 2131232117;

    public static final int plugin_desc = 2131232121;

    public static final int plugin_manager_btn = 2131232129;

    public static final int plugin_manager_btn_bg_ds = 2131232130;

    public static final int plugin_manager_btn_bg_nl = 2131232131;

    public static final int plugin_manager_btn_bg_pr = 2131232132;

    /**
     * plugin_off has 2131232133 and plugin_on has 2131232135, so no field here holds 2131232134.
     */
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

    public static final int pop_down2 = 2131232158;

    public static final int pop_down3 = 2131232159;

    public static final int pop_up = 2131232162;

    public static final int preference_drawable = 2131232163;

    public static final int preference_list_divider_material = 2131232164;

    public static final int progress_bar_slider = 2131232166;

    public static final int progress_rotate = 2131232169;

    public static final int qrcode = 2131232174;

    public static final int radio_button_selector = 2131232177;

    public static final int recommended_text_ripple_bg = 2131232178;

    /**
     * The three search_clear_icon ids take 2131232191 to 2131232193: drawable, normal, pressed.
     */
    public static final int search_clear_icon_drawable = 2131232191;

    public static final int search_clear_icon_normal = 2131232192;

    public static final int search_clear_icon_pressed = 2131232193;

    public static final int search_linear_divider = 2131232198;

    public static final int search_tip_icon = 2131232201;

    /**
     * The three seekbar ids take 2131232205 to 2131232207, and selected_ic follows at 2131232208.
     */
    public static final int seekbar_progress_bar_bg = 2131232205;

    public static final int seekbar_progress_bar_on = 2131232206;

    public static final int seekbar_style = 2131232207;

    public static final int selected_ic = 2131232208;

    /**
     * A gap of 40 values: nothing here uses 2131232209 to 2131232248 before this field's
     * 2131232249.
     */
    public static final int setting_hot_word_def_logo = 2131232249;

    /**
     * The two download_action ids and then the two plain setting_list_item ids take five
     * consecutive values, 2131232254 to 2131232258.
     */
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

    /**
     * The skin load-error ids take 2131232309 to 2131232311. The theme-detail back and reload ids
     * then take 2131232313 to 2131232316, skipping 2131232312.
     */
    public static final int setting_tab_skin_load_error = 2131232309;

    public static final int setting_tab_skin_load_error_normal = 2131232310;

    public static final int setting_tab_skin_load_error_pressed = 2131232311;

    public static final int setting_theme_detail_back_img = 2131232313;

    public static final int setting_theme_detail_back_img_light = 2131232314;

    public static final int setting_theme_detail_reload_img = 2131232315;

    public static final int setting_theme_detail_reload_img_light = 2131232316;

    public static final int setting_title_ic = 2131232321;

    public static final int shape_snackbar_background = 2131232328;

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

    /**
     * The three skin_try_btn ids take 2131232357 to 2131232359.
     */
    public static final int skin_try_btn_bg_hui = 2131232357;

    public static final int skin_try_btn_bg_nl = 2131232358;

    public static final int skin_try_btn_bg_pr = 2131232359;

    public static final int speech_setting_pop = 2131232382;

    public static final int splashscreen = 2131232389;

    public static final int statement_bg = 2131232392;

    public static final int statement_button_bg = 2131232393;

    public static final int storage_ic = 2131232394;

    public static final int superscript_bg = 2131232397;

    /**
     * The seven switch ids take 2131232398 to 2131232404 in sorted name order.
     */
    public static final int switch_loading = 2131232398;

    public static final int switch_off = 2131232399;

    public static final int switch_on = 2131232400;

    public static final int switch_themed_checked_drawable = 2131232401;

    public static final int switch_themed_loading_checked_background = 2131232402;

    public static final int switch_themed_loading_unchecked_background = 2131232403;

    public static final int switch_themed_unchecked_drawable = 2131232404;

    public static final int test_custom_background = 2131232411;

    public static final int tooltip_frame_dark = 2131232421;

    public static final int tooltip_frame_light = 2131232422;

    /**
     * translucent and transparent are adjacent, at 2131232426 and 2131232427.
     */
    public static final int translucent = 2131232426;

    public static final int transparent = 2131232427;

    public static final int unlike_highlight_ic = 2131232428;

    public static final int unlike_normal_ic = 2131232429;

    /**
     * This name sorts before the userphrase_ names because '_' comes before 'p'. Its value
     * 2131232433 is likewise below userphrase_arrow_down's 2131232441.
     */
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

    /**
     * The wizard_ ids run unbroken from 2131232468 to 2131232477. The wizard_text_ names then
     * resume at 2131232480, skipping 2131232478 and 2131232479.
     */
    public static final int wizard_blue_button = 2131232468;

    public static final int wizard_blue_button_arrow = 2131232469;

    public static final int wizard_btn_text = 2131232470;

    public static final int wizard_button_activated = 2131232471;

    public static final int wizard_button_activated_pressed = 2131232472;

    public static final int wizard_button_grey = 2131232473;

    public static final int wizard_custom_toast_bg = 2131232474;

    public static final int wizard_ic_arrow = 2131232475;

    /**
     * The name is used as spelled and holds 2131232476.
     */
    public static final int wizard_ic_slected = 2131232476;

    public static final int wizard_ifly_logo = 2131232477;

    public static final int wizard_text_common = 2131232480;

    public static final int wizard_text_down = 2131232481;

    public static final int wizard_text_pressed = 2131232482;

    public static final int wizard_view_button_bg = 2131232483;

    public static final int words_bg = 2131232486;

    public static final int wx_guide_add_ic = 2131232488;

    /**
     * The last literal in the class. From 2131230970 at the top to 2131232489 here is a span of
     * 1520 integers, and only some of them are assigned to fields.
     */
    public static final int wx_guide_content_bg = 2131232489;

    static {
        // Runs once, when the class is initialized, and gives app_icon its only assignment. The
        // value 2131231076 is the one integer between app_high_icon's 2131231075 and app_icon_21's
        // 2131231077, so the app_ run stays unbroken.
        app_icon = 2131231076;
    }

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int btn_emoticon_tab = R.drawable.btn_emoticon_tab;
    /**
     * Each field from here down copies the R.drawable field of the same name, so its value is
     * whatever that field holds. Whether it is a compile-time constant, usable as a case label,
     * depends on how the R.drawable field is declared. If it is not, these initializers run in
     * textual order after the static block.
     */
    public static final int cloud = R.drawable.cloud;
    /**
     * The nine composing_edit_ names here are copied one to one from R.drawable. Renaming one on
     * either side without the other stops this class from compiling.
     */
    public static final int composing_edit_background = R.drawable.composing_edit_background;
    public static final int composing_edit_close = R.drawable.composing_edit_close;
    public static final int composing_edit_cursor_gray = R.drawable.composing_edit_cursor_gray;
    /**
     * Each move direction has a disabled, a normal and a pressed name, each copied from its own
     * R.drawable field, so their numbers are defined in R.drawable rather than here.
     */
    public static final int composing_edit_move_left_disabled = R.drawable.composing_edit_move_left_disabled;
    public static final int composing_edit_move_left_normal = R.drawable.composing_edit_move_left_normal;
    public static final int composing_edit_move_left_pressed = R.drawable.composing_edit_move_left_pressed;
    public static final int composing_edit_move_right_disabled = R.drawable.composing_edit_move_right_disabled;
    public static final int composing_edit_move_right_normal = R.drawable.composing_edit_move_right_normal;
    public static final int composing_edit_move_right_pressed = R.drawable.composing_edit_move_right_pressed;
    public static final int doutu_history_icon = R.drawable.doutu_history_icon;
    /**
     * The three float_keyboard_ names (move background and horizontal and vertical resize) are
     * copied from R.drawable under the same names.
     */
    public static final int float_keyboard_move_bg = R.drawable.float_keyboard_move_bg;
    public static final int float_keyboard_resize_hor = R.drawable.float_keyboard_resize_hor;
    public static final int float_keyboard_resize_ver = R.drawable.float_keyboard_resize_ver;
    public static final int gift_activate_ic = R.drawable.gift_activate_ic;
    public static final int gift_gry_ic = R.drawable.gift_gry_ic;
    public static final int hcr_guide_item_normal = R.drawable.hcr_guide_item_normal;
    public static final int hcr_guide_item_selected = R.drawable.hcr_guide_item_selected;
    public static final int hcr_guide_layout = R.drawable.hcr_guide_layout;
    public static final int hcr_mode_panel_bg = R.drawable.hcr_mode_panel_bg;
    public static final int hcr_view_like_btn = R.drawable.hcr_view_like_btn;
    /**
     * The height_adjust_ names are split: the _handle_bn_ pair has literals above, 2131231816 and
     * 2131231817, while this name and height_adjust_line_normal are copied from R.drawable, as is
     * the _line_light name in the last group.
     */
    public static final int height_adjust_arrow_bn = R.drawable.height_adjust_arrow_bn;
    public static final int height_adjust_line_normal = R.drawable.height_adjust_line_normal;
    /**
     * The five ic_resize_float_ names are each copied from the R.drawable field of the same name.
     */
    public static final int ic_resize_float_below = R.drawable.ic_resize_float_below;
    public static final int ic_resize_float_hor = R.drawable.ic_resize_float_hor;
    public static final int ic_resize_float_left = R.drawable.ic_resize_float_left;
    public static final int ic_resize_float_right = R.drawable.ic_resize_float_right;
    public static final int ic_resize_float_ver = R.drawable.ic_resize_float_ver;
    public static final int ifly_guide_hand = R.drawable.ifly_guide_hand;
    /**
     * The line, more-button and pressed more-button ids for search_candidate_ come from R.drawable
     * rather than from literals.
     */
    public static final int search_candidate_line = R.drawable.search_candidate_line;
    public static final int search_candidate_more_btn = R.drawable.search_candidate_more_btn;
    public static final int search_candidate_more_btn_pressed = R.drawable.search_candidate_more_btn_pressed;
    public static final int setting_share_popup_bg = R.drawable.setting_share_popup_bg;
    /**
     * The word_search background and icon names are both copied from R.drawable, so their values
     * change together with those fields.
     */
    public static final int word_search_bg = R.drawable.word_search_bg;
    public static final int word_search_ic = R.drawable.word_search_ic;

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int height_adjust_line_light = R.drawable.height_adjust_line_light;
}
