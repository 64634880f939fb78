/*
 * Gives names to int drawable ids. Most fields are constant variables with literal hex values,
 * which the compiler copies into every caller. Three fields are blank finals set in a static
 * initializer, and the final group copies same-named R.drawable fields when the class is
 * initialized. The literal values stay within 0x7f0800fa to 0x7f0806e9 and rise down the listing,
 * with gaps where no field here holds a value. The class declares no methods, so the only ordering
 * that matters is the textual order of static initialization.
 */
package app;

/** Drawable resource ids.
 */
public final class DrawableRes {

  /**
   * This is the lowest literal id in the class. From here through abc_vector_test the values have
   * no gap: each of the 86 abc_ fields is exactly one above the field before it. For example,
   * abc_btn_check_material is 0x7f0800fa + 3 = 0x7f0800fd. Because this is a constant variable,
   * javac copies the number into each class that reads it when that class is compiled. A changed
   * value therefore reaches only callers that are recompiled as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800fa;

  public static final int abc_action_bar_item_background_material = 0x7f0800fb;

  public static final int abc_btn_borderless_material = 0x7f0800fc;

  public static final int abc_btn_check_material = 0x7f0800fd;

  public static final int abc_btn_check_material_anim = 0x7f0800fe;

  /**
   * This field and the next are 0x7f0800ff and 0x7f080100. Adding one carries out of the low byte,
   * so the run stays gapless even though the last two hex digits reset to 00. A comparison that
   * looked at the low byte alone would put 0x100 before 0xff, while comparing the whole int keeps
   * the listing order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800ff;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080100;

  public static final int abc_btn_colored_material = 0x7f080101;

  public static final int abc_btn_default_mtrl_shape = 0x7f080102;

  public static final int abc_btn_radio_material = 0x7f080103;

  public static final int abc_btn_radio_material_anim = 0x7f080104;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080105;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080106;

  /**
   * abc_btn_switch_to_on_mtrl_00001 is 0x7f080107 and the _00012 field is 0x7f080108. They are
   * adjacent even though their name suffixes differ by eleven. Values follow position in this
   * listing, not the digits inside the names, so no id can be worked out from a suffix.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080107;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080108;

  public static final int abc_cab_background_internal_bg = 0x7f080109;

  public static final int abc_cab_background_top_material = 0x7f08010a;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08010b;

  public static final int abc_control_background_material = 0x7f08010c;

  public static final int abc_dialog_material_background = 0x7f08010d;

  public static final int abc_edit_text_material = 0x7f08010e;

  public static final int abc_ic_ab_back_material = 0x7f08010f;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080110;

  public static final int abc_ic_clear_material = 0x7f080111;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080112;

  public static final int abc_ic_go_search_api_material = 0x7f080113;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080114;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080115;

  public static final int abc_ic_menu_overflow_material = 0x7f080116;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080117;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080118;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080119;

  public static final int abc_ic_search_api_material = 0x7f08011a;

  /**
   * The six star fields from here through abc_ic_star_half_black_48dp take 0x7f08011b to
   * 0x7f080120: three plain sizes, then three half ones. Plain and half of the same size are three
   * apart, for example 0x7f08011b and 0x7f08011e for 16dp. That spacing holds only because the six
   * lines sit together with consecutive literals.
   */
  public static final int abc_ic_star_black_16dp = 0x7f08011b;

  public static final int abc_ic_star_black_36dp = 0x7f08011c;

  public static final int abc_ic_star_black_48dp = 0x7f08011d;

  public static final int abc_ic_star_half_black_16dp = 0x7f08011e;

  public static final int abc_ic_star_half_black_36dp = 0x7f08011f;

  public static final int abc_ic_star_half_black_48dp = 0x7f080120;

  public static final int abc_ic_voice_search_api_material = 0x7f080121;

  public static final int abc_item_background_holo_dark = 0x7f080122;

  public static final int abc_item_background_holo_light = 0x7f080123;

  /**
   * The two list divider fields are 0x7f080124 and 0x7f080125. They can be told apart only by
   * value, because both are plain ints with no type tag. Code that mixes them up still compiles
   * and simply draws the other resource.
   */
  public static final int abc_list_divider_material = 0x7f080124;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080125;

  public static final int abc_list_focused_holo = 0x7f080126;

  public static final int abc_list_longpressed_holo = 0x7f080127;

  public static final int abc_list_pressed_holo_dark = 0x7f080128;

  public static final int abc_list_pressed_holo_light = 0x7f080129;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08012a;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08012b;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08012c;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08012d;

  public static final int abc_list_selector_holo_dark = 0x7f08012e;

  public static final int abc_list_selector_holo_light = 0x7f08012f;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080130;

  public static final int abc_popup_background_mtrl_mult = 0x7f080131;

  public static final int abc_ratingbar_indicator_material = 0x7f080132;

  public static final int abc_ratingbar_material = 0x7f080133;

  public static final int abc_ratingbar_small_material = 0x7f080134;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080135;

  /**
   * The 000 and 005 scrubber fields are 0x7f080136 and 0x7f080137. They are one apart even though
   * their suffixes differ by five, which is another case where the name digits say nothing about
   * the value.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080136;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080137;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080138;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080139;

  public static final int abc_seekbar_thumb_material = 0x7f08013a;

  public static final int abc_seekbar_tick_mark_material = 0x7f08013b;

  public static final int abc_seekbar_track_material = 0x7f08013c;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08013d;

  public static final int abc_spinner_textfield_background_material = 0x7f08013e;

  public static final int abc_switch_thumb_material = 0x7f08013f;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080140;

  public static final int abc_tab_indicator_material = 0x7f080141;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080142;

  public static final int abc_text_cursor_material = 0x7f080143;

  /**
   * The six select-handle fields from here on span 0x7f080144 to 0x7f080149, in left, middle,
   * right order, with dark before light in each pair. Reordering these source lines would change
   * nothing at run time, because every value is written out as a literal rather than derived from
   * its position.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080144;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080145;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080146;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080147;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080148;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080149;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08014a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08014b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08014c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08014d;

  public static final int abc_textfield_search_material = 0x7f08014e;

  /**
   * This is the last field of the gapless abc_ run, at 0x7f08014f. The next literal,
   * account_loading, is 0x7f080153, so 0x7f080150, 0x7f080151 and 0x7f080152 belong to no field in
   * this class. A reverse mapping from those three numbers to a field name here has no answer.
   */
  public static final int abc_vector_test = 0x7f08014f;

  public static final int account_loading = 0x7f080153;

  /**
   * all_transparent is 0x7f080157, which leaves 0x7f080154 to 0x7f080156 unnamed after
   * account_loading. account_error and account_running, declared at the end of the class, take
   * their numbers from R.drawable, so their place relative to these literals cannot be read from
   * this listing.
   */
  public static final int all_transparent = 0x7f080157;

  /**
   * app_high_icon is 0x7f080163 and app_icon_21 is 0x7f080165. The one value between them,
   * 0x7f080164, is what the static initializer assigns to app_icon, so all three still rise in
   * listing order even though the middle one has no literal on its own line.
   */
  public static final int app_high_icon = 0x7f080163;

  /**
   * This is a blank final: it is declared without a value and assigned exactly once in the static
   * block. It is not a constant variable, so it cannot label a switch case or serve as an
   * annotation element value. Callers read it at run time instead of having it copied in, and the
   * first such read from another class triggers the initialization of DrawableRes.
   */
  public static final int app_icon;

  public static final int app_icon_21 = 0x7f080165;

  /**
   * The three app_upd_float_window_*_selector fields are consecutive, 0x7f08016d to 0x7f08016f,
   * and app_upd_item_icon follows at 0x7f080170. app_update_float_window_btn_bg then jumps to
   * 0x7f080173, so 0x7f080171 and 0x7f080172 lie between them unnamed.
   */
  public static final int app_upd_float_window_close_selector = 0x7f08016d;

  public static final int app_upd_float_window_drawer_selector = 0x7f08016e;

  public static final int app_upd_float_window_setting_selector = 0x7f08016f;

  public static final int app_upd_item_icon = 0x7f080170;

