package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Boolean resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class BoolIds {
    /**
     * Renaming or removing the resource in src/main/res makes this fail to compile.
     */
    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int coui_switch_theme_enable = R.bool.coui_switch_theme_enable;
}
