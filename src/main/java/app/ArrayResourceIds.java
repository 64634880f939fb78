/*
 * Holds integer ids for array resources as public constants, so code can refer to each array by
 * name. Most fields are initialized inline, which makes them compile-time constants that javac
 * copies into every class that reads them. Six are blank finals assigned in the static block
 * instead. They are not constant expressions, so they are read from this class at run time and
 * cannot serve as switch case labels. The values ascend in declaration order, with gaps between
 * some of them.
 */
package app;

public final class ArrayResourceIds
{
    public static final int candidate_text_size_entry_values = 0x7F030003;
    /**
     * Blank final with no value here, so the static block below must assign it exactly once or
     * compilation fails.
     */
    public static final int classdict_share_text;
    public static final int coui_lunar_mounth = 0x7F030005;
    public static final int coui_number_keyboard_letters = 0x7F030006;
    public static final int coui_security_numeric_keyboard_special_symbol = 0x7F030007;
    public static final int coui_solor_mounth = 0x7F030008;
    public static final int coui_theme_arrays_first = 0x7F030009;
    public static final int coui_theme_arrays_fourth = 0x7F03000A;
    public static final int coui_theme_arrays_second = 0x7F03000B;
    public static final int coui_theme_arrays_single = 0x7F03000C;
    public static final int coui_theme_arrays_third = 0x7F03000D;
    public static final int coui_time_picker_ampm = 0x7F03000E;
    public static final int expression_share_text;
    public static final int fuzzy_pinyin_entries = 0x7F030014;
    public static final int fuzzy_pinyin_entry_values = 0x7F030015;
    public static final int handwrite_area_setting_entries = 0x7F030018;
    public static final int handwrite_area_setting_entry_values = 0x7F030019;
    public static final int handwrite_cloud_setting_entries = 0x7F03001A;
    public static final int handwrite_cloud_setting_entry_values = 0x7F03001B;
    public static final int key_font_size_entry_values = 0x7F03001E;
    public static final int key_font_size_entry_values_for_high = 0x7F03001F;
    public static final int normal_touchsearch_keys = 0x7F030020;
    public static final int preferential_share_apps_packages;
    public static final int setting_share_apps_packages;
    public static final int setting_speech_language_entries = 0x7F03002E;
    public static final int setting_speech_language_entries_child_dialect = 0x7F03002F;
    public static final int setting_speech_language_entries_child_translate = 0x7F030030;
    public static final int setting_speech_language_entries_parent = 0x7F030031;
    public static final int setting_speech_language_entry_child_dialect = 0x7F030032;
    public static final int setting_speech_language_entry_child_translate = 0x7F030033;
    public static final int setting_speech_language_entry_parent = 0x7F030034;
    public static final int setting_speech_language_entry_values = 0x7F030035;
    public static final int setting_suggestion_feedback_values = 0x7F030038;
    public static final int skin_share_text;
    public static final int special_touchsearch_keys = 0x7F030041;
    public static final int union_touchsearch_keys = 0x7F030046;
    public static final int userdef_skin_share_text;
    public static final int vibrate_duration_entries = 0x7F030048;

    /**
     * Runs once when the class is initialized and assigns each blank final id. Reading any of
     * these fields triggers this class's initialization before the value is returned.
     */
    static
    {
        classdict_share_text = 0x7F030004;
        expression_share_text = 0x7F030013;
        preferential_share_apps_packages = 0x7F030023;
        setting_share_apps_packages = 0x7F03002D;
        skin_share_text = 0x7F03003D;
        userdef_skin_share_text = 0x7F030047;
    }
}