  public static final int app_update_float_window_btn_bg = 0x7f080173;

  /**
   * arrow_into_ic is 0x7f080176, and the two avd_ fields follow at 0x7f080177 and 0x7f080178. The
   * next literal is 0x7f080180, leaving seven unnamed values, 0x7f080179 to 0x7f08017f.
   */
  public static final int arrow_into_ic = 0x7f080176;

  public static final int avd_hide_password = 0x7f080177;

  public static final int avd_show_password = 0x7f080178;

  public static final int bbuton_danger_rounded = 0x7f080180;

  public static final int bg_bottom_custom_dialog = 0x7f080181;

  public static final int bg_float_window_setting = 0x7f080183;

  public static final int bg_guide_input = 0x7f080184;

  public static final int bg_list_item_time = 0x7f080186;

  public static final int bg_middle_custom_dialog = 0x7f080188;

  /**
   * The three custom dialog background fields are 0x7f080181, 0x7f080188 and 0x7f08018f, with
   * single named values between them at 0x7f080183, 0x7f080184 and 0x7f080186. Their spacing is
   * uneven, so no stride links the bottom, middle and title entries.
   */
  public static final int bg_title_custom_dialog = 0x7f08018f;

  /**
   * bottom_logo is 0x7f08019e and btn_buy_bg is 0x7f0801a2. browser_ic, declared between them,
   * receives 0x7f08019f in the static block, which leaves 0x7f0801a0 and 0x7f0801a1 unnamed.
   */
  public static final int bottom_logo = 0x7f08019e;

  /**
   * This is the second blank final and follows the same rules as app_icon. An ordinary test such
   * as id == DrawableRes.browser_ic compiles, but a case label using it does not, because javac
   * requires a constant expression there.
   */
  public static final int browser_ic;

  public static final int btn_buy_bg = 0x7f0801a2;

  public static final int btn_checkbox_checked_mtrl = 0x7f0801a3;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801a4;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801a5;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801a6;

  /**
   * btn_keyboard_func_key_pressed is 0x7f0801b5, and the field before it is 0x7f0801a6. 0x1b5 −
   * 0x1a6 = 15, so fourteen values between them have no field in this class.
   */
  public static final int btn_keyboard_func_key_pressed = 0x7f0801b5;

  public static final int btn_keyboard_key_normal = 0x7f0801b6;

  public static final int btn_notification_close = 0x7f0801b7;

  public static final int btn_notification_close_normal = 0x7f0801b8;

  public static final int btn_notification_close_pressed = 0x7f0801b9;

  public static final int btn_radio_off_mtrl = 0x7f0801bb;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801bc;

  public static final int btn_radio_on_mtrl = 0x7f0801bd;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801be;

  /**
   * btn_radiobutton_no and btn_radiobutton_on are one apart, at 0x7f0801bf and 0x7f0801c0. Each is
   * an independent literal, so editing either number leaves the other unchanged, and no relation
   * between them is enforced.
   */
  public static final int btn_radiobutton_no = 0x7f0801bf;

  public static final int btn_radiobutton_on = 0x7f0801c0;

  public static final int btn_setting_tab_load = 0x7f0801c1;

  /**
   * checkbox_off is 0x7f0801d9 and checkbox_on is 0x7f0801db, two apart with 0x7f0801da unnamed.
   * btn_radiobutton_no and btn_radiobutton_on are only one apart, so off/on pairs in this class do
   * not share a fixed spacing.
   */
  public static final int checkbox_off = 0x7f0801d9;

  public static final int checkbox_on = 0x7f0801db;

  public static final int class_dict_pull_away = 0x7f0801dd;

  public static final int class_dict_pull_down = 0x7f0801de;

  /**
   * close_normal is 0x7f0801ee, and the field before it, class_dict_pull_down, is 0x7f0801de. That
   * leaves fifteen unnamed values, 0x7f0801df to 0x7f0801ed.
   */
  public static final int close_normal = 0x7f0801ee;

  public static final int collection_ic = 0x7f0801f2;

  public static final int collection_ic_loading = 0x7f0801f3;

  public static final int collection_ic_pressed = 0x7f0801f4;

  /**
   * The nine color_menu_ic_* fields form three runs of three: 0x7f0801ff to 0x7f080201, 0x7f080205
   * to 0x7f080207, and 0x7f080208 to 0x7f08020a. The values 0x7f080202 to 0x7f080204 between the
   * cancel and save runs have no field here, while the save and setting runs touch.
   */
  public static final int color_menu_ic_cancel = 0x7f0801ff;

  public static final int color_menu_ic_cancel_disable = 0x7f080200;

  public static final int color_menu_ic_cancel_normal = 0x7f080201;

  public static final int color_menu_ic_save = 0x7f080205;

  public static final int color_menu_ic_save_disable = 0x7f080206;

  public static final int color_menu_ic_save_normal = 0x7f080207;

  public static final int color_menu_ic_setting = 0x7f080208;

  public static final int color_menu_ic_setting_disable = 0x7f080209;

  public static final int color_menu_ic_setting_normal = 0x7f08020a;

  /**
   * common_word_item_bg is 0x7f080212 and contact_ic is 0x7f080220, a difference of 14 with
   * thirteen unnamed values between them.
   */
  public static final int common_word_item_bg = 0x7f080212;

  public static final int contact_ic = 0x7f080220;

  /**
   * This starts the largest gapless run. It goes from here, at 0x7f080222, to
   * coui_window_background_selector at 0x7f080355, which is 0x355 − 0x222 + 1 = 308 fields, each
   * one above the one before. 0x7f080221, just below this field, is unnamed.
   */
  public static final int coui_activity_content_foreground = 0x7f080222;

  public static final int coui_activity_title_bar = 0x7f080223;

  public static final int coui_alert_bottom_dialog_corner_button_background = 0x7f080224;

  public static final int coui_alert_dialog_button = 0x7f080225;

  public static final int coui_alert_dialog_item_background = 0x7f080226;

  public static final int coui_alertdialog_button_background = 0x7f080227;

  public static final int coui_alertdialog_button_disable = 0x7f080228;

  public static final int coui_alertdialog_button_normal = 0x7f080229;

  public static final int coui_alertdialog_button_pressed = 0x7f08022a;

  public static final int coui_alertdialog_content_background = 0x7f08022b;

  public static final int coui_alertdialog_content_full_background = 0x7f08022c;

  public static final int coui_alertdialog_list_area = 0x7f08022d;

  public static final int coui_alertdialog_title_bar = 0x7f08022e;

  public static final int coui_app_expander_close = 0x7f08022f;

  public static final int coui_app_expander_close_default = 0x7f080230;

  public static final int coui_app_expander_open = 0x7f080231;

  public static final int coui_app_expander_open_default = 0x7f080232;

  public static final int coui_back_arrow = 0x7f080233;

  public static final int coui_back_arrow_disabled = 0x7f080234;

  public static final int coui_back_arrow_inverse_normal = 0x7f080235;

  public static final int coui_back_arrow_inverse_pressed = 0x7f080236;

  public static final int coui_back_arrow_inverse_selector = 0x7f080237;

  public static final int coui_back_arrow_normal = 0x7f080238;

  public static final int coui_back_arrow_pressed = 0x7f080239;

  /**
   * The four bottom alert dialog background fields alternate a plain and a _dark entry, landscape
   * then portrait, at 0x7f08023a to 0x7f08023d. The _dark entry is always the plain one plus one
   * only because the lines are interleaved this way.
   */
  public static final int coui_bottom_alert_dialog_bg_landscape = 0x7f08023a;

  public static final int coui_bottom_alert_dialog_bg_landscape_dark = 0x7f08023b;

  public static final int coui_bottom_alert_dialog_bg_portrait = 0x7f08023c;

  public static final int coui_bottom_alert_dialog_bg_portrait_dark = 0x7f08023d;

  public static final int coui_bottom_alert_dialog_bg_with_shadow = 0x7f08023e;

  public static final int coui_bottom_tool_navigation_item_bg = 0x7f08023f;

  public static final int coui_bottom_tool_navigation_item_bg_dark = 0x7f080240;

