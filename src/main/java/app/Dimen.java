package app;

/**
 * Contains resource IDs of type dimen.
 */
public final class Dimen {

  /** Constant from resource "abc_action_bar_content_inset_material" of type dimen. */
  public static final int abc_action_bar_content_inset_material = 2131165276;

  /** Constant from resource "abc_action_bar_content_inset_with_nav" of type dimen. */
  public static final int abc_action_bar_content_inset_with_nav = 2131165277;

  /** Constant from resource "abc_action_bar_default_height_material" of type dimen. */
  public static final int abc_action_bar_default_height_material = 2131165278;

  /** Constant from resource "abc_action_bar_default_padding_end_material" of type dimen. */
  public static final int abc_action_bar_default_padding_end_material = 2131165279;

  /** Constant from resource "abc_action_bar_default_padding_start_material" of type dimen. */
  public static final int abc_action_bar_default_padding_start_material = 2131165280;

  /** Constant from resource "abc_action_bar_elevation_material" of type dimen. */
  public static final int abc_action_bar_elevation_material = 2131165281;

  /** Constant from resource "abc_action_bar_icon_vertical_padding_material" of type dimen. */
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165282;

  /** Constant from resource "abc_action_bar_overflow_padding_end_material" of type dimen. */
  public static final int abc_action_bar_overflow_padding_end_material = 2131165283;

  /** Constant from resource "abc_action_bar_overflow_padding_start_material" of type dimen. */
  public static final int abc_action_bar_overflow_padding_start_material = 2131165284;

  /** Constant from resource "abc_action_bar_stacked_max_height" of type dimen. */
  public static final int abc_action_bar_stacked_max_height = 2131165285;

  /** Constant from resource "abc_action_bar_stacked_tab_max_width" of type dimen. */
  public static final int abc_action_bar_stacked_tab_max_width = 2131165286;

  /** Constant from resource "abc_action_bar_subtitle_bottom_margin_material" of type dimen. */
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165287;

  /** Constant from resource "abc_action_bar_subtitle_top_margin_material" of type dimen. */
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165288;

  /** Constant from resource "abc_action_button_min_height_material" of type dimen. */
  public static final int abc_action_button_min_height_material = 2131165289;

  /** Constant from resource "abc_action_button_min_width_material" of type dimen. */
  public static final int abc_action_button_min_width_material = 2131165290;

  /** Constant from resource "abc_action_button_min_width_overflow_material" of type dimen. */
  public static final int abc_action_button_min_width_overflow_material = 2131165291;

  /** Constant from resource "abc_alert_dialog_button_bar_height" of type dimen. */
  public static final int abc_alert_dialog_button_bar_height = 2131165292;

  /** Constant from resource "abc_alert_dialog_button_dimen" of type dimen. */
  public static final int abc_alert_dialog_button_dimen = 2131165293;

  /** Constant from resource "abc_button_inset_horizontal_material" of type dimen. */
  public static final int abc_button_inset_horizontal_material = 2131165294;

  /** Constant from resource "abc_button_inset_vertical_material" of type dimen. */
  public static final int abc_button_inset_vertical_material = 2131165295;

  /** Constant from resource "abc_button_padding_horizontal_material" of type dimen. */
  public static final int abc_button_padding_horizontal_material = 2131165296;

  /** Constant from resource "abc_button_padding_vertical_material" of type dimen. */
  public static final int abc_button_padding_vertical_material = 2131165297;

  /** Constant from resource "abc_cascading_menus_min_smallest_width" of type dimen. */
  public static final int abc_cascading_menus_min_smallest_width = 2131165298;

  /** Constant from resource "abc_config_prefDialogWidth" of type dimen. */
  public static final int abc_config_prefDialogWidth = 2131165299;

  /** Constant from resource "abc_control_corner_material" of type dimen. */
  public static final int abc_control_corner_material = 2131165300;

  /** Constant from resource "abc_control_inset_material" of type dimen. */
  public static final int abc_control_inset_material = 2131165301;

  /** Constant from resource "abc_control_padding_material" of type dimen. */
  public static final int abc_control_padding_material = 2131165302;

  /** Constant from resource "abc_dialog_corner_radius_material" of type dimen. */
  public static final int abc_dialog_corner_radius_material = 2131165303;

  /** Constant from resource "abc_dialog_fixed_height_major" of type dimen. */
  public static final int abc_dialog_fixed_height_major = 2131165304;

  /** Constant from resource "abc_dialog_fixed_height_minor" of type dimen. */
  public static final int abc_dialog_fixed_height_minor = 2131165305;

  /** Constant from resource "abc_dialog_fixed_width_major" of type dimen. */
  public static final int abc_dialog_fixed_width_major = 2131165306;

  /** Constant from resource "abc_dialog_fixed_width_minor" of type dimen. */
  public static final int abc_dialog_fixed_width_minor = 2131165307;

  /** Constant from resource "abc_dialog_list_padding_bottom_no_buttons" of type dimen. */
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165308;

  /** Constant from resource "abc_dialog_list_padding_top_no_title" of type dimen. */
  public static final int abc_dialog_list_padding_top_no_title = 2131165309;

  /** Constant from resource "abc_dialog_min_width_major" of type dimen. */
  public static final int abc_dialog_min_width_major = 2131165310;

  /** Constant from resource "abc_dialog_min_width_minor" of type dimen. */
  public static final int abc_dialog_min_width_minor = 2131165311;

  /** Constant from resource "abc_dialog_padding_material" of type dimen. */
  public static final int abc_dialog_padding_material = 2131165312;

  /** Constant from resource "abc_dialog_padding_top_material" of type dimen. */
  public static final int abc_dialog_padding_top_material = 2131165313;

  /** Constant from resource "abc_dialog_title_divider_material" of type dimen. */
  public static final int abc_dialog_title_divider_material = 2131165314;

  /** Constant from resource "abc_disabled_alpha_material_dark" of type dimen. */
  public static final int abc_disabled_alpha_material_dark = 2131165315;

  /** Constant from resource "abc_disabled_alpha_material_light" of type dimen. */
  public static final int abc_disabled_alpha_material_light = 2131165316;

  /** Constant from resource "abc_dropdownitem_icon_width" of type dimen. */
  public static final int abc_dropdownitem_icon_width = 2131165317;

  /** Constant from resource "abc_dropdownitem_text_padding_left" of type dimen. */
  public static final int abc_dropdownitem_text_padding_left = 2131165318;

  /** Constant from resource "abc_dropdownitem_text_padding_right" of type dimen. */
  public static final int abc_dropdownitem_text_padding_right = 2131165319;

  /** Constant from resource "abc_edit_text_inset_bottom_material" of type dimen. */
  public static final int abc_edit_text_inset_bottom_material = 2131165320;

  /** Constant from resource "abc_edit_text_inset_horizontal_material" of type dimen. */
  public static final int abc_edit_text_inset_horizontal_material = 2131165321;

