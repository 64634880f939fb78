package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GreetingsLayouts {
    /**
     * The field names must match the layout file names under src/main/res/layout, spelling
     * included; renaming a layout file without renaming it here stops this class from compiling.
     */
    public static final int biubiu_bottom_tab_item = R.layout.biubiu_bottom_tab_item;
    public static final int biubiu_detail = R.layout.biubiu_detail;
    public static final int biubiu_experience = R.layout.biubiu_experience;
    public static final int greetings_componse_photo = R.layout.greetings_componse_photo;
    public static final int greetings_componse_result = R.layout.greetings_componse_result;
    public static final int greetings_componse_text = R.layout.greetings_componse_text;
    public static final int greetings_varibless_componse = R.layout.greetings_varibless_componse;
    public static final int plugin_detail = R.layout.plugin_detail;
    public static final int translate_detail = R.layout.translate_detail;
}