  public static final int coui_btn_check = 0x7f080241;

  public static final int coui_btn_check_mark = 0x7f080242;

  public static final int coui_btn_check_off_disabled = 0x7f080243;

  public static final int coui_btn_check_off_normal = 0x7f080244;

  public static final int coui_btn_check_on_disabled = 0x7f080245;

  public static final int coui_btn_check_on_normal = 0x7f080246;

  public static final int coui_btn_detail = 0x7f080247;

  public static final int coui_btn_dropdown = 0x7f080248;

  public static final int coui_btn_dropdown_disabled = 0x7f080249;

  public static final int coui_btn_dropdown_normal = 0x7f08024a;

  public static final int coui_btn_dropdown_pressed = 0x7f08024b;

  /**
   * The eye icon group covers 0x7f08024c to 0x7f08024f in off, off_anim, on, on_anim order. Each
   * static icon therefore sits one below its _anim partner.
   */
  public static final int coui_btn_eye_off = 0x7f08024c;

  public static final int coui_btn_eye_off_anim = 0x7f08024d;

  public static final int coui_btn_eye_on = 0x7f08024e;

  public static final int coui_btn_eye_on_anim = 0x7f08024f;

  public static final int coui_btn_large = 0x7f080250;

  public static final int coui_btn_large_light = 0x7f080251;

  public static final int coui_btn_next = 0x7f080252;

  public static final int coui_btn_next_disabled = 0x7f080253;

  public static final int coui_btn_next_focus = 0x7f080254;

  public static final int coui_btn_next_normal = 0x7f080255;

  public static final int coui_btn_next_pressed = 0x7f080256;

  public static final int coui_btn_part_check_on_disabled = 0x7f080257;

  public static final int coui_btn_part_check_on_normal = 0x7f080258;

  public static final int coui_btn_radio = 0x7f080259;

  public static final int coui_btn_radio_off = 0x7f08025a;

  public static final int coui_btn_radio_off_disabled = 0x7f08025b;

  /**
   * coui_btn_radio_off_to_on_animation is 0x7f08025c. Its reverse,
   * coui_btn_radio_on_to_off_animation, is three later at 0x7f08025f, with the radio_on fields
   * between them. The two animation ids are not adjacent, so code that pairs them has to name both
   * fields.
   */
  public static final int coui_btn_radio_off_to_on_animation = 0x7f08025c;

  public static final int coui_btn_radio_on = 0x7f08025d;

  public static final int coui_btn_radio_on_disabled = 0x7f08025e;

  public static final int coui_btn_radio_on_to_off_animation = 0x7f08025f;

  public static final int coui_btn_select = 0x7f080260;

  public static final int coui_btn_select_disable = 0x7f080261;

  public static final int coui_btn_select_normal = 0x7f080262;

  public static final int coui_btn_select_pressed = 0x7f080263;

  public static final int coui_btn_small = 0x7f080264;

  public static final int coui_btn_small_light = 0x7f080265;

  public static final int coui_btn_stress = 0x7f080266;

  public static final int coui_btn_stress_disabled = 0x7f080267;

  public static final int coui_btn_stress_normal = 0x7f080268;

  public static final int coui_btn_stress_pressed = 0x7f080269;

  public static final int coui_center_alert_dialog_bg_no_orientation = 0x7f08026a;

  public static final int coui_center_alert_dialog_bg_no_orientation_dark = 0x7f08026b;

  public static final int coui_center_alert_dialog_bg_with_shadow = 0x7f08026c;

  /**
   * The seven checkbox transition and state fields run from 0x7f08026d to 0x7f080273.
   * coui_checkbox_state sits at 0x7f080271 among the transition fields, because the order here is
   * by name, not by kind.
   */
  public static final int coui_checkbox_part_to_selected = 0x7f08026d;

  public static final int coui_checkbox_part_to_unselected = 0x7f08026e;

  public static final int coui_checkbox_selected_to_part = 0x7f08026f;

  public static final int coui_checkbox_selected_to_unselected = 0x7f080270;

  public static final int coui_checkbox_state = 0x7f080271;

  public static final int coui_checkbox_unselected_to_part = 0x7f080272;

  public static final int coui_checkbox_unselected_to_selected = 0x7f080273;

  public static final int coui_detail_floating_arrow_down = 0x7f080274;

  public static final int coui_detail_floating_arrow_up = 0x7f080275;

  public static final int coui_detail_floating_background = 0x7f080276;

  public static final int coui_divider_horizontal_default = 0x7f080277;

  public static final int coui_divider_horizontal_without_padding = 0x7f080278;

  public static final int coui_divider_preference_default = 0x7f080279;

  public static final int coui_divider_preference_group = 0x7f08027a;

  public static final int coui_edit_text_delete_icon_normal = 0x7f08027b;

  public static final int coui_edit_text_delete_icon_normal_dark = 0x7f08027c;

  public static final int coui_edit_text_delete_icon_pressed = 0x7f08027d;

  public static final int coui_edit_text_delete_icon_pressed_dark = 0x7f08027e;

  public static final int coui_edittext_background = 0x7f08027f;

  public static final int coui_edittext_default_background = 0x7f080280;

  public static final int coui_edittext_default_background_focus = 0x7f080281;

  public static final int coui_edittext_default_background_focus_tint = 0x7f080282;

  public static final int coui_edittext_default_background_normal = 0x7f080283;

  public static final int coui_edittext_password_icon = 0x7f080284;

  public static final int coui_edittext_warning_background = 0x7f080285;

  public static final int coui_edittext_warning_background_normal = 0x7f080286;

  public static final int coui_expander_group = 0x7f080287;

  public static final int coui_full_page_statement_privacy_icon = 0x7f080288;

  public static final int coui_grid_selector_background = 0x7f080289;

  public static final int coui_grid_selector_background_focus = 0x7f08028a;

  public static final int coui_grid_selector_background_pressed = 0x7f08028b;

  /**
   * This field, 0x7f08028c, comes just before the three install-load progress fields at 0x7f08028d
   * to 0x7f08028f. Its value is still part of the gapless coui_ run, which counts every field
   * regardless of purpose.
   */
  public static final int coui_ic_contact_picture = 0x7f08028c;

  public static final int coui_install_load_progress_circle_load = 0x7f08028d;

  public static final int coui_install_load_progress_circle_pause = 0x7f08028e;

  public static final int coui_install_load_progress_circle_reload = 0x7f08028f;

  public static final int coui_keyboard_view_top_close = 0x7f080290;

  public static final int coui_keyboard_view_top_close_normal = 0x7f080291;

  public static final int coui_keyboard_view_top_close_pressed = 0x7f080292;

  public static final int coui_keyboard_view_top_detail = 0x7f080293;

  public static final int coui_keyboard_view_top_detail_normal = 0x7f080294;

  public static final int coui_keyboard_view_top_detail_pressed = 0x7f080295;

  public static final int coui_keybord_view_top_bg = 0x7f080296;

  public static final int coui_like_icon = 0x7f080297;

  public static final int coui_like_icon_normal = 0x7f080298;

  public static final int coui_like_icon_pressed = 0x7f080299;

  public static final int coui_list_preference_bg = 0x7f08029a;

  public static final int coui_list_selector_background = 0x7f08029b;

  public static final int coui_list_selector_background_disabled = 0x7f08029c;

  public static final int coui_list_selector_background_transition = 0x7f08029d;

  public static final int coui_list_statusbar_bg = 0x7f08029e;

  public static final int coui_list_toolbar_bg = 0x7f08029f;

  public static final int coui_lock_pattern_inner_circle = 0x7f0802a0;

  public static final int coui_lock_pattern_outer_circle = 0x7f0802a1;

  public static final int coui_menu_background = 0x7f0802a2;

  public static final int coui_menu_dropdown_panel = 0x7f0802a3;

  public static final int coui_menu_ic_cancel = 0x7f0802a4;

  public static final int coui_menu_ic_checkbox = 0x7f0802a5;

  public static final int coui_menu_ic_checkbox_selected = 0x7f0802a6;

  public static final int coui_menu_ic_save = 0x7f0802a7;

