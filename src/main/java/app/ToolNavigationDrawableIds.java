package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Drawable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationDrawableIds {
    /**
     * Follows the drawable's file name; renaming that resource breaks this reference at compile
     * time.
     */
    public static final int coui_bottom_tool_navigation_item_bg = R.drawable.coui_bottom_tool_navigation_item_bg;
}