  /** Constant from resource "abc_edit_text_inset_top_material" of type dimen. */
  public static final int abc_edit_text_inset_top_material = 2131165322;

  /** Constant from resource "abc_floating_window_z" of type dimen. */
  public static final int abc_floating_window_z = 2131165323;

  /** Constant from resource "abc_list_item_height_large_material" of type dimen. */
  public static final int abc_list_item_height_large_material = 2131165324;

  /** Constant from resource "abc_list_item_height_material" of type dimen. */
  public static final int abc_list_item_height_material = 2131165325;

  /** Constant from resource "abc_list_item_height_small_material" of type dimen. */
  public static final int abc_list_item_height_small_material = 2131165326;

  /** Constant from resource "abc_list_item_padding_horizontal_material" of type dimen. */
  public static final int abc_list_item_padding_horizontal_material = 2131165327;

  /** Constant from resource "abc_panel_menu_list_width" of type dimen. */
  public static final int abc_panel_menu_list_width = 2131165328;

  /** Constant from resource "abc_progress_bar_height_material" of type dimen. */
  public static final int abc_progress_bar_height_material = 2131165329;

  /** Constant from resource "abc_search_view_preferred_height" of type dimen. */
  public static final int abc_search_view_preferred_height = 2131165330;

  /** Constant from resource "abc_search_view_preferred_width" of type dimen. */
  public static final int abc_search_view_preferred_width = 2131165331;

  /** Constant from resource "abc_seekbar_track_background_height_material" of type dimen. */
  public static final int abc_seekbar_track_background_height_material = 2131165332;

  /** Constant from resource "abc_seekbar_track_progress_height_material" of type dimen. */
  public static final int abc_seekbar_track_progress_height_material = 2131165333;

  /** Constant from resource "abc_select_dialog_padding_start_material" of type dimen. */
  public static final int abc_select_dialog_padding_start_material = 2131165334;

  /** Constant from resource "abc_switch_padding" of type dimen. */
  public static final int abc_switch_padding = 2131165335;

  /** Constant from resource "abc_text_size_body_1_material" of type dimen. */
  public static final int abc_text_size_body_1_material = 2131165336;

  /** Constant from resource "abc_text_size_body_2_material" of type dimen. */
  public static final int abc_text_size_body_2_material = 2131165337;

  /** Constant from resource "abc_text_size_button_material" of type dimen. */
  public static final int abc_text_size_button_material = 2131165338;

  /** Constant from resource "abc_text_size_caption_material" of type dimen. */
  public static final int abc_text_size_caption_material = 2131165339;

  /** Constant from resource "abc_text_size_display_1_material" of type dimen. */
  public static final int abc_text_size_display_1_material = 2131165340;

  /** Constant from resource "abc_text_size_display_2_material" of type dimen. */
  public static final int abc_text_size_display_2_material = 2131165341;

  /** Constant from resource "abc_text_size_display_3_material" of type dimen. */
  public static final int abc_text_size_display_3_material = 2131165342;

  /** Constant from resource "abc_text_size_display_4_material" of type dimen. */
  public static final int abc_text_size_display_4_material = 2131165343;

  /** Constant from resource "abc_text_size_headline_material" of type dimen. */
  public static final int abc_text_size_headline_material = 2131165344;

  /** Constant from resource "abc_text_size_large_material" of type dimen. */
  public static final int abc_text_size_large_material = 2131165345;

  /** Constant from resource "abc_text_size_medium_material" of type dimen. */
  public static final int abc_text_size_medium_material = 2131165346;

  /** Constant from resource "abc_text_size_menu_header_material" of type dimen. */
  public static final int abc_text_size_menu_header_material = 2131165347;

  /** Constant from resource "abc_text_size_menu_material" of type dimen. */
  public static final int abc_text_size_menu_material = 2131165348;

  /** Constant from resource "abc_text_size_small_material" of type dimen. */
  public static final int abc_text_size_small_material = 2131165349;

  /** Constant from resource "abc_text_size_subhead_material" of type dimen. */
  public static final int abc_text_size_subhead_material = 2131165350;

  /** Constant from resource "abc_text_size_subtitle_material_toolbar" of type dimen. */
  public static final int abc_text_size_subtitle_material_toolbar = 2131165351;

  /** Constant from resource "abc_text_size_title_material" of type dimen. */
  public static final int abc_text_size_title_material = 2131165352;

  /** Constant from resource "abc_text_size_title_material_toolbar" of type dimen. */
  public static final int abc_text_size_title_material_toolbar = 2131165353;

  /** Constant from resource "action_bar_size" of type dimen. */
  public static final int action_bar_size = 2131165354;

  /** Constant from resource "appcompat_dialog_background_inset" of type dimen. */
  public static final int appcompat_dialog_background_inset = 2131165375;

  /** Constant from resource "cardview_compat_inset_shadow" of type dimen. */
  public static final int cardview_compat_inset_shadow = 2131165392;

  /** Constant from resource "cardview_default_elevation" of type dimen. */
  public static final int cardview_default_elevation = 2131165393;

  /** Constant from resource "cardview_default_radius" of type dimen. */
  public static final int cardview_default_radius = 2131165394;

  /** Constant from resource "compat_button_inset_horizontal_material" of type dimen. */
  public static final int compat_button_inset_horizontal_material = 2131165401;

  /** Constant from resource "compat_button_inset_vertical_material" of type dimen. */
  public static final int compat_button_inset_vertical_material = 2131165402;

  /** Constant from resource "compat_button_padding_horizontal_material" of type dimen. */
  public static final int compat_button_padding_horizontal_material = 2131165403;

  /** Constant from resource "compat_button_padding_vertical_material" of type dimen. */
  public static final int compat_button_padding_vertical_material = 2131165404;

  /** Constant from resource "compat_control_corner_material" of type dimen. */
  public static final int compat_control_corner_material = 2131165405;

  /** Constant from resource "compat_notification_large_icon_max_height" of type dimen. */
  public static final int compat_notification_large_icon_max_height = 2131165406;

  /** Constant from resource "compat_notification_large_icon_max_width" of type dimen. */
  public static final int compat_notification_large_icon_max_width = 2131165407;

  /** Constant from resource "default_dimension" of type dimen. */
  public static final int default_dimension = 2131165878;

  /** Constant from resource "design_appbar_elevation" of type dimen. */
  public static final int design_appbar_elevation;

  /** Constant from resource "design_bottom_navigation_active_item_max_width" of type dimen. */
  public static final int design_bottom_navigation_active_item_max_width;

  /** Constant from resource "design_bottom_navigation_active_item_min_width" of type dimen. */
  public static final int design_bottom_navigation_active_item_min_width;

  /** Constant from resource "design_bottom_navigation_active_text_size" of type dimen. */
  public static final int design_bottom_navigation_active_text_size = 2131165884;

  /** Constant from resource "design_bottom_navigation_elevation" of type dimen. */
  public static final int design_bottom_navigation_elevation = 2131165885;

