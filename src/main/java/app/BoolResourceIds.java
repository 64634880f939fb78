/*
 * Holds integer ids for boolean resources as public constants. All are inline compile-time
 * constants except is_status_white, which is assigned in the static block and is therefore read
 * from this class at run time rather than copied into callers.
 */
package app;

public final class BoolResourceIds
{
    public static final int abc_action_bar_embed_tabs = 0x7F050000;
    public static final int abc_allow_stacked_button_bar = 0x7F050001;
    public static final int abc_config_actionMenuItemAllCaps = 0x7F050002;
    public static final int config_materialPreferenceIconSpaceReserved = 0x7F050003;
    public static final int coui_button_anim_enable = 0x7F050004;
    public static final int coui_config_actionMenuItemAllCaps = 0x7F050005;
    public static final int coui_switch_theme_enable = 0x7F050006;
    public static final int is_dialog_preference_immersive = 0x7F05000A;
    public static final int is_status_white;
    public static final int list_status_white_enabled = 0x7F05000C;
    public static final int mtrl_btn_textappearance_all_caps = 0x7F05000D;

    static
    {
        is_status_white = 0x7F05000B;
    }
}
