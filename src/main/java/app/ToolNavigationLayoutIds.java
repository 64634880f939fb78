package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationLayoutIds {
    /**
     * These layouts are read by these names; renaming one in src/main/res breaks compilation here.
     */
    public static final int coui_bottom_alert_dialog = R.layout.coui_bottom_alert_dialog;
    public static final int coui_snack_bar_item = R.layout.coui_snack_bar_item;
    public static final int coui_snack_bar_show_layout = R.layout.coui_snack_bar_show_layout;
}
