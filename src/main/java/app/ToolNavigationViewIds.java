package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationViewIds {
    /**
     * All view ids share one R.id namespace across layouts. A single name such as icon or
     * listPanel can therefore match views in several layouts.
     */
    public static final int alert_dialog_bottom_space = R.id.alert_dialog_bottom_space;
    public static final int assignment = R.id.assignment;
    public static final int coui_alert_dialog_list_divider = R.id.coui_alert_dialog_list_divider;
    public static final int coui_preference_widget_jump = R.id.coui_preference_widget_jump;
    public static final int coui_statusText1 = R.id.coui_statusText1;
    public static final int coui_statusText2 = R.id.coui_statusText2;
    public static final int coui_statusText3 = R.id.coui_statusText3;
    public static final int icon = R.id.icon;
    public static final int iv_snack_bar_icon = R.id.iv_snack_bar_icon;
    public static final int listPanel = R.id.listPanel;
    public static final int normalLable = R.id.normalLable;
    public static final int parentPanel = R.id.parentPanel;
    public static final int rl_content = R.id.rl_content;
    public static final int tv_snack_bar_action = R.id.tv_snack_bar_action;
    public static final int tv_snack_bar_content = R.id.tv_snack_bar_content;
}