  /** Constant from resource "design_bottom_navigation_height" of type dimen. */
  public static final int design_bottom_navigation_height;

  /** Constant from resource "design_bottom_navigation_icon_size" of type dimen. */
  public static final int design_bottom_navigation_icon_size;

  /** Constant from resource "design_bottom_navigation_item_max_width" of type dimen. */
  public static final int design_bottom_navigation_item_max_width;

  /** Constant from resource "design_bottom_navigation_item_min_width" of type dimen. */
  public static final int design_bottom_navigation_item_min_width;

  /** Constant from resource "design_bottom_navigation_margin" of type dimen. */
  public static final int design_bottom_navigation_margin;

  /** Constant from resource "design_bottom_navigation_shadow_height" of type dimen. */
  public static final int design_bottom_navigation_shadow_height;

  /** Constant from resource "design_bottom_navigation_text_size" of type dimen. */
  public static final int design_bottom_navigation_text_size = 2131165892;

  /** Constant from resource "design_bottom_sheet_elevation" of type dimen. */
  public static final int design_bottom_sheet_elevation = 2131165893;

  /** Constant from resource "design_bottom_sheet_modal_elevation" of type dimen. */
  public static final int design_bottom_sheet_modal_elevation = 2131165894;

  /** Constant from resource "design_bottom_sheet_peek_height_min" of type dimen. */
  public static final int design_bottom_sheet_peek_height_min;

  /** Constant from resource "design_fab_border_width" of type dimen. */
  public static final int design_fab_border_width = 2131165896;

  /** Constant from resource "design_fab_elevation" of type dimen. */
  public static final int design_fab_elevation = 2131165897;

  /** Constant from resource "design_fab_image_size" of type dimen. */
  public static final int design_fab_image_size = 2131165898;

  /** Constant from resource "design_fab_size_mini" of type dimen. */
  public static final int design_fab_size_mini;

  /** Constant from resource "design_fab_size_normal" of type dimen. */
  public static final int design_fab_size_normal;

  /** Constant from resource "design_fab_translation_z_hovered_focused" of type dimen. */
  public static final int design_fab_translation_z_hovered_focused = 2131165901;

  /** Constant from resource "design_fab_translation_z_pressed" of type dimen. */
  public static final int design_fab_translation_z_pressed = 2131165902;

  /** Constant from resource "design_navigation_elevation" of type dimen. */
  public static final int design_navigation_elevation = 2131165903;

  /** Constant from resource "design_navigation_icon_padding" of type dimen. */
  public static final int design_navigation_icon_padding = 2131165904;

  /** Constant from resource "design_navigation_icon_size" of type dimen. */
  public static final int design_navigation_icon_size;

  /** Constant from resource "design_navigation_item_horizontal_padding" of type dimen. */
  public static final int design_navigation_item_horizontal_padding = 2131165906;

  /** Constant from resource "design_navigation_item_icon_padding" of type dimen. */
  public static final int design_navigation_item_icon_padding = 2131165907;

  /** Constant from resource "design_navigation_max_width" of type dimen. */
  public static final int design_navigation_max_width = 2131165908;

  /** Constant from resource "design_navigation_padding_bottom" of type dimen. */
  public static final int design_navigation_padding_bottom = 2131165909;

  /** Constant from resource "design_navigation_separator_vertical_padding" of type dimen. */
  public static final int design_navigation_separator_vertical_padding;

  /** Constant from resource "design_snackbar_action_inline_max_width" of type dimen. */
  public static final int design_snackbar_action_inline_max_width = 2131165911;

  /** Constant from resource "design_snackbar_action_text_color_alpha" of type dimen. */
  public static final int design_snackbar_action_text_color_alpha = 2131165912;

  /** Constant from resource "design_snackbar_background_corner_radius" of type dimen. */
  public static final int design_snackbar_background_corner_radius = 2131165913;

  /** Constant from resource "design_snackbar_elevation" of type dimen. */
  public static final int design_snackbar_elevation = 2131165914;

  /** Constant from resource "design_snackbar_extra_spacing_horizontal" of type dimen. */
  public static final int design_snackbar_extra_spacing_horizontal = 2131165915;

  /** Constant from resource "design_snackbar_max_width" of type dimen. */
  public static final int design_snackbar_max_width = 2131165916;

  /** Constant from resource "design_snackbar_min_width" of type dimen. */
  public static final int design_snackbar_min_width = 2131165917;

  /** Constant from resource "design_snackbar_padding_horizontal" of type dimen. */
  public static final int design_snackbar_padding_horizontal = 2131165918;

  /** Constant from resource "design_snackbar_padding_vertical" of type dimen. */
  public static final int design_snackbar_padding_vertical;

  /** Constant from resource "design_snackbar_padding_vertical_2lines" of type dimen. */
  public static final int design_snackbar_padding_vertical_2lines;

  /** Constant from resource "design_snackbar_text_size" of type dimen. */
  public static final int design_snackbar_text_size = 2131165921;

  /** Constant from resource "design_tab_max_width" of type dimen. */
  public static final int design_tab_max_width = 2131165922;

  /** Constant from resource "design_tab_scrollable_min_width" of type dimen. */
  public static final int design_tab_scrollable_min_width;

  /** Constant from resource "design_tab_text_size" of type dimen. */
  public static final int design_tab_text_size = 2131165924;

  /** Constant from resource "design_tab_text_size_2line" of type dimen. */
  public static final int design_tab_text_size_2line;

  /** Constant from resource "design_textinput_caption_translate_y" of type dimen. */
  public static final int design_textinput_caption_translate_y;

  /** Constant from resource "disabled_alpha_material_dark" of type dimen. */
  public static final int disabled_alpha_material_dark = 2131165931;

  /** Constant from resource "disabled_alpha_material_light" of type dimen. */
  public static final int disabled_alpha_material_light = 2131165932;

  /** Constant from resource "fastscroll_default_thickness" of type dimen. */
  public static final int fastscroll_default_thickness = 2131165963;

  /** Constant from resource "fastscroll_margin" of type dimen. */
  public static final int fastscroll_margin = 2131165964;

  /** Constant from resource "fastscroll_minimum_range" of type dimen. */
  public static final int fastscroll_minimum_range = 2131165965;

  /** Constant from resource "highlight_alpha_material_colored" of type dimen. */
  public static final int highlight_alpha_material_colored = 2131165971;

  /** Constant from resource "highlight_alpha_material_dark" of type dimen. */
  public static final int highlight_alpha_material_dark = 2131165972;

  /** Constant from resource "highlight_alpha_material_light" of type dimen. */
  public static final int highlight_alpha_material_light = 2131165973;

  /** Constant from resource "hint_alpha_material_dark" of type dimen. */
  public static final int hint_alpha_material_dark = 2131165974;

  /** Constant from resource "hint_alpha_material_light" of type dimen. */
  public static final int hint_alpha_material_light = 2131165975;

