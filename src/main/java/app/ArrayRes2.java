/*
 * Holds named int ids as public static final fields of a final class with no methods. Most fields
 * carry their value in the declaration. The rest are declared blank and given their value once in
 * the static block at the bottom. Values are distinct and rise in the same order as the names,
 * from 2130903040 for account_recover_choose_type up to 2130903114 for
 * write_sensitive_entry_values.
 */
package app;

public final class ArrayRes2 {
    /**
     * Blank final, so it is not a compile-time constant. A reader gets the value from the static
     * block at run time, which first triggers initialization of this class. It cannot appear as a
     * switch case label or as an annotation value.
     */
    public static final int account_recover_choose_type;
    /**
     * Compile-time constant: javac copies 2130903041 into every class that reads it, so a changed
     * value here reaches those classes only after they are recompiled. It works as a case label,
     * for example case ArrayRes2.album_photo.
     */
    public static final int album_photo = 2130903041;
    public static final int candidate_text_size_entry_values;
    public static final int classdict_share_text = 2130903044;
    public static final int coui_lunar_mounth = 2130903045;
    public static final int coui_number_keyboard_letters = 2130903046;
    public static final int coui_security_numeric_keyboard_special_symbol = 2130903047;
    public static final int coui_solor_mounth = 2130903048;
    public static final int coui_theme_arrays_first = 2130903049;
    public static final int coui_theme_arrays_fourth = 2130903050;
    public static final int coui_theme_arrays_second = 2130903051;
    public static final int coui_theme_arrays_single = 2130903052;
    public static final int coui_theme_arrays_third = 2130903053;
    public static final int coui_time_picker_ampm = 2130903054;
    public static final int expression_share_text = 2130903059;
    public static final int fuzzy_pinyin_entries = 2130903060;
    public static final int fuzzy_pinyin_entry_values = 2130903061;
    public static final int handwrite_area_setting_entries = 2130903064;
    public static final int handwrite_area_setting_entry_values = 2130903065;
    public static final int handwrite_cloud_setting_entries = 2130903066;
    public static final int handwrite_cloud_setting_entry_values = 2130903067;
    public static final int handwrite_port_recomanner_setting_entries = 2130903068;
    public static final int handwrite_port_recomanner_setting_entry_values = 2130903069;
    /**
     * This field and the _for_high variant below are both blank finals (2130903070 and
     * 2130903071), so code that tells these ids apart must compare with equals tests rather than
     * with case labels.
     */
    public static final int key_font_size_entry_values;
    public static final int key_font_size_entry_values_for_high;
    public static final int normal_touchsearch_keys = 2130903072;
    public static final int pinyin_shuangpin_entry_values = 2130903073;
    public static final int pinyin_shuangpin_setting_entries = 2130903074;
    public static final int preferential_share_apps_packages = 2130903075;
    public static final int setting_aitalk_net_mode_entries;
    public static final int setting_aitalk_net_mode_entries_toast;
    public static final int setting_aitalk_net_mode_entry_values;
    public static final int setting_check_new_version_entries = 2130903079;
    public static final int setting_check_new_version_values = 2130903080;
    public static final int setting_letter_capital_setting_entries = 2130903081;
    public static final int setting_letter_capital_setting_entry_values = 2130903082;
    public static final int setting_punctuation_setting_entries = 2130903083;
    public static final int setting_punctuation_setting_entry_values = 2130903084;
    public static final int setting_share_apps_packages = 2130903085;
    /**
     * Blank final set to 2130903086 in the static block, while its neighbour
     * setting_speech_language_entries_child_dialect (2130903087) is an inline constant; both kinds
     * read the same from outside except for switch use and class initialization.
     */
    public static final int setting_speech_language_entries;
    public static final int setting_speech_language_entries_child_dialect = 2130903087;
    public static final int setting_speech_language_entries_child_translate = 2130903088;
    public static final int setting_speech_language_entries_parent = 2130903089;
    public static final int setting_speech_language_entry_child_dialect = 2130903090;
    public static final int setting_speech_language_entry_child_translate = 2130903091;
    public static final int setting_speech_language_entry_parent = 2130903092;
    public static final int setting_speech_language_entry_values;
    public static final int setting_speech_progressive_setting_entries = 2130903094;
    public static final int setting_speech_progressive_setting_entry_values = 2130903095;
    public static final int setting_suggestion_feedback_values = 2130903096;
    public static final int setting_user_define_skin_font_style_entries;
    public static final int setting_user_define_skin_keyboard_style_entries;
    public static final int settings_hardkeyboard_english_input_entries = 2130903099;
    public static final int settings_hardkeyboard_english_input_entry_values = 2130903100;
    public static final int skin_share_text = 2130903101;
    public static final int special_touchsearch_keys = 2130903105;
    public static final int union_touchsearch_keys = 2130903110;
    public static final int userdef_skin_share_text = 2130903111;
    public static final int vibrate_duration_entries = 2130903112;
    public static final int write_sensitive_entries = 2130903113;
    public static final int write_sensitive_entry_values = 2130903114;

    static {
        // Runs once, when the class is first initialized, for example on the first read of one of
        // these blank finals. Leaving out or repeating the assignment of a blank final is a
        // compile error.
        account_recover_choose_type = 2130903040;
        candidate_text_size_entry_values = 2130903043;
        key_font_size_entry_values = 2130903070;
        key_font_size_entry_values_for_high = 2130903071;
        setting_aitalk_net_mode_entries = 2130903076;
        setting_aitalk_net_mode_entries_toast = 2130903077;
        setting_aitalk_net_mode_entry_values = 2130903078;
        setting_speech_language_entries = 2130903086;
        setting_speech_language_entry_values = 2130903093;
        setting_user_define_skin_font_style_entries = 2130903097;
        setting_user_define_skin_keyboard_style_entries = 2130903098;
    }
}