  public static final int coui_navigation_popup_bg = 0x7f0802a8;

  public static final int coui_number_keyboard_blur_circle = 0x7f0802a9;

  public static final int coui_number_keyboard_delete = 0x7f0802aa;

  public static final int coui_number_keyboard_normal_circle = 0x7f0802ab;

  public static final int coui_page_indicator_dot = 0x7f0802ac;

  public static final int coui_page_indicator_dot_stroke = 0x7f0802ad;

  public static final int coui_panel_bg_with_shadow = 0x7f0802ae;

  public static final int coui_panel_bg_without_shadow = 0x7f0802af;

  public static final int coui_panel_drag_view = 0x7f0802b0;

  public static final int coui_panel_nine_patch_bg_with_shadow = 0x7f0802b1;

  public static final int coui_picker_full_bg = 0x7f0802b2;

  public static final int coui_popup_list_bottom_normal = 0x7f0802b3;

  public static final int coui_popup_list_bottom_pressed = 0x7f0802b4;

  public static final int coui_popup_list_bottom_selector = 0x7f0802b5;

  public static final int coui_popup_list_center_normal = 0x7f0802b6;

  public static final int coui_popup_list_center_pressed = 0x7f0802b7;

  public static final int coui_popup_list_center_selector = 0x7f0802b8;

  public static final int coui_popup_list_selector = 0x7f0802b9;

  public static final int coui_popup_list_top_normal = 0x7f0802ba;

  public static final int coui_popup_list_top_pressed = 0x7f0802bb;

  public static final int coui_popup_list_top_selector = 0x7f0802bc;

  public static final int coui_popup_list_window_bg = 0x7f0802bd;

  public static final int coui_popup_list_window_bg_dark = 0x7f0802be;

  public static final int coui_preference_bg_selector = 0x7f0802bf;

  public static final int coui_progress_horizontal = 0x7f0802c0;

  public static final int coui_progress_indeterminate_horizontal = 0x7f0802c1;

  /**
   * coui_progressbar_indeterminate1 to 3 are 0x7f0802c3, 0x7f0802c4 and 0x7f0802c5. Computing base
   * + i for i from 0 to 2 would reach them today, but only because these three literals happen to
   * be consecutive. Nothing in the class enforces that.
   */
  public static final int coui_progressbar_bg_full = 0x7f0802c2;

  public static final int coui_progressbar_indeterminate1 = 0x7f0802c3;

  public static final int coui_progressbar_indeterminate2 = 0x7f0802c4;

  public static final int coui_progressbar_indeterminate3 = 0x7f0802c5;

  public static final int coui_progressbar_progress_full = 0x7f0802c6;

  public static final int coui_rate_star_big_half = 0x7f0802c7;

  public static final int coui_rate_star_big_off = 0x7f0802c8;

  public static final int coui_rate_star_big_on = 0x7f0802c9;

  public static final int coui_rate_star_small_half = 0x7f0802ca;

  public static final int coui_rate_star_small_off = 0x7f0802cb;

  public static final int coui_rate_star_small_on = 0x7f0802cc;

  public static final int coui_ratingbar_drawable_big = 0x7f0802cd;

  public static final int coui_ratingbar_drawable_small = 0x7f0802ce;

  public static final int coui_rotate_expander = 0x7f0802cf;

  public static final int coui_round_image_view_shadow = 0x7f0802d0;

  public static final int coui_scrollbar_handle_horizontal = 0x7f0802d1;

  public static final int coui_scrollbar_handle_vertical = 0x7f0802d2;

  public static final int coui_scrollbar_handle_vertical_dark = 0x7f0802d3;

  public static final int coui_scrollbar_thumb = 0x7f0802d4;

  public static final int coui_search_clear_selector = 0x7f0802d5;

  public static final int coui_search_view_cursor = 0x7f0802d6;

  public static final int coui_search_view_icon = 0x7f0802d7;

  public static final int coui_searchview_cancel_button_bg = 0x7f0802d8;

  public static final int coui_searchview_corner_rect_bg = 0x7f0802d9;

  public static final int coui_searchview_edit_background = 0x7f0802da;

  public static final int coui_searchview_textfield_default = 0x7f0802db;

  public static final int coui_searchview_textfield_disable = 0x7f0802dc;

  public static final int coui_searchview_voice = 0x7f0802dd;

  public static final int coui_searchview_voice_normal = 0x7f0802de;

  public static final int coui_searchview_voice_pressed = 0x7f0802df;

  /**
   * The coui_security_password_* fields fill 0x7f0802e0 to 0x7f0802f6, which is 0x2f6 − 0x2e0 + 1
   * = 23 consecutive values. Adding or removing one of these lines would not shift the others,
   * because each number is spelled out.
   */
  public static final int coui_security_password_bg = 0x7f0802e0;

  public static final int coui_security_password_bg_dark = 0x7f0802e1;

  public static final int coui_security_password_end_key_bg = 0x7f0802e2;

  public static final int coui_security_password_end_key_default = 0x7f0802e3;

  public static final int coui_security_password_end_key_next = 0x7f0802e4;

  public static final int coui_security_password_end_key_normal = 0x7f0802e5;

  public static final int coui_security_password_end_key_pressed = 0x7f0802e6;

  public static final int coui_security_password_end_key_previous = 0x7f0802e7;

  public static final int coui_security_password_end_key_search = 0x7f0802e8;

  public static final int coui_security_password_key_normal = 0x7f0802e9;

  public static final int coui_security_password_key_pressed = 0x7f0802ea;

  public static final int coui_security_password_normal_key_bg = 0x7f0802eb;

  public static final int coui_security_password_popup_bg = 0x7f0802ec;

  public static final int coui_security_password_special_item_bg = 0x7f0802ed;

  public static final int coui_security_password_special_item_bg_dark = 0x7f0802ee;

  public static final int coui_security_password_special_key_bg = 0x7f0802ef;

  public static final int coui_security_password_special_key_bg_dark = 0x7f0802f0;

  public static final int coui_security_password_special_key_normal = 0x7f0802f1;

  public static final int coui_security_password_special_key_normal_dark = 0x7f0802f2;

  public static final int coui_security_password_special_key_pressed = 0x7f0802f3;

  public static final int coui_security_password_symbol_key_bg = 0x7f0802f4;

  public static final int coui_security_password_symbol_key_normal = 0x7f0802f5;

  public static final int coui_security_password_symbol_key_pressed = 0x7f0802f6;

  public static final int coui_seek_thumb = 0x7f0802f7;

  public static final int coui_seek_thumb_disable = 0x7f0802f8;

  public static final int coui_seek_thumb_normal = 0x7f0802f9;

  public static final int coui_shape_btn_check = 0x7f0802fa;

  public static final int coui_shape_btn_check_off_disabled = 0x7f0802fb;

  public static final int coui_shape_btn_check_off_normal = 0x7f0802fc;

  public static final int coui_shape_checkbox_part_to_unselected = 0x7f0802fd;

  public static final int coui_shape_checkbox_selected_to_unselected = 0x7f0802fe;

  public static final int coui_shape_checkbox_state = 0x7f0802ff;

  public static final int coui_shape_checkbox_unselected_to_part = 0x7f080300;

  public static final int coui_shape_checkbox_unselected_to_selected = 0x7f080301;

  /**
   * The four simple_lock rectangle icons are 0x7f080302 to 0x7f080305: filled, outlined, then the
   * transparent filled and outlined forms, each one above the previous.
   */
  public static final int coui_simple_lock_filled_rectangle_icon = 0x7f080302;

  public static final int coui_simple_lock_outlined_rectangle_icon = 0x7f080303;

  public static final int coui_simple_lock_transparent_filled_rectangle_icon = 0x7f080304;

  public static final int coui_simple_lock_transparent_outlined_rectangle_icon = 0x7f080305;

  public static final int coui_slide_copy_background = 0x7f080306;

  public static final int coui_slide_delete_background = 0x7f080307;

  public static final int coui_slide_rename_background = 0x7f080308;

  public static final int coui_slide_view_delete = 0x7f080309;

  public static final int coui_spinner_dropdown_background = 0x7f08030a;