  /** Constant from resource "hint_pressed_alpha_material_dark" of type dimen. */
  public static final int hint_pressed_alpha_material_dark = 2131165976;

  /** Constant from resource "hint_pressed_alpha_material_light" of type dimen. */
  public static final int hint_pressed_alpha_material_light = 2131165977;

  /** Constant from resource "item_touch_helper_max_drag_scroll_per_frame" of type dimen. */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165979;

  /** Constant from resource "item_touch_helper_swipe_escape_max_velocity" of type dimen. */
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165980;

  /** Constant from resource "item_touch_helper_swipe_escape_velocity" of type dimen. */
  public static final int item_touch_helper_swipe_escape_velocity = 2131165981;

  /** Constant from resource "material_emphasis_disabled" of type dimen. */
  public static final int material_emphasis_disabled = 2131165987;

  /** Constant from resource "material_emphasis_high_type" of type dimen. */
  public static final int material_emphasis_high_type = 2131165988;

  /** Constant from resource "material_emphasis_medium" of type dimen. */
  public static final int material_emphasis_medium = 2131165989;

  /** Constant from resource "material_text_view_test_line_height" of type dimen. */
  public static final int material_text_view_test_line_height = 2131165990;

  /** Constant from resource "material_text_view_test_line_height_override" of type dimen. */
  public static final int material_text_view_test_line_height_override = 2131165991;

  /** Constant from resource "mtrl_alert_dialog_background_inset_bottom" of type dimen. */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131165997;

  /** Constant from resource "mtrl_alert_dialog_background_inset_end" of type dimen. */
  public static final int mtrl_alert_dialog_background_inset_end = 2131165998;

  /** Constant from resource "mtrl_alert_dialog_background_inset_start" of type dimen. */
  public static final int mtrl_alert_dialog_background_inset_start = 2131165999;

  /** Constant from resource "mtrl_alert_dialog_background_inset_top" of type dimen. */
  public static final int mtrl_alert_dialog_background_inset_top = 2131166000;

  /** Constant from resource "mtrl_alert_dialog_picker_background_inset" of type dimen. */
  public static final int mtrl_alert_dialog_picker_background_inset = 2131166001;

  /** Constant from resource "mtrl_badge_horizontal_edge_offset" of type dimen. */
  public static final int mtrl_badge_horizontal_edge_offset;

  /** Constant from resource "mtrl_badge_long_text_horizontal_padding" of type dimen. */
  public static final int mtrl_badge_long_text_horizontal_padding;

  /** Constant from resource "mtrl_badge_radius" of type dimen. */
  public static final int mtrl_badge_radius;

  /** Constant from resource "mtrl_badge_text_horizontal_edge_offset" of type dimen. */
  public static final int mtrl_badge_text_horizontal_edge_offset;

  /** Constant from resource "mtrl_badge_text_size" of type dimen. */
  public static final int mtrl_badge_text_size = 2131166006;

  /** Constant from resource "mtrl_badge_with_text_radius" of type dimen. */
  public static final int mtrl_badge_with_text_radius;

  /** Constant from resource "mtrl_bottomappbar_fabOffsetEndMode" of type dimen. */
  public static final int mtrl_bottomappbar_fabOffsetEndMode;

  /** Constant from resource "mtrl_bottomappbar_fab_bottom_margin" of type dimen. */
  public static final int mtrl_bottomappbar_fab_bottom_margin;

  /** Constant from resource "mtrl_bottomappbar_fab_cradle_margin" of type dimen. */
  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166010;

  /** Constant from resource "mtrl_bottomappbar_fab_cradle_rounded_corner_radius" of type dimen. */
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166011;

  /** Constant from resource "mtrl_bottomappbar_fab_cradle_vertical_offset" of type dimen. */
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166012;

  /** Constant from resource "mtrl_bottomappbar_height" of type dimen. */
  public static final int mtrl_bottomappbar_height = 2131166013;

  /** Constant from resource "mtrl_btn_corner_radius" of type dimen. */
  public static final int mtrl_btn_corner_radius = 2131166014;

  /** Constant from resource "mtrl_btn_dialog_btn_min_width" of type dimen. */
  public static final int mtrl_btn_dialog_btn_min_width = 2131166015;

  /** Constant from resource "mtrl_btn_disabled_elevation" of type dimen. */
  public static final int mtrl_btn_disabled_elevation = 2131166016;

  /** Constant from resource "mtrl_btn_disabled_z" of type dimen. */
  public static final int mtrl_btn_disabled_z = 2131166017;

  /** Constant from resource "mtrl_btn_elevation" of type dimen. */
  public static final int mtrl_btn_elevation = 2131166018;

  /** Constant from resource "mtrl_btn_focused_z" of type dimen. */
  public static final int mtrl_btn_focused_z = 2131166019;

  /** Constant from resource "mtrl_btn_hovered_z" of type dimen. */
  public static final int mtrl_btn_hovered_z = 2131166020;

  /** Constant from resource "mtrl_btn_icon_btn_padding_left" of type dimen. */
  public static final int mtrl_btn_icon_btn_padding_left = 2131166021;

  /** Constant from resource "mtrl_btn_icon_padding" of type dimen. */
  public static final int mtrl_btn_icon_padding = 2131166022;

  /** Constant from resource "mtrl_btn_inset" of type dimen. */
  public static final int mtrl_btn_inset = 2131166023;

  /** Constant from resource "mtrl_btn_letter_spacing" of type dimen. */
  public static final int mtrl_btn_letter_spacing = 2131166024;

  /** Constant from resource "mtrl_btn_padding_bottom" of type dimen. */
  public static final int mtrl_btn_padding_bottom = 2131166025;

  /** Constant from resource "mtrl_btn_padding_left" of type dimen. */
  public static final int mtrl_btn_padding_left = 2131166026;

  /** Constant from resource "mtrl_btn_padding_right" of type dimen. */
  public static final int mtrl_btn_padding_right = 2131166027;

  /** Constant from resource "mtrl_btn_padding_top" of type dimen. */
  public static final int mtrl_btn_padding_top = 2131166028;

  /** Constant from resource "mtrl_btn_pressed_z" of type dimen. */
  public static final int mtrl_btn_pressed_z = 2131166029;

  /** Constant from resource "mtrl_btn_stroke_size" of type dimen. */
  public static final int mtrl_btn_stroke_size = 2131166030;

  /** Constant from resource "mtrl_btn_text_btn_icon_padding" of type dimen. */
  public static final int mtrl_btn_text_btn_icon_padding = 2131166031;

  /** Constant from resource "mtrl_btn_text_btn_padding_left" of type dimen. */
  public static final int mtrl_btn_text_btn_padding_left = 2131166032;

  /** Constant from resource "mtrl_btn_text_btn_padding_right" of type dimen. */
  public static final int mtrl_btn_text_btn_padding_right = 2131166033;

