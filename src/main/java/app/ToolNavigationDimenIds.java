package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Dimension resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationDimenIds {
    /**
     * Names follow the resource names as they stand, including TD07; each value is taken from R
     * when the app is built, so a renamed or removed dimension fails the build here instead of at
     * run time.
     */
    public static final int TD07 = R.dimen.TD07;
    public static final int alert_dialog_bottom_corner_radius = R.dimen.alert_dialog_bottom_corner_radius;
    public static final int alert_dialog_central_max_height = R.dimen.alert_dialog_central_max_height;
    public static final int alert_dialog_padding_bottom = R.dimen.alert_dialog_padding_bottom;
    public static final int bottom_choice_dialog_message_margin_end = R.dimen.bottom_choice_dialog_message_margin_end;
    public static final int bottom_choice_dialog_message_margin_start = R.dimen.bottom_choice_dialog_message_margin_start;
    public static final int center_dialog_scroll_padding_bottom = R.dimen.center_dialog_scroll_padding_bottom;
    public static final int center_dialog_scroll_padding_top = R.dimen.center_dialog_scroll_padding_top;
    public static final int coui_dialog_max_height = R.dimen.coui_dialog_max_height;
    public static final int coui_dialog_max_height_landscape = R.dimen.coui_dialog_max_height_landscape;
    public static final int coui_navigation_item_height = R.dimen.coui_navigation_item_height;
    public static final int coui_navigation_item_height_land = R.dimen.coui_navigation_item_height_land;
    public static final int coui_navigation_item_text_size = R.dimen.coui_navigation_item_text_size;
    public static final int coui_navigation_shadow_height = R.dimen.coui_navigation_shadow_height;
    public static final int coui_section_seekbar_tick_mark_radius = R.dimen.coui_section_seekbar_tick_mark_radius;
    public static final int coui_snack_bar_action_max_width = R.dimen.coui_snack_bar_action_max_width;
    public static final int coui_snack_bar_action_multi_line_content_long_interval = R.dimen.coui_snack_bar_action_multi_line_content_long_interval;
    public static final int coui_snack_bar_action_multi_line_interval = R.dimen.coui_snack_bar_action_multi_line_interval;
    public static final int coui_snack_bar_background_radius = R.dimen.coui_snack_bar_background_radius;
    public static final int coui_snack_bar_content_action_min_margin = R.dimen.coui_snack_bar_content_action_min_margin;
    public static final int coui_snack_bar_icon_height = R.dimen.coui_snack_bar_icon_height;
    public static final int coui_snack_bar_icon_width = R.dimen.coui_snack_bar_icon_width;
    public static final int coui_snack_bar_margin_bottom = R.dimen.coui_snack_bar_margin_bottom;
    public static final int coui_snack_bar_margin_start = R.dimen.coui_snack_bar_margin_start;
    public static final int coui_snack_bar_max_width = R.dimen.coui_snack_bar_max_width;
    public static final int coui_snack_bar_multi_line_margin_bottom = R.dimen.coui_snack_bar_multi_line_margin_bottom;
    public static final int coui_snack_bar_multi_line_margin_top = R.dimen.coui_snack_bar_multi_line_margin_top;
    public static final int coui_snack_bar_single_line_margin_bottom = R.dimen.coui_snack_bar_single_line_margin_bottom;
    public static final int coui_snack_bar_single_line_margin_top = R.dimen.coui_snack_bar_single_line_margin_top;
    public static final int coui_switch_padding = R.dimen.coui_switch_padding;
    public static final int coui_tool_navigation_edge_item_padding = R.dimen.coui_tool_navigation_edge_item_padding;
    public static final int coui_tool_navigation_icon_margin_top = R.dimen.coui_tool_navigation_icon_margin_top;
    public static final int coui_tool_navigation_item_height = R.dimen.coui_tool_navigation_item_height;
    public static final int coui_tool_navigation_item_height_land = R.dimen.coui_tool_navigation_item_height_land;
    public static final int coui_tool_navigation_item_icon_margin_horizontal = R.dimen.coui_tool_navigation_item_icon_margin_horizontal;
    public static final int coui_tool_navigation_item_min_width = R.dimen.coui_tool_navigation_item_min_width;
}