  public static final int coui_spinner_dropdown_background_down = 0x7f08030b;

  public static final int coui_spinner_dropdown_background_up = 0x7f08030c;

  public static final int coui_spinner_rotate_icon = 0x7f08030d;

  public static final int coui_support_menu_item_cover = 0x7f08030e;

  /**
   * The coui_sym_keyboard_* fields run from 0x7f08030f to 0x7f080320, which is eighteen
   * consecutive values. Each key has a base, _normal and _pressed field, and shift carries extra
   * locked and shifted sets inside the same span.
   */
  public static final int coui_sym_keyboard_delete = 0x7f08030f;

  public static final int coui_sym_keyboard_delete_normal = 0x7f080310;

  public static final int coui_sym_keyboard_delete_pressed = 0x7f080311;

  public static final int coui_sym_keyboard_shift = 0x7f080312;

  public static final int coui_sym_keyboard_shift_locked = 0x7f080313;

  public static final int coui_sym_keyboard_shift_locked_normal = 0x7f080314;

  public static final int coui_sym_keyboard_shift_locked_pressed = 0x7f080315;

  public static final int coui_sym_keyboard_shift_normal = 0x7f080316;

  public static final int coui_sym_keyboard_shift_pressed = 0x7f080317;

  public static final int coui_sym_keyboard_shift_shifted = 0x7f080318;

  public static final int coui_sym_keyboard_shift_shifted_normal = 0x7f080319;

  public static final int coui_sym_keyboard_shift_shifted_pressed = 0x7f08031a;

  public static final int coui_sym_keyboard_small_space = 0x7f08031b;

  public static final int coui_sym_keyboard_small_space_normal = 0x7f08031c;

  public static final int coui_sym_keyboard_small_space_pressed = 0x7f08031d;

  public static final int coui_sym_keyboard_space = 0x7f08031e;

  public static final int coui_sym_keyboard_space_normal = 0x7f08031f;

  public static final int coui_sym_keyboard_space_pressed = 0x7f080320;

  public static final int coui_tab_navigation_view_bg = 0x7f080321;

  public static final int coui_tab_navigation_view_bg_dark = 0x7f080322;

  public static final int coui_tab_selected = 0x7f080323;

  public static final int coui_tablayout_bg = 0x7f080324;

  public static final int coui_tablayout_bg_dark = 0x7f080325;

  public static final int coui_text_cursor_default = 0x7f080326;

  public static final int coui_text_select_left_default = 0x7f080327;

  public static final int coui_text_select_left_tint = 0x7f080328;

  public static final int coui_text_select_middle_default = 0x7f080329;

  public static final int coui_text_select_middle_tint = 0x7f08032a;

  public static final int coui_text_select_right_default = 0x7f08032b;

  public static final int coui_text_select_right_tint = 0x7f08032c;

  public static final int coui_tool_navigation_view_bg = 0x7f08032d;

  public static final int coui_tool_navigation_view_bg_dark = 0x7f08032e;

  public static final int coui_tool_tips_arrow_down = 0x7f08032f;

  public static final int coui_tool_tips_arrow_down_dark = 0x7f080330;

  public static final int coui_tool_tips_arrow_left = 0x7f080331;

  public static final int coui_tool_tips_arrow_left_dark = 0x7f080332;

  public static final int coui_tool_tips_arrow_right = 0x7f080333;

  public static final int coui_tool_tips_arrow_right_dark = 0x7f080334;

  public static final int coui_tool_tips_arrow_up = 0x7f080335;

  public static final int coui_tool_tips_arrow_up_dark = 0x7f080336;

  public static final int coui_tool_tips_background = 0x7f080337;

  public static final int coui_tool_tips_background_dark = 0x7f080338;

  public static final int coui_tool_tips_icon = 0x7f080339;

  public static final int coui_toolbar_menu_bg = 0x7f08033a;

  public static final int coui_toolbar_menu_icon_more = 0x7f08033b;

  public static final int coui_toolbar_menu_icon_more_disable = 0x7f08033c;

  public static final int coui_toolbar_menu_icon_more_normal = 0x7f08033d;

  public static final int coui_toolbar_menu_icon_more_pressed = 0x7f08033e;

  public static final int coui_toolbar_text_menu_bg = 0x7f08033f;

  public static final int coui_touchsearch_collect_normal = 0x7f080340;

  public static final int coui_touchsearch_first_popup_bg = 0x7f080341;

  public static final int coui_touchsearch_point = 0x7f080342;

  public static final int coui_touchsearch_second_name_background = 0x7f080343;

  public static final int coui_touchsearch_second_name_bg = 0x7f080344;

  public static final int coui_unlock_keyboard_end_key_bg = 0x7f080345;

  public static final int coui_unlock_keyboard_end_key_normal = 0x7f080346;

  public static final int coui_unlock_keyboard_end_key_normal_pressed = 0x7f080347;

  public static final int coui_unlock_keyboard_key_bg = 0x7f080348;

  public static final int coui_unlock_keyboard_key_normal = 0x7f080349;

  public static final int coui_unlock_keyboard_key_normal_pressed = 0x7f08034a;

  public static final int coui_unlock_keyboard_popup_bg = 0x7f08034b;

  public static final int coui_unlock_keyboard_special_key_bg = 0x7f08034c;

  public static final int coui_unlock_keyboard_special_key_normal = 0x7f08034d;

  public static final int coui_unlock_keyboard_special_key_pressed = 0x7f08034e;

  public static final int coui_unlock_password_bg = 0x7f08034f;

  public static final int coui_unlock_password_special_item_bg = 0x7f080350;

  public static final int coui_unlock_password_symbol_key_bg = 0x7f080351;

  public static final int coui_unlock_password_symbol_key_normal = 0x7f080352;

  public static final int coui_unlock_password_symbol_key_pressed = 0x7f080353;

  public static final int coui_upload_or_dowload_default = 0x7f080354;

  /**
   * This is the last field of the coui_ run, at 0x7f080355. custom_dialog_background follows at
   * 0x7f08035e, a difference of 9, which leaves eight unnamed values, 0x7f080356 to 0x7f08035d.
   */
  public static final int coui_window_background_selector = 0x7f080355;

  /**
   * 0x7f08035f, between this field and custom_dialog_cancel at 0x7f080360, is unnamed. After that,
   * the custom_dialog_ and custom_symbol_ fields continue without a gap up to 0x7f08036e.
   */
  public static final int custom_dialog_background = 0x7f08035e;

  public static final int custom_dialog_cancel = 0x7f080360;

  public static final int custom_dialog_checkbox = 0x7f080361;

  public static final int custom_dialog_child_list_bg = 0x7f080362;

  public static final int custom_dialog_expandlist_arrow_down = 0x7f080363;

  public static final int custom_dialog_expandlist_arrow_up = 0x7f080364;

  public static final int custom_dialog_list_bg = 0x7f080365;

  public static final int custom_dialog_ok = 0x7f080366;

  public static final int custom_dialog_window = 0x7f080367;

  public static final int custom_symbol_btn = 0x7f080368;

  public static final int custom_symbol_button_normal = 0x7f080369;

  public static final int custom_symbol_button_pressed = 0x7f08036a;

  public static final int custom_symbol_edit_dialog_bg = 0x7f08036b;

  public static final int custom_symbol_edittext_bg_normal = 0x7f08036c;

  public static final int custom_symbol_edittext_bg_selected = 0x7f08036d;

  public static final int custom_symbol_edittext_bg_selector = 0x7f08036e;

  /**
   * def_logo is 0x7f08038d and the field before it is 0x7f08036e. 0x38d − 0x36e = 31, so thirty
   * values between them have no field in this class.
   */
  public static final int def_logo = 0x7f08038d;

  public static final int default_account_icon = 0x7f08038e;

  public static final int default_icon_custom_notification = 0x7f08038f;

