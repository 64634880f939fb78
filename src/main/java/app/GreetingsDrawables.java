package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Drawable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GreetingsDrawables {
    /**
     * Drawables of several screens share this holder. Each field holds the id R gives, so a
     * drawable renamed in src/main/res needs its field renamed too, or compilation breaks. The
     * alphabetical order of the fields has no effect on their values.
     */
    public static final int app_icon = R.drawable.app_icon;
    public static final int biubiu_experience_btn = R.drawable.biubiu_experience_btn;
    public static final int biubiu_ic_setting = R.drawable.biubiu_ic_setting;
    public static final int btn_emoticon_tab = R.drawable.btn_emoticon_tab;
    public static final int camera_ic = R.drawable.camera_ic;
    public static final int game_keyboard_ic_gamekeyboard = R.drawable.game_keyboard_ic_gamekeyboard;
    public static final int key_line = R.drawable.key_line;
    public static final int pic_ic = R.drawable.pic_ic;
    public static final int plugin_btn = R.drawable.plugin_btn;
    public static final int plugin_desc = R.drawable.plugin_desc;
    public static final int plugin_detail_disable = R.drawable.plugin_detail_disable;
    public static final int plugin_off = R.drawable.plugin_off;
    public static final int plugin_on = R.drawable.plugin_on;
    public static final int plugin_retry_selector = R.drawable.plugin_retry_selector;
    public static final int plugin_update_selector = R.drawable.plugin_update_selector;
    public static final int tools_center_translate_ic = R.drawable.tools_center_translate_ic;
    public static final int translate_ic_setting = R.drawable.translate_ic_setting;
}
