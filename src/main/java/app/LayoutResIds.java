/*
 * Holds int ids for XML resources as public static final fields. Sixteen of them, the settings and
 * layout entries, are blank finals set in the static block; the other ten are inline constants.
 * All values rise with declaration order, from 2131951616 to 2131951648.
 */
package app;

/**
 * XML 资源
 */
public final class LayoutResIds {
    /**
     * Blank final assigned 2131951616 in the static block; like the other blank finals here, it is
     * read at run time and cannot be a switch case label.
     */
    public static final int about_settings;
    public static final int auto_send_picture = 2131951618;
    public static final int basic_settings;
    public static final int coui_password_kbd_numeric = 2131951621;
    public static final int coui_password_kbd_qwerty = 2131951622;
    public static final int coui_password_kbd_special_symbols = 2131951623;
    public static final int coui_password_kbd_symbols = 2131951624;
    public static final int custom_symbol_settings;
    public static final int display_settings;
    public static final int handwrite_settings;
    public static final int input_settings;
    public static final int input_settings_fuzzy;
    public static final int layout_languages;
    public static final int layout_settings;
    public static final int multi_stage_vb_display_settings;
    public static final int notification_settings;
    public static final int oplus_color_picker;
    public static final int personalize_setting;
    public static final int skin_subscribe_setting;
    public static final int speech_settings;
    public static final int standalone_badge = 2131951643;
    public static final int standalone_badge_gravity_bottom_end = 2131951644;
    public static final int standalone_badge_gravity_bottom_start = 2131951645;
    public static final int standalone_badge_gravity_top_start = 2131951646;
    public static final int standalone_badge_offset = 2131951647;
    public static final int traffic_statistics_settings;

    static {
        // Each of the sixteen blank finals above gets exactly one assignment here, which the
        // compiler enforces; a new blank final field needs a line here too.
        about_settings = 2131951616;
        basic_settings = 2131951619;
        custom_symbol_settings = 2131951625;
        display_settings = 2131951629;
        handwrite_settings = 2131951631;
        input_settings = 2131951633;
        input_settings_fuzzy = 2131951634;
        layout_languages = 2131951635;
        layout_settings = 2131951636;
        multi_stage_vb_display_settings = 2131951637;
        notification_settings = 2131951638;
        oplus_color_picker = 2131951639;
        personalize_setting = 2131951640;
        skin_subscribe_setting = 2131951641;
        speech_settings = 2131951642;
        traffic_statistics_settings = 2131951648;
    }
}