  /**
   * The six design_ fields are consecutive, 0x7f080390 to 0x7f080395. They directly follow
   * def_logo, default_account_icon and default_icon_custom_notification at 0x7f08038d to
   * 0x7f08038f, so nine fields in a row have no gap.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080390;

  public static final int design_fab_background = 0x7f080391;

  public static final int design_ic_visibility = 0x7f080392;

  public static final int design_ic_visibility_off = 0x7f080393;

  public static final int design_password_eye = 0x7f080394;

  public static final int design_snackbar_background = 0x7f080395;

  public static final int dialog_bg_download_kuyin = 0x7f080397;

  /**
   * document is 0x7f08039e and download_progress_dialog is 0x7f0803ac, a difference of 14 with
   * thirteen unnamed values between them.
   */
  public static final int document = 0x7f08039e;

  public static final int download_progress_dialog = 0x7f0803ac;

  public static final int edit_text_normal = 0x7f0803b4;

  public static final int edit_text_pressed = 0x7f0803b5;

  public static final int editbox_on = 0x7f0803b7;

  public static final int emoji_preview_background = 0x7f0803bc;

  public static final int error_ic = 0x7f0803c6;

  /**
   * expression_loading_9 is 0x7f0803e6 and error_ic, just before it, is 0x7f0803c6. The difference
   * is 0x20 = 32, with thirty-one values unnamed between them.
   */
  public static final int expression_loading_9 = 0x7f0803e6;

  public static final int feedback_fetch_useful_selector = 0x7f0803f1;

  public static final int feedback_fetch_useless_selector = 0x7f0803f2;

  public static final int feitailang_logo = 0x7f0803f3;

  public static final int figi_wait_back = 0x7f0803f4;

  public static final int float_window_closed_ic = 0x7f080401;

  public static final int float_window_closed_ic_pressed = 0x7f080402;

  public static final int float_window_drawer_ic = 0x7f080403;

  public static final int float_window_drawer_ic_pressed = 0x7f080404;

  /**
   * Each float window icon is one below its _pressed partner: closed at 0x7f080401 and 0x7f080402,
   * drawer at 0x403 and 0x404, setting at 0x406 and 0x407. Setting starts after the unnamed
   * 0x7f080405, so the three base ids 0x401, 0x403 and 0x406 are not evenly spaced.
   */
  public static final int float_window_setting_ic = 0x7f080406;

  public static final int float_window_setting_ic_pressed = 0x7f080407;

  /**
   * The six flow_float_window_* button fields are consecutive, 0x7f08040c to 0x7f080411, with the
   * _bg field first in each group of three.
   */
  public static final int flow_float_window_charge_btn_bg = 0x7f08040c;

  public static final int flow_float_window_charge_btn_nor = 0x7f08040d;

  public static final int flow_float_window_charge_btn_pressed = 0x7f08040e;

  public static final int flow_float_window_more_btn_bg = 0x7f08040f;

  public static final int flow_float_window_more_btn_nor = 0x7f080410;

  public static final int flow_float_window_more_btn_pressed = 0x7f080411;

  public static final int flow_query_notificaition_pic_1 = 0x7f080412;

  public static final int flow_query_notificaition_pic_2 = 0x7f080413;

  /**
   * folder is 0x7f080414 and halftransparent is 0x7f080435. The difference is 33, so thirty-two
   * values between them have no field here.
   */
  public static final int folder = 0x7f080414;

  public static final int halftransparent = 0x7f080435;

  public static final int hcr_guide_next_step_icon = 0x7f08043d;

  public static final int hcr_view_know_btn = 0x7f080445;

  public static final int height_adjust_handle_bn_light = 0x7f080448;

  public static final int height_adjust_handle_bn_normal = 0x7f080449;

  public static final int ic_arrow_down_24dp = 0x7f080452;

  public static final int ic_back_nor = 0x7f080454;

  public static final int ic_checkbox = 0x7f080456;

  public static final int ic_checkbox_on = 0x7f080458;

  public static final int ic_checkbox_on_pressed = 0x7f080459;

  public static final int ic_checkbox_pressed = 0x7f08045a;

  public static final int ic_coui_btn_next_focus_title_normal = 0x7f08045d;

  public static final int ic_download_loading = 0x7f080461;

  public static final int ic_flow = 0x7f080469;

  public static final int ic_kuyin_logo = 0x7f08046d;

  public static final int ic_mtrl_checked_circle = 0x7f080471;

  public static final int ic_mtrl_chip_checked_black = 0x7f080472;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080473;

  public static final int ic_mtrl_chip_close_circle = 0x7f080474;

  public static final int ic_notify_refresh = 0x7f080476;

  public static final int ic_notify_setting = 0x7f080477;

  public static final int ic_pop_close = 0x7f08047a;

  public static final int ic_pop_close_pressed = 0x7f08047b;

  /**
   * The four pull fields are consecutive, 0x7f08047c to 0x7f08047f. ic_pullaway1 carries a digit
   * that its pressed partner ic_pullaway_pressed lacks, and the values stay adjacent anyway.
   */
  public static final int ic_pullaway1 = 0x7f08047c;

  public static final int ic_pullaway_pressed = 0x7f08047d;

  public static final int ic_pulldown = 0x7f08047e;

  public static final int ic_pulldown_pressed = 0x7f08047f;

  public static final int ic_search_clear_normal = 0x7f08048a;

  public static final int ic_search_clear_pressed = 0x7f08048b;

  public static final int ic_share_add = 0x7f08048c;

  public static final int icon_bg = 0x7f08049e;

  public static final int ifly_logo_ic = 0x7f0804a3;

  public static final int img_phrase_no_content_tip = 0x7f0804b0;

  /**
   * This is the third blank final. The static block assigns it 0x7f0804b1, just after
   * img_phrase_no_content_tip at 0x7f0804b0. Like app_icon and browser_ic it is an ordinary static
   * read, so javac cannot fold it into a case label or another constant expression. During a
   * circular class initialization, a read can still observe the default 0.
   */
  public static final int inner_app_window_placehodler;

  public static final int like_highlight_ic = 0x7f0804ce;

  public static final int like_normal_ic = 0x7f0804cf;

  public static final int line = 0x7f0804d0;

  /**
   * The seven material_ic_* fields are consecutive, 0x7f0804f8 to 0x7f0804fe. The next literal,
   * mmp_back_ic, is 0x7f080506, which leaves seven unnamed values.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0804f8;

  public static final int material_ic_clear_black_24dp = 0x7f0804f9;

  public static final int material_ic_edit_black_24dp = 0x7f0804fa;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0804fb;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0804fc;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0804fd;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0804fe;

  public static final int mmp_back_ic = 0x7f080506;

  public static final int mmp_close_btn = 0x7f080508;

  /**
   * The mtrl_ fields here are consecutive from 0x7f08050b to 0x7f080513. mmp_close_btn is just
   * below at 0x7f080508, so 0x7f080509 and 0x7f08050a are unnamed.
   */
  public static final int mtrl_dialog_background = 0x7f08050b;

  public static final int mtrl_dropdown_arrow = 0x7f08050c;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08050d;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08050e;

  public static final int mtrl_ic_cancel = 0x7f08050f;

  public static final int mtrl_ic_error = 0x7f080510;

  public static final int mtrl_popupmenu_background = 0x7f080511;

  public static final int mtrl_popupmenu_background_dark = 0x7f080512;

  public static final int mtrl_tabs_default_indicator = 0x7f080513;

  public static final int myprogressbar_style = 0x7f080517;

  public static final int navigation_empty_icon = 0x7f080518;

  /**
   * The notification_ and notify_ fields from here through notify_panel_notification_icon_bg are
   * eighteen consecutive values, 0x7f08051f to 0x7f080530.
   */
  public static final int notification_action_background = 0x7f08051f;

  public static final int notification_bg = 0x7f080520;

  public static final int notification_bg_low = 0x7f080521;

  public static final int notification_bg_low_normal = 0x7f080522;

  public static final int notification_bg_low_pressed = 0x7f080523;

  public static final int notification_bg_normal = 0x7f080524;

  public static final int notification_bg_normal_pressed = 0x7f080525;

  public static final int notification_icon_background = 0x7f080526;

  public static final int notification_template_icon_bg = 0x7f080527;

  public static final int notification_template_icon_low_bg = 0x7f080528;

  public static final int notification_tile_bg = 0x7f080529;

