/*
 * Holds int ids for array resources as public static final fields, so code can name a resource
 * array through this class instead of a bare number. Most fields carry a hexadecimal literal in
 * the 0x7f03 range, written in rising order, and no two literals are equal. The last five take
 * their value from the generated R.array class. There is no state or behavior beyond these
 * constants.
 */
package app;

public final class ArrayRes {
    /**
     * Does nothing; every member is static, so an instance carries no data.
     */
    public ArrayRes() {
    }

    /**
     * array
     */
    public static final int biubiu_share_content = 0x7f030002;
    /**
     * A static final int with a literal initializer is a compile-time constant, which Java copies
     * into each class that reads it; after a change here, those readers pick up the new value only
     * when they are recompiled.
     */
    public static final int candidate_text_size_entry_values = 0x7f030003;
    public static final int classdict_share_text = 0x7f030004;
    public static final int coui_lunar_mounth = 0x7f030005;
    public static final int coui_number_keyboard_letters = 0x7f030006;
    public static final int coui_security_numeric_keyboard_special_symbol = 0x7f030007;
    public static final int coui_solor_mounth = 0x7f030008;
    public static final int coui_theme_arrays_first = 0x7f030009;
    public static final int coui_theme_arrays_fourth = 0x7f03000a;
    public static final int coui_theme_arrays_second = 0x7f03000b;
    public static final int coui_theme_arrays_single = 0x7f03000c;
    public static final int coui_theme_arrays_third = 0x7f03000d;
    public static final int coui_time_picker_ampm = 0x7f03000e;
    public static final int customphrase_position_choose_value = 0x7f03000f;
    public static final int doutu_search_tags = 0x7f030010;
    public static final int doutu_tag_bg_color_array = 0x7f030011;
    public static final int email_suffix = 0x7f030012;
    public static final int expression_share_text = 0x7f030013;
    public static final int fuzzy_pinyin_entries = 0x7f030014;
    public static final int fuzzy_pinyin_entry_values = 0x7f030015;
    public static final int greetings_photo = 0x7f030016;
    public static final int greetings_share_content = 0x7f030017;
    public static final int handwrite_area_setting_entries = 0x7f030018;
    public static final int handwrite_area_setting_entry_values = 0x7f030019;
    public static final int handwrite_cloud_setting_entries = 0x7f03001a;
    public static final int handwrite_cloud_setting_entry_values = 0x7f03001b;
    /**
     * The literals jump from 0x7f03001b to 0x7f03001e here and again at later fields, so the ids
     * rise but are not contiguous, and a new entry's value cannot be worked out from its
     * neighbours.
     */
    public static final int key_font_size_entry_values = 0x7f03001e;
    public static final int key_font_size_entry_values_for_high = 0x7f03001f;
    public static final int normal_touchsearch_keys = 0x7f030020;
    public static final int preferential_share_apps_packages = 0x7f030023;
    public static final int setting_share_apps_packages = 0x7f03002d;
    public static final int setting_speech_language_entries = 0x7f03002e;
    public static final int setting_speech_language_entries_child_dialect = 0x7f03002f;
    public static final int setting_speech_language_entries_child_translate = 0x7f030030;
    public static final int setting_speech_language_entries_parent = 0x7f030031;
    public static final int setting_speech_language_entry_child_dialect = 0x7f030032;
    public static final int setting_speech_language_entry_child_translate = 0x7f030033;
    public static final int setting_speech_language_entry_parent = 0x7f030034;
    public static final int setting_speech_language_entry_values = 0x7f030035;
    public static final int setting_suggestion_feedback_values = 0x7f030038;
    public static final int skin_share_text = 0x7f03003d;
    public static final int sound_feedback_volume_entry_values = 0x7f030040;
    public static final int special_touchsearch_keys = 0x7f030041;
    public static final int speech_guide_danmaku = 0x7f030042;
    public static final int talkback_support_keycode = 0x7f030043;
    public static final int text_translate_mode = 0x7f030044;
    public static final int text_translate_mode_more_for_link = 0x7f030045;
    public static final int union_touchsearch_keys = 0x7f030046;
    public static final int userdef_skin_share_text = 0x7f030047;
    /**
     * Highest literal in the class, 0x7f030048; the R-based fields below are not tied to this
     * range.
     */
    public static final int vibrate_duration_entries = 0x7f030048;

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int setting_aitalk_net_mode_entries = R.array.setting_aitalk_net_mode_entries;
    /**
     * Unlike the literals, these follow whatever value R.array holds for the name when the class
     * is compiled, so a renumbered resource table cannot leave them pointing elsewhere.
     */
    public static final int setting_aitalk_net_mode_entries_toast = R.array.setting_aitalk_net_mode_entries_toast;
    public static final int setting_aitalk_net_mode_entry_values = R.array.setting_aitalk_net_mode_entry_values;
    public static final int setting_user_define_skin_font_style_entries = R.array.setting_user_define_skin_font_style_entries;
    public static final int setting_user_define_skin_keyboard_style_entries = R.array.setting_user_define_skin_keyboard_style_entries;
}
