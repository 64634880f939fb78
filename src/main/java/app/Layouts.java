package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class Layouts {
    /**
     * Both ids come from the app's merged R, so a layout from a library dependency resolves here
     * as well as one from src/main/res.
     */
    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    public static final int setting_key_set_item = R.layout.setting_key_set_item;
}
