package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ColorIds {
    /**
     * Each name must match a colour compiled into R, or the build fails.
     */
    public static final int abc_tint_btn_checkable = R.color.abc_tint_btn_checkable;
    public static final int abc_tint_default = R.color.abc_tint_default;
    public static final int abc_tint_edittext = R.color.abc_tint_edittext;
    public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
    public static final int abc_tint_spinner = R.color.abc_tint_spinner;
    public static final int abc_tint_switch_track = R.color.abc_tint_switch_track;
    public static final int coui_seekbar_background_highlight_color = R.color.coui_seekbar_background_highlight_color;
    public static final int coui_seekbar_progress_color_disabled = R.color.coui_seekbar_progress_color_disabled;
    public static final int coui_seekbar_thumb_shadow_color = R.color.coui_seekbar_thumb_shadow_color;
    /**
     * Also in ColorRes and ColorRes2; all three read R.color.setting_tab_background_color, so they
     * always hold the same id.
     */
    public static final int setting_tab_background_color = R.color.setting_tab_background_color;
}
