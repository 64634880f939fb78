package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Color resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GreetingsColors {
    /**
     * Each field holds the id R gives; renaming a color in src/main/res without renaming its field
     * breaks compilation.
     */
    public static final int emoticon_tab_text_normal_color = R.color.emoticon_tab_text_normal_color;
    public static final int plugin_disable = R.color.plugin_disable;
    public static final int plugin_status_disable_color = R.color.plugin_status_disable_color;
    public static final int plugin_status_enable_color = R.color.plugin_status_enable_color;
    public static final int text_translate_plugin_detail_pressed = R.color.text_translate_plugin_detail_pressed;
}
