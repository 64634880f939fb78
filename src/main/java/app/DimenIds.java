package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Dimension resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class DimenIds {
    /**
     * A field keeps compiling only while src/main/res still defines a dimen of that name.
     */
    public static final int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
}