  public static final int notify_float_window_bg = 0x7f08052a;

  public static final int notify_float_window_image_view_selector = 0x7f08052b;

  public static final int notify_float_window_new_bg = 0x7f08052c;

  public static final int notify_float_window_separate_line = 0x7f08052d;

  public static final int notify_float_window_up_ic = 0x7f08052e;

  public static final int notify_float_window_up_pressed_ic = 0x7f08052f;

  public static final int notify_panel_notification_icon_bg = 0x7f080530;

  /**
   * op_operation is 0x7f080554. The field before it is 0x7f080530, a difference of 36, so
   * thirty-five values between them have no field here.
   */
  public static final int op_operation = 0x7f080554;

  public static final int pb_app_download = 0x7f08055a;

  public static final int phone_ic = 0x7f08055c;

  public static final int phrase_add_btn = 0x7f08055d;

  public static final int phrase_add_btn_bg_selector = 0x7f08055e;

  public static final int phrase_add_btn_oplus = 0x7f08055f;

  public static final int phrase_add_btn_pressed = 0x7f080560;

  public static final int phrase_add_btn_pressed_oplus = 0x7f080561;

  /**
   * 0x7f080562 is unnamed, between phrase_add_btn_pressed_oplus at 0x7f080561 and this field at
   * 0x7f080563. From here the phrase_ fields continue without a gap to phrase_top_ic_selector at
   * 0x7f080572.
   */
  public static final int phrase_del_ic = 0x7f080563;

  public static final int phrase_del_ic_pressed = 0x7f080564;

  public static final int phrase_delete_ic_selector = 0x7f080565;

  public static final int phrase_edit_ic = 0x7f080566;

  public static final int phrase_edit_ic_pressed = 0x7f080567;

  public static final int phrase_edit_ic_selector = 0x7f080568;

  public static final int phrase_emulation_rounded = 0x7f080569;

  public static final int phrase_look_ic = 0x7f08056a;

  public static final int phrase_look_ic_pressed = 0x7f08056b;

  public static final int phrase_look_ic_selector = 0x7f08056c;

  public static final int phrase_save_btn = 0x7f08056d;

  public static final int phrase_save_btn_pressed = 0x7f08056e;

  public static final int phrase_save_btn_selector = 0x7f08056f;

  public static final int phrase_top_ic = 0x7f080570;

  public static final int phrase_top_ic_pressed = 0x7f080571;

  public static final int phrase_top_ic_selector = 0x7f080572;

  public static final int plugin_btn = 0x7f080574;

  public static final int plugin_button_gry = 0x7f080575;

  public static final int plugin_desc = 0x7f080579;

  public static final int plugin_manager_btn = 0x7f080581;

  public static final int plugin_manager_btn_bg_ds = 0x7f080582;

  public static final int plugin_manager_btn_bg_nl = 0x7f080583;

  public static final int plugin_manager_btn_bg_pr = 0x7f080584;

  /**
   * plugin_off is 0x7f080585 and plugin_on is 0x7f080587, with 0x7f080586 unnamed. The pair is two
   * apart, unlike switch_off and switch_on further down, which are one apart.
   */
  public static final int plugin_off = 0x7f080585;

  public static final int plugin_on = 0x7f080587;

  public static final int plugin_open_normal = 0x7f080588;

  public static final int plugin_open_pressed = 0x7f080589;

  public static final int plugin_open_selector = 0x7f08058a;

  /**
   * The three plugin_update fields are consecutive, 0x7f080592 to 0x7f080594. They follow
   * plugin_open_selector at 0x7f08058a, so seven values are unnamed between them.
   */
  public static final int plugin_update = 0x7f080592;

  public static final int plugin_update_press = 0x7f080593;

  public static final int plugin_update_selector = 0x7f080594;

  public static final int pop_bg = 0x7f080596;

  public static final int pop_button_normal = 0x7f080598;

  public static final int pop_button_pressed = 0x7f080599;

  public static final int pop_close = 0x7f08059a;

  public static final int pop_down2 = 0x7f08059e;

  public static final int pop_down3 = 0x7f08059f;

  public static final int pop_up = 0x7f0805a2;

  public static final int preference_drawable = 0x7f0805a3;

  public static final int preference_list_divider_material = 0x7f0805a4;

  public static final int progress_bar_slider = 0x7f0805a6;

  public static final int progress_rotate = 0x7f0805a9;

  public static final int qrcode = 0x7f0805ae;

  public static final int radio_button_selector = 0x7f0805b1;

  public static final int recommended_text_ripple_bg = 0x7f0805b2;

  public static final int search_clear_icon_drawable = 0x7f0805bf;

  public static final int search_clear_icon_normal = 0x7f0805c0;

  public static final int search_clear_icon_pressed = 0x7f0805c1;

  public static final int search_linear_divider = 0x7f0805c6;

  public static final int search_tip_icon = 0x7f0805c9;

  public static final int seekbar_progress_bar_bg = 0x7f0805cd;

  public static final int seekbar_progress_bar_on = 0x7f0805ce;

  public static final int seekbar_style = 0x7f0805cf;

  public static final int selected_ic = 0x7f0805d0;

  /**
   * setting_hot_word_def_logo is 0x7f0805f9 and selected_ic is 0x7f0805d0. 0x5f9 − 0x5d0 = 41, so
   * forty values between them have no field here.
   */
  public static final int setting_hot_word_def_logo = 0x7f0805f9;

  public static final int setting_list_item_download_action_bg = 0x7f0805fe;

  public static final int setting_list_item_download_action_normal = 0x7f0805ff;

  public static final int setting_list_item_download_action_press = 0x7f080600;

  public static final int setting_list_item_normal = 0x7f080601;

  public static final int setting_list_item_press = 0x7f080602;

  public static final int setting_listview_item = 0x7f080604;

  public static final int setting_listview_separate_ic = 0x7f080605;

  public static final int setting_listview_separate_repeat = 0x7f080606;

  public static final int setting_main_tab_pressed = 0x7f080607;

  public static final int setting_round_rect_bn_bg = 0x7f080609;

  public static final int setting_share_separate_ic = 0x7f080610;

  public static final int setting_share_separate_repeat = 0x7f080611;

  public static final int setting_skin_back_bn = 0x7f080612;

  public static final int setting_skin_reload_bn = 0x7f080619;

  public static final int setting_sub_tab_bg_new = 0x7f08061b;

  /**
   * setting_tab_more_xpreference_bg is 0x7f08062f, and the field before it is 0x7f08061b. The
   * difference is 0x14 = 20, with nineteen unnamed values between them.
   */
  public static final int setting_tab_more_xpreference_bg = 0x7f08062f;

  public static final int setting_tab_skin_load_error = 0x7f080635;

  public static final int setting_tab_skin_load_error_normal = 0x7f080636;

  public static final int setting_tab_skin_load_error_pressed = 0x7f080637;

  /**
   * The four theme detail fields are consecutive, 0x7f080639 to 0x7f08063c, in the order back,
   * back_light, reload, reload_light. Each _light entry is therefore its base plus one, but only
   * because of this line order.
   */
  public static final int setting_theme_detail_back_img = 0x7f080639;

  public static final int setting_theme_detail_back_img_light = 0x7f08063a;

  public static final int setting_theme_detail_reload_img = 0x7f08063b;

  public static final int setting_theme_detail_reload_img_light = 0x7f08063c;

  public static final int setting_title_ic = 0x7f080641;

  public static final int shape_snackbar_background = 0x7f080648;

  public static final int share_current_window_ic = 0x7f08064a;

  public static final int share_ic_more = 0x7f08064c;

  public static final int share_ic_qq_favoriate = 0x7f08064e;

  public static final int share_ic_qq_friend = 0x7f08064f;

  public static final int share_ic_time_line = 0x7f080650;

  public static final int share_ic_wechat_friend = 0x7f080651;

  public static final int share_ic_weibo = 0x7f080652;

  public static final int share_to_friend = 0x7f080653;

  public static final int share_to_time_line_icon = 0x7f080654;

  public static final int skin_color_button = 0x7f08065b;

  public static final int skin_try_btn_bg_hui = 0x7f080665;