  /** Constant from resource "mtrl_btn_text_size" of type dimen. */
  public static final int mtrl_btn_text_size = 2131166034;

  /** Constant from resource "mtrl_btn_z" of type dimen. */
  public static final int mtrl_btn_z = 2131166035;

  /** Constant from resource "mtrl_calendar_action_height" of type dimen. */
  public static final int mtrl_calendar_action_height = 2131166036;

  /** Constant from resource "mtrl_calendar_action_padding" of type dimen. */
  public static final int mtrl_calendar_action_padding = 2131166037;

  /** Constant from resource "mtrl_calendar_bottom_padding" of type dimen. */
  public static final int mtrl_calendar_bottom_padding;

  /** Constant from resource "mtrl_calendar_content_padding" of type dimen. */
  public static final int mtrl_calendar_content_padding;

  /** Constant from resource "mtrl_calendar_day_corner" of type dimen. */
  public static final int mtrl_calendar_day_corner = 2131166040;

  /** Constant from resource "mtrl_calendar_day_height" of type dimen. */
  public static final int mtrl_calendar_day_height;

  /** Constant from resource "mtrl_calendar_day_horizontal_padding" of type dimen. */
  public static final int mtrl_calendar_day_horizontal_padding = 2131166042;

  /** Constant from resource "mtrl_calendar_day_today_stroke" of type dimen. */
  public static final int mtrl_calendar_day_today_stroke = 2131166043;

  /** Constant from resource "mtrl_calendar_day_vertical_padding" of type dimen. */
  public static final int mtrl_calendar_day_vertical_padding = 2131166044;

  /** Constant from resource "mtrl_calendar_day_width" of type dimen. */
  public static final int mtrl_calendar_day_width;

  /** Constant from resource "mtrl_calendar_days_of_week_height" of type dimen. */
  public static final int mtrl_calendar_days_of_week_height;

  /** Constant from resource "mtrl_calendar_dialog_background_inset" of type dimen. */
  public static final int mtrl_calendar_dialog_background_inset;

  /** Constant from resource "mtrl_calendar_header_content_padding" of type dimen. */
  public static final int mtrl_calendar_header_content_padding = 2131166048;

  /** Constant from resource "mtrl_calendar_header_content_padding_fullscreen" of type dimen. */
  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166049;

  /** Constant from resource "mtrl_calendar_header_divider_thickness" of type dimen. */
  public static final int mtrl_calendar_header_divider_thickness = 2131166050;

  /** Constant from resource "mtrl_calendar_header_height" of type dimen. */
  public static final int mtrl_calendar_header_height = 2131166051;

  /** Constant from resource "mtrl_calendar_header_height_fullscreen" of type dimen. */
  public static final int mtrl_calendar_header_height_fullscreen = 2131166052;

  /** Constant from resource "mtrl_calendar_header_selection_line_height" of type dimen. */
  public static final int mtrl_calendar_header_selection_line_height = 2131166053;

  /** Constant from resource "mtrl_calendar_header_text_padding" of type dimen. */
  public static final int mtrl_calendar_header_text_padding = 2131166054;

  /** Constant from resource "mtrl_calendar_header_toggle_margin_bottom" of type dimen. */
  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166055;

  /** Constant from resource "mtrl_calendar_header_toggle_margin_top" of type dimen. */
  public static final int mtrl_calendar_header_toggle_margin_top = 2131166056;

  /** Constant from resource "mtrl_calendar_landscape_header_width" of type dimen. */
  public static final int mtrl_calendar_landscape_header_width = 2131166057;

  /** Constant from resource "mtrl_calendar_maximum_default_fullscreen_minor_axis" of type dimen. */
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166058;

  /** Constant from resource "mtrl_calendar_month_horizontal_padding" of type dimen. */
  public static final int mtrl_calendar_month_horizontal_padding;

  /** Constant from resource "mtrl_calendar_month_vertical_padding" of type dimen. */
  public static final int mtrl_calendar_month_vertical_padding;

  /** Constant from resource "mtrl_calendar_navigation_bottom_padding" of type dimen. */
  public static final int mtrl_calendar_navigation_bottom_padding;

  /** Constant from resource "mtrl_calendar_navigation_height" of type dimen. */
  public static final int mtrl_calendar_navigation_height;

  /** Constant from resource "mtrl_calendar_navigation_top_padding" of type dimen. */
  public static final int mtrl_calendar_navigation_top_padding;

  /** Constant from resource "mtrl_calendar_pre_l_text_clip_padding" of type dimen. */
  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166064;

  /** Constant from resource "mtrl_calendar_selection_baseline_to_top_fullscreen" of type dimen. */
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166065;

  /** Constant from resource "mtrl_calendar_selection_text_baseline_to_bottom" of type dimen. */
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166066;

  /** Constant from resource "mtrl_calendar_selection_text_baseline_to_bottom_fullscreen" of type dimen. */
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166067;

  /** Constant from resource "mtrl_calendar_selection_text_baseline_to_top" of type dimen. */
  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166068;

  /** Constant from resource "mtrl_calendar_text_input_padding_top" of type dimen. */
  public static final int mtrl_calendar_text_input_padding_top = 2131166069;

  /** Constant from resource "mtrl_calendar_title_baseline_to_top" of type dimen. */
  public static final int mtrl_calendar_title_baseline_to_top = 2131166070;

  /** Constant from resource "mtrl_calendar_title_baseline_to_top_fullscreen" of type dimen. */
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166071;

  /** Constant from resource "mtrl_calendar_year_corner" of type dimen. */
  public static final int mtrl_calendar_year_corner = 2131166072;

  /** Constant from resource "mtrl_calendar_year_height" of type dimen. */
  public static final int mtrl_calendar_year_height = 2131166073;

  /** Constant from resource "mtrl_calendar_year_horizontal_padding" of type dimen. */
  public static final int mtrl_calendar_year_horizontal_padding = 2131166074;

  /** Constant from resource "mtrl_calendar_year_vertical_padding" of type dimen. */
  public static final int mtrl_calendar_year_vertical_padding = 2131166075;

  /** Constant from resource "mtrl_calendar_year_width" of type dimen. */
  public static final int mtrl_calendar_year_width = 2131166076;

  /** Constant from resource "mtrl_card_checked_icon_margin" of type dimen. */
  public static final int mtrl_card_checked_icon_margin;

  /** Constant from resource "mtrl_card_checked_icon_size" of type dimen. */
  public static final int mtrl_card_checked_icon_size;

  /** Constant from resource "mtrl_card_corner_radius" of type dimen. */
  public static final int mtrl_card_corner_radius = 2131166079;

  /** Constant from resource "mtrl_card_dragged_z" of type dimen. */
  public static final int mtrl_card_dragged_z = 2131166080;

  /** Constant from resource "mtrl_card_elevation" of type dimen. */
  public static final int mtrl_card_elevation = 2131166081;

  /** Constant from resource "mtrl_card_spacing" of type dimen. */
  public static final int mtrl_card_spacing = 2131166082;

