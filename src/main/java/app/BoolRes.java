/*
 * Int ids for boolean values as public static final fields. Two of them are set in the static
 * block instead of inline.
 */
package app;

public final class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
    public static final int coui_button_anim_enable = 2131034116;
    public static final int coui_config_actionMenuItemAllCaps = 2131034117;
    public static final int coui_switch_theme_enable = 2131034118;
    /**
     * Blank final set in the static block, like the next field, so it is read at run time rather
     * than inlined and cannot serve as a case label.
     */
    public static final int default_circle_indicator_centered;
    public static final int default_circle_indicator_snap;
    public static final int is_dialog_preference_immersive = 2131034122;
    public static final int is_status_white = 2131034123;
    public static final int list_status_white_enabled = 2131034124;
    public static final int mtrl_btn_textappearance_all_caps = 2131034125;

    static {
        // Runs once at class initialization; each blank final needs exactly one assignment here.
        default_circle_indicator_centered = 2131034119;
        default_circle_indicator_snap = 2131034120;
    }
}