  public static final int skin_try_btn_bg_nl = 0x7f080666;

  public static final int skin_try_btn_bg_pr = 0x7f080667;

  /**
   * speech_setting_pop is 0x7f08067e and skin_try_btn_bg_pr is 0x7f080667. The difference is 0x17
   * = 23, so twenty-two values between them are unnamed.
   */
  public static final int speech_setting_pop = 0x7f08067e;

  public static final int splashscreen = 0x7f080685;

  public static final int statement_bg = 0x7f080688;

  public static final int statement_button_bg = 0x7f080689;

  public static final int storage_ic = 0x7f08068a;

  public static final int superscript_bg = 0x7f08068d;

  public static final int switch_loading = 0x7f08068e;

  /**
   * switch_off is 0x7f08068f and switch_on is 0x7f080690, one apart. The four switch_themed_
   * fields follow at 0x7f080691 to 0x7f080694.
   */
  public static final int switch_off = 0x7f08068f;

  public static final int switch_on = 0x7f080690;

  public static final int switch_themed_checked_drawable = 0x7f080691;

  public static final int switch_themed_loading_checked_background = 0x7f080692;

  public static final int switch_themed_loading_unchecked_background = 0x7f080693;

  public static final int switch_themed_unchecked_drawable = 0x7f080694;

  public static final int test_custom_background = 0x7f08069b;

  public static final int tooltip_frame_dark = 0x7f0806a5;

  public static final int tooltip_frame_light = 0x7f0806a6;

  public static final int translucent = 0x7f0806aa;

  public static final int transparent = 0x7f0806ab;

  public static final int unlike_highlight_ic = 0x7f0806ac;

  public static final int unlike_normal_ic = 0x7f0806ad;

  public static final int user_phrase_group_bg_selector = 0x7f0806b1;

  public static final int userphrase_arrow_down = 0x7f0806b9;

  public static final int userphrase_btn_nor = 0x7f0806ba;

  public static final int userphrase_btn_press = 0x7f0806bb;

  public static final int userphrase_btn_status = 0x7f0806bc;

  public static final int userphrase_checkbox_status = 0x7f0806be;

  public static final int userphrase_edittext_bg = 0x7f0806bf;

  public static final int userphrase_ic_next = 0x7f0806c0;

  public static final int userphrase_listview_divider = 0x7f0806c1;

  /**
   * userphrase_save_btn_text_color is 0x7f0806c5 and the field before it is 0x7f0806c1, which
   * leaves three unnamed values, 0x7f0806c2 to 0x7f0806c4.
   */
  public static final int userphrase_save_btn_text_color = 0x7f0806c5;

  public static final int userphrase_title_back_nor = 0x7f0806c6;

  public static final int wizard_blue_button = 0x7f0806d4;

  public static final int wizard_blue_button_arrow = 0x7f0806d5;

  public static final int wizard_btn_text = 0x7f0806d6;

  public static final int wizard_button_activated = 0x7f0806d7;

  public static final int wizard_button_activated_pressed = 0x7f0806d8;

  public static final int wizard_button_grey = 0x7f0806d9;

  public static final int wizard_custom_toast_bg = 0x7f0806da;

  public static final int wizard_ic_arrow = 0x7f0806db;

  public static final int wizard_ic_slected = 0x7f0806dc;

  public static final int wizard_ifly_logo = 0x7f0806dd;

  public static final int wizard_text_common = 0x7f0806e0;

  public static final int wizard_text_down = 0x7f0806e1;

  public static final int wizard_text_pressed = 0x7f0806e2;

  public static final int wizard_view_button_bg = 0x7f0806e3;

  public static final int words_bg = 0x7f0806e6;

  public static final int wx_guide_add_ic = 0x7f0806e8;

  /**
   * This is the highest literal id, 0x7f0806e9. From 0x7f0800fa up to here there are 0x6e9 − 0xfa
   * + 1 = 1520 numbers. The 726 literal fields and the 3 static-block fields name 729 of them.
   * Every value is below 0x80000000, so each is a positive int, and signed comparison orders them
   * the same way unsigned comparison would.
   */
  public static final int wx_guide_content_bg = 0x7f0806e9;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs when DrawableRes is initialized. The literal fields are already fixed at compile time,
    // and this block comes before the R.drawable-backed fields, which are then set in textual
    // order. Each blank final has to be definitely assigned exactly once here. Removing one of
    // these three lines, or assigning a field twice, stops the class from compiling.
    app_icon = 0x7f080164;
    // 0x7f08019f is one above bottom_logo at 0x7f08019e, so browser_ic stays above the field
    // listed before it.
    browser_ic = 0x7f08019f;
    // 0x7f0804b1 is one past img_phrase_no_content_tip. The next literal, like_highlight_ic at
    // 0x7f0804ce, is 0x1d = 29 higher, which leaves 28 unnamed values after this one.
    inner_app_window_placehodler = 0x7f0804b1;
  }

  // Read by code but missing from the ids above: named through R, no number made up.
  public static final int account_error = R.drawable.account_error;
  /**
   * Each field from here on is set, in textual order after the static block, from the same-named
   * R.drawable field. Whether it counts as a constant variable follows that source: only if
   * R.drawable.account_running is a final int with a constant initializer is this field inlined
   * into callers. Otherwise its value is read when DrawableRes initializes.
   */
  public static final int account_running = R.drawable.account_running;
  public static final int app_download_progress_bar_drawable = R.drawable.app_download_progress_bar_drawable;
  /**
   * Several fields in this group come as max and min pairs: cand_font_size, key_feedback_vibrate,
   * key_feedback_volume and key_font_size. Their values come from R.drawable, so the adjacency and
   * ordering seen among the literal fields above cannot be assumed for them.
   */
  public static final int cand_font_size_max = R.drawable.cand_font_size_max;
  public static final int cand_font_size_min = R.drawable.cand_font_size_min;
  public static final int corner_line_style = R.drawable.corner_line_style;
  public static final int face = R.drawable.face;
  public static final int ic_new_version = R.drawable.ic_new_version;
  public static final int ic_recommendclassdict = R.drawable.ic_recommendclassdict;
  public static final int image_grey = R.drawable.image_grey;
  public static final int key_feedback_vibrate_max = R.drawable.key_feedback_vibrate_max;
  public static final int key_feedback_vibrate_min = R.drawable.key_feedback_vibrate_min;
  public static final int key_feedback_volume_max = R.drawable.key_feedback_volume_max;
  public static final int key_feedback_volume_min = R.drawable.key_feedback_volume_min;
  public static final int key_font_size_max = R.drawable.key_font_size_max;
  public static final int key_font_size_min = R.drawable.key_font_size_min;
  /**
   * mark and mark_on are copied separately. Any relation between their values, such as one being
   * the other plus one, depends only on what R.drawable holds.
   */
  public static final int mark = R.drawable.mark;
  public static final int mark_on = R.drawable.mark_on;
  public static final int pb_color_picker = R.drawable.pb_color_picker;
  public static final int setting_app_fpage_download_btn = R.drawable.setting_app_fpage_download_btn;
  public static final int setting_app_recommend_open_btn = R.drawable.setting_app_recommend_open_btn;
  public static final int setting_app_recommend_retry_btn = R.drawable.setting_app_recommend_retry_btn;
  public static final int setting_app_recommend_sel_hl = R.drawable.setting_app_recommend_sel_hl;
  public static final int setting_app_recommend_sel_nor = R.drawable.setting_app_recommend_sel_nor;
  /**
   * style_1_ic and style_2_ic are independent copies. The digit in each name plays no part in
   * computing its value.
   */
  public static final int style_1_ic = R.drawable.style_1_ic;
  public static final int style_2_ic = R.drawable.style_2_ic;
  public static final int text_color_seekbar = R.drawable.text_color_seekbar;
  /**
   * This is the last field initialized. Once this assignment completes, every field of DrawableRes
   * holds its final value. As static finals they cannot be reassigned afterwards, so every reader
   * sees the same numbers for as long as the class stays loaded.
   */
  public static final int write_stroke_black = R.drawable.write_stroke_black;
}