  /** Constant from resource "mtrl_chip_pressed_translation_z" of type dimen. */
  public static final int mtrl_chip_pressed_translation_z = 2131166083;

  /** Constant from resource "mtrl_chip_text_size" of type dimen. */
  public static final int mtrl_chip_text_size = 2131166084;

  /** Constant from resource "mtrl_edittext_rectangle_top_offset" of type dimen. */
  public static final int mtrl_edittext_rectangle_top_offset;

  /** Constant from resource "mtrl_exposed_dropdown_menu_popup_elevation" of type dimen. */
  public static final int mtrl_exposed_dropdown_menu_popup_elevation;

  /** Constant from resource "mtrl_exposed_dropdown_menu_popup_vertical_offset" of type dimen. */
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166087;

  /** Constant from resource "mtrl_exposed_dropdown_menu_popup_vertical_padding" of type dimen. */
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;

  /** Constant from resource "mtrl_extended_fab_bottom_padding" of type dimen. */
  public static final int mtrl_extended_fab_bottom_padding = 2131166089;

  /** Constant from resource "mtrl_extended_fab_corner_radius" of type dimen. */
  public static final int mtrl_extended_fab_corner_radius = 2131166090;

  /** Constant from resource "mtrl_extended_fab_disabled_elevation" of type dimen. */
  public static final int mtrl_extended_fab_disabled_elevation = 2131166091;

  /** Constant from resource "mtrl_extended_fab_disabled_translation_z" of type dimen. */
  public static final int mtrl_extended_fab_disabled_translation_z = 2131166092;

  /** Constant from resource "mtrl_extended_fab_elevation" of type dimen. */
  public static final int mtrl_extended_fab_elevation = 2131166093;

  /** Constant from resource "mtrl_extended_fab_end_padding" of type dimen. */
  public static final int mtrl_extended_fab_end_padding = 2131166094;

  /** Constant from resource "mtrl_extended_fab_end_padding_icon" of type dimen. */
  public static final int mtrl_extended_fab_end_padding_icon = 2131166095;

  /** Constant from resource "mtrl_extended_fab_icon_size" of type dimen. */
  public static final int mtrl_extended_fab_icon_size = 2131166096;

  /** Constant from resource "mtrl_extended_fab_icon_text_spacing" of type dimen. */
  public static final int mtrl_extended_fab_icon_text_spacing = 2131166097;

  /** Constant from resource "mtrl_extended_fab_min_height" of type dimen. */
  public static final int mtrl_extended_fab_min_height = 2131166098;

  /** Constant from resource "mtrl_extended_fab_min_width" of type dimen. */
  public static final int mtrl_extended_fab_min_width = 2131166099;

  /** Constant from resource "mtrl_extended_fab_start_padding" of type dimen. */
  public static final int mtrl_extended_fab_start_padding = 2131166100;

  /** Constant from resource "mtrl_extended_fab_start_padding_icon" of type dimen. */
  public static final int mtrl_extended_fab_start_padding_icon = 2131166101;

  /** Constant from resource "mtrl_extended_fab_top_padding" of type dimen. */
  public static final int mtrl_extended_fab_top_padding = 2131166102;

  /** Constant from resource "mtrl_extended_fab_translation_z_base" of type dimen. */
  public static final int mtrl_extended_fab_translation_z_base = 2131166103;

  /** Constant from resource "mtrl_extended_fab_translation_z_hovered_focused" of type dimen. */
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166104;

  /** Constant from resource "mtrl_extended_fab_translation_z_pressed" of type dimen. */
  public static final int mtrl_extended_fab_translation_z_pressed = 2131166105;

  /** Constant from resource "mtrl_fab_elevation" of type dimen. */
  public static final int mtrl_fab_elevation = 2131166106;

  /** Constant from resource "mtrl_fab_min_touch_target" of type dimen. */
  public static final int mtrl_fab_min_touch_target;

  /** Constant from resource "mtrl_fab_translation_z_hovered_focused" of type dimen. */
  public static final int mtrl_fab_translation_z_hovered_focused = 2131166108;

  /** Constant from resource "mtrl_fab_translation_z_pressed" of type dimen. */
  public static final int mtrl_fab_translation_z_pressed = 2131166109;

  /** Constant from resource "mtrl_high_ripple_default_alpha" of type dimen. */
  public static final int mtrl_high_ripple_default_alpha = 2131166110;

  /** Constant from resource "mtrl_high_ripple_focused_alpha" of type dimen. */
  public static final int mtrl_high_ripple_focused_alpha = 2131166111;

  /** Constant from resource "mtrl_high_ripple_hovered_alpha" of type dimen. */
  public static final int mtrl_high_ripple_hovered_alpha = 2131166112;

  /** Constant from resource "mtrl_high_ripple_pressed_alpha" of type dimen. */
  public static final int mtrl_high_ripple_pressed_alpha = 2131166113;

  /** Constant from resource "mtrl_large_touch_target" of type dimen. */
  public static final int mtrl_large_touch_target = 2131166114;

  /** Constant from resource "mtrl_low_ripple_default_alpha" of type dimen. */
  public static final int mtrl_low_ripple_default_alpha = 2131166115;

  /** Constant from resource "mtrl_low_ripple_focused_alpha" of type dimen. */
  public static final int mtrl_low_ripple_focused_alpha = 2131166116;

  /** Constant from resource "mtrl_low_ripple_hovered_alpha" of type dimen. */
  public static final int mtrl_low_ripple_hovered_alpha = 2131166117;

  /** Constant from resource "mtrl_low_ripple_pressed_alpha" of type dimen. */
  public static final int mtrl_low_ripple_pressed_alpha = 2131166118;

  /** Constant from resource "mtrl_min_touch_target_size" of type dimen. */
  public static final int mtrl_min_touch_target_size = 2131166119;

  /** Constant from resource "mtrl_navigation_elevation" of type dimen. */
  public static final int mtrl_navigation_elevation = 2131166120;

  /** Constant from resource "mtrl_navigation_item_horizontal_padding" of type dimen. */
  public static final int mtrl_navigation_item_horizontal_padding = 2131166121;

  /** Constant from resource "mtrl_navigation_item_icon_padding" of type dimen. */
  public static final int mtrl_navigation_item_icon_padding = 2131166122;

  /** Constant from resource "mtrl_navigation_item_icon_size" of type dimen. */
  public static final int mtrl_navigation_item_icon_size = 2131166123;

  /** Constant from resource "mtrl_navigation_item_shape_horizontal_margin" of type dimen. */
  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166124;

  /** Constant from resource "mtrl_navigation_item_shape_vertical_margin" of type dimen. */
  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166125;

  /** Constant from resource "mtrl_progress_circular_inset" of type dimen. */
  public static final int mtrl_progress_circular_inset;

  /** Constant from resource "mtrl_progress_circular_radius" of type dimen. */
  public static final int mtrl_progress_circular_radius;

