package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationColorIds {
    /**
     * Field names match the resource names exactly; rename both together, or the build fails on
     * the missing R entry.
     */
    public static final int coui_alert_dialog_content_text_color = R.color.coui_alert_dialog_content_text_color;
    public static final int coui_bottom_alert_dialog_button_text_color = R.color.coui_bottom_alert_dialog_button_text_color;
    public static final int coui_bottom_alert_dialog_button_warning_color = R.color.coui_bottom_alert_dialog_button_warning_color;
    public static final int coui_navigation_divider_color = R.color.coui_navigation_divider_color;
    public static final int coui_snack_bar_background_color = R.color.coui_snack_bar_background_color;
}
