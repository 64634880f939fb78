package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class Colors {
    /**
     * Field names match the resource names one to one. Dropping a resource from src/main/res
     * breaks this line at compile time.
     */
    public static final int color_fang_zhen_keyboard_space_speech_background = R.color.color_fang_zhen_keyboard_space_speech_background;
    public static final int color_fang_zhen_keyboard_space_speech_parting_line = R.color.color_fang_zhen_keyboard_space_speech_parting_line;
    public static final int color_fang_zhen_keyboard_text = R.color.color_fang_zhen_keyboard_text;
    public static final int color_fang_zhen_keyboard_text_title = R.color.color_fang_zhen_keyboard_text_title;
    /**
     * The tip has two resources, the plain one and the black one, and each is picked by its own
     * field.
     */
    public static final int emoticon_custom_tip_black_color = R.color.emoticon_custom_tip_black_color;
    public static final int emoticon_custom_tip_color = R.color.emoticon_custom_tip_color;
    /**
     * Normal and pressed tab text are separate colors. A selector that needs both must name both
     * fields.
     */
    public static final int emoticon_tab_text_normal_color = R.color.emoticon_tab_text_normal_color;
    public static final int emoticon_tab_text_pressed_color = R.color.emoticon_tab_text_pressed_color;
}