  /** Constant from resource "mtrl_progress_indicator_width" of type dimen. */
  public static final int mtrl_progress_indicator_width;

  /** Constant from resource "mtrl_shape_corner_size_large_component" of type dimen. */
  public static final int mtrl_shape_corner_size_large_component = 2131166129;

  /** Constant from resource "mtrl_shape_corner_size_medium_component" of type dimen. */
  public static final int mtrl_shape_corner_size_medium_component = 2131166130;

  /** Constant from resource "mtrl_shape_corner_size_small_component" of type dimen. */
  public static final int mtrl_shape_corner_size_small_component;

  /** Constant from resource "mtrl_slider_halo_radius" of type dimen. */
  public static final int mtrl_slider_halo_radius = 2131166132;

  /** Constant from resource "mtrl_slider_label_padding" of type dimen. */
  public static final int mtrl_slider_label_padding;

  /** Constant from resource "mtrl_slider_label_radius" of type dimen. */
  public static final int mtrl_slider_label_radius = 2131166134;

  /** Constant from resource "mtrl_slider_label_square_side" of type dimen. */
  public static final int mtrl_slider_label_square_side = 2131166135;

  /** Constant from resource "mtrl_slider_thumb_elevation" of type dimen. */
  public static final int mtrl_slider_thumb_elevation = 2131166136;

  /** Constant from resource "mtrl_slider_thumb_radius" of type dimen. */
  public static final int mtrl_slider_thumb_radius = 2131166137;

  /** Constant from resource "mtrl_slider_track_height" of type dimen. */
  public static final int mtrl_slider_track_height = 2131166138;

  /** Constant from resource "mtrl_slider_track_side_padding" of type dimen. */
  public static final int mtrl_slider_track_side_padding;

  /** Constant from resource "mtrl_slider_track_top" of type dimen. */
  public static final int mtrl_slider_track_top;

  /** Constant from resource "mtrl_slider_widget_height" of type dimen. */
  public static final int mtrl_slider_widget_height;

  /** Constant from resource "mtrl_snackbar_action_text_color_alpha" of type dimen. */
  public static final int mtrl_snackbar_action_text_color_alpha = 2131166142;

  /** Constant from resource "mtrl_snackbar_background_corner_radius" of type dimen. */
  public static final int mtrl_snackbar_background_corner_radius;

  /** Constant from resource "mtrl_snackbar_background_overlay_color_alpha" of type dimen. */
  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166144;

  /** Constant from resource "mtrl_snackbar_margin" of type dimen. */
  public static final int mtrl_snackbar_margin = 2131166145;

  /** Constant from resource "mtrl_switch_thumb_elevation" of type dimen. */
  public static final int mtrl_switch_thumb_elevation;

  /** Constant from resource "mtrl_textinput_box_corner_radius_medium" of type dimen. */
  public static final int mtrl_textinput_box_corner_radius_medium = 2131166147;

  /** Constant from resource "mtrl_textinput_box_corner_radius_small" of type dimen. */
  public static final int mtrl_textinput_box_corner_radius_small = 2131166148;

  /** Constant from resource "mtrl_textinput_box_label_cutout_padding" of type dimen. */
  public static final int mtrl_textinput_box_label_cutout_padding;

  /** Constant from resource "mtrl_textinput_box_stroke_width_default" of type dimen. */
  public static final int mtrl_textinput_box_stroke_width_default;

  /** Constant from resource "mtrl_textinput_box_stroke_width_focused" of type dimen. */
  public static final int mtrl_textinput_box_stroke_width_focused;

  /** Constant from resource "mtrl_textinput_counter_margin_start" of type dimen. */
  public static final int mtrl_textinput_counter_margin_start;

  /** Constant from resource "mtrl_textinput_end_icon_margin_start" of type dimen. */
  public static final int mtrl_textinput_end_icon_margin_start = 2131166153;

  /** Constant from resource "mtrl_textinput_outline_box_expanded_padding" of type dimen. */
  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166154;

  /** Constant from resource "mtrl_textinput_start_icon_margin_end" of type dimen. */
  public static final int mtrl_textinput_start_icon_margin_end = 2131166155;

  /** Constant from resource "mtrl_toolbar_default_height" of type dimen. */
  public static final int mtrl_toolbar_default_height = 2131166156;

  /** Constant from resource "mtrl_tooltip_arrowSize" of type dimen. */
  public static final int mtrl_tooltip_arrowSize;

  /** Constant from resource "mtrl_tooltip_cornerSize" of type dimen. */
  public static final int mtrl_tooltip_cornerSize = 2131166158;

  /** Constant from resource "mtrl_tooltip_minHeight" of type dimen. */
  public static final int mtrl_tooltip_minHeight = 2131166159;

  /** Constant from resource "mtrl_tooltip_minWidth" of type dimen. */
  public static final int mtrl_tooltip_minWidth = 2131166160;

  /** Constant from resource "mtrl_tooltip_padding" of type dimen. */
  public static final int mtrl_tooltip_padding = 2131166161;

  /** Constant from resource "mtrl_transition_shared_axis_slide_distance" of type dimen. */
  public static final int mtrl_transition_shared_axis_slide_distance = 2131166162;

  /** Constant from resource "notification_action_icon_size" of type dimen. */
  public static final int notification_action_icon_size = 2131166163;

  /** Constant from resource "notification_action_text_size" of type dimen. */
  public static final int notification_action_text_size = 2131166164;

  /** Constant from resource "notification_big_circle_margin" of type dimen. */
  public static final int notification_big_circle_margin = 2131166165;

  /** Constant from resource "notification_content_margin_start" of type dimen. */
  public static final int notification_content_margin_start = 2131166166;

  /** Constant from resource "notification_large_icon_height" of type dimen. */
  public static final int notification_large_icon_height = 2131166167;

  /** Constant from resource "notification_large_icon_width" of type dimen. */
  public static final int notification_large_icon_width = 2131166168;

  /** Constant from resource "notification_main_column_padding_top" of type dimen. */
  public static final int notification_main_column_padding_top = 2131166169;

  /** Constant from resource "notification_media_narrow_margin" of type dimen. */
  public static final int notification_media_narrow_margin = 2131166170;

  /** Constant from resource "notification_right_icon_size" of type dimen. */
  public static final int notification_right_icon_size = 2131166171;

  /** Constant from resource "notification_right_side_padding_top" of type dimen. */
  public static final int notification_right_side_padding_top = 2131166172;

  /** Constant from resource "notification_small_icon_background_padding" of type dimen. */
  public static final int notification_small_icon_background_padding = 2131166173;

  /** Constant from resource "notification_small_icon_size_as_large" of type dimen. */
  public static final int notification_small_icon_size_as_large = 2131166174;

  /** Constant from resource "notification_subtext_size" of type dimen. */
  public static final int notification_subtext_size = 2131166175;

  /** Constant from resource "notification_top_pad" of type dimen. */
  public static final int notification_top_pad = 2131166176;

