package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Drawable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class Drawables {
    /**
     * Each name matches its drawable file, so renaming the file means renaming the field.
     */
    public static final int btn_emoticon_tab = R.drawable.btn_emoticon_tab;
    public static final int btn_emoticon_tab_black = R.drawable.btn_emoticon_tab_black;
    public static final int cloud = R.drawable.cloud;
}