  /** Constant from resource "notification_top_pad_large_text" of type dimen. */
  public static final int notification_top_pad_large_text = 2131166177;

  /** Constant from resource "test_mtrl_calendar_day_cornerSize" of type dimen. */
  public static final int test_mtrl_calendar_day_cornerSize = 2131166365;

  /** Constant from resource "tooltip_corner_radius" of type dimen. */
  public static final int tooltip_corner_radius = 2131166388;

  /** Constant from resource "tooltip_horizontal_padding" of type dimen. */
  public static final int tooltip_horizontal_padding = 2131166389;

  /** Constant from resource "tooltip_margin" of type dimen. */
  public static final int tooltip_margin = 2131166390;

  /** Constant from resource "tooltip_precise_anchor_extra_offset" of type dimen. */
  public static final int tooltip_precise_anchor_extra_offset = 2131166391;

  /** Constant from resource "tooltip_precise_anchor_threshold" of type dimen. */
  public static final int tooltip_precise_anchor_threshold = 2131166392;

  /** Constant from resource "tooltip_vertical_padding" of type dimen. */
  public static final int tooltip_vertical_padding = 2131166393;

  /** Constant from resource "tooltip_y_offset_non_touch" of type dimen. */
  public static final int tooltip_y_offset_non_touch = 2131166394;

  /** Constant from resource "tooltip_y_offset_touch" of type dimen. */
  public static final int tooltip_y_offset_touch = 2131166395;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Every blank final field in this class must be assigned exactly once in this block. Leaving
    // one out, or assigning one twice, is a compile error. Because the value comes from an
    // initializer rather than the declaration, other classes read the field at run time instead of
    // copying the number in when they compile. These fields also cannot be used as switch case
    // labels, since a case label needs a compile-time constant.
    design_appbar_elevation = 2131165881;
    design_bottom_navigation_active_item_max_width = 2131165882;
    design_bottom_navigation_active_item_min_width = 2131165883;
    // 2131165886 and 2131165887 follow design_bottom_navigation_elevation (2131165885), which is
    // declared inline. Together they continue the run up to 2131165891, just before
    // design_bottom_navigation_text_size (2131165892).
    design_bottom_navigation_height = 2131165886;
    design_bottom_navigation_icon_size = 2131165887;
    design_bottom_navigation_item_max_width = 2131165888;
    design_bottom_navigation_item_min_width = 2131165889;
    design_bottom_navigation_margin = 2131165890;
    design_bottom_navigation_shadow_height = 2131165891;
    // 2131165895 sits between design_bottom_sheet_modal_elevation (2131165894) and
    // design_fab_border_width (2131165896). A changed value here must not collide with either
    // neighbour.
    design_bottom_sheet_peek_height_min = 2131165895;
    design_fab_size_mini = 2131165899;
    design_fab_size_normal = 2131165900;
    design_navigation_icon_size = 2131165905;
    design_navigation_separator_vertical_padding = 2131165910;
    // The two vertical-padding values, 2131165919 and 2131165920, sit between
    // design_snackbar_padding_horizontal (2131165918) and design_snackbar_text_size (2131165921).
    design_snackbar_padding_vertical = 2131165919;
    design_snackbar_padding_vertical_2lines = 2131165920;
    design_tab_scrollable_min_width = 2131165923;
    design_tab_text_size_2line = 2131165925;
    design_textinput_caption_translate_y = 2131165926;
    // The badge entries 2131166002 to 2131166005 and 2131166007 surround mtrl_badge_text_size
    // (2131166006), which is declared inline. The numbering stays consecutive across both kinds of
    // declaration.
    mtrl_badge_horizontal_edge_offset = 2131166002;
    mtrl_badge_long_text_horizontal_padding = 2131166003;
    mtrl_badge_radius = 2131166004;
    mtrl_badge_text_horizontal_edge_offset = 2131166005;
    mtrl_badge_with_text_radius = 2131166007;
    mtrl_bottomappbar_fabOffsetEndMode = 2131166008;
    mtrl_bottomappbar_fab_bottom_margin = 2131166009;
    // The calendar values here interleave with the inline calendar constants. For example,
    // 2131166041 falls between mtrl_calendar_day_corner (2131166040) and
    // mtrl_calendar_day_horizontal_padding (2131166042).
    mtrl_calendar_bottom_padding = 2131166038;
    mtrl_calendar_content_padding = 2131166039;
    mtrl_calendar_day_height = 2131166041;
    mtrl_calendar_day_width = 2131166045;
    mtrl_calendar_days_of_week_height = 2131166046;
    mtrl_calendar_dialog_background_inset = 2131166047;
    mtrl_calendar_month_horizontal_padding = 2131166059;
    mtrl_calendar_month_vertical_padding = 2131166060;
    mtrl_calendar_navigation_bottom_padding = 2131166061;
    mtrl_calendar_navigation_height = 2131166062;
    mtrl_calendar_navigation_top_padding = 2131166063;
    mtrl_card_checked_icon_margin = 2131166077;
    mtrl_card_checked_icon_size = 2131166078;
    mtrl_edittext_rectangle_top_offset = 2131166085;
    mtrl_exposed_dropdown_menu_popup_elevation = 2131166086;
    mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166088;
    // 2131166107 sits between mtrl_fab_elevation (2131166106) and
    // mtrl_fab_translation_z_hovered_focused (2131166108).
    mtrl_fab_min_touch_target = 2131166107;
    mtrl_progress_circular_inset = 2131166126;
    mtrl_progress_circular_radius = 2131166127;
    mtrl_progress_indicator_width = 2131166128;
    // 2131166131 sits between mtrl_shape_corner_size_medium_component (2131166130) and
    // mtrl_slider_halo_radius (2131166132).
    mtrl_shape_corner_size_small_component = 2131166131;
    mtrl_slider_label_padding = 2131166133;
    mtrl_slider_track_side_padding = 2131166139;
    mtrl_slider_track_top = 2131166140;
    mtrl_slider_widget_height = 2131166141;
    mtrl_snackbar_background_corner_radius = 2131166143;
    mtrl_switch_thumb_elevation = 2131166146;
    // The text input values 2131166149 to 2131166152 run between
    // mtrl_textinput_box_corner_radius_small (2131166148) and mtrl_textinput_end_icon_margin_start
    // (2131166153).
    mtrl_textinput_box_label_cutout_padding = 2131166149;
    mtrl_textinput_box_stroke_width_default = 2131166150;
    mtrl_textinput_box_stroke_width_focused = 2131166151;
    mtrl_textinput_counter_margin_start = 2131166152;
    // This is the last assignment the block needs. 2131166157 sits between
    // mtrl_toolbar_default_height (2131166156) and mtrl_tooltip_cornerSize (2131166158). Any new
    // blank final field added above must get its own assignment in this block.
    mtrl_tooltip_arrowSize = 2131166157;
  }
}
