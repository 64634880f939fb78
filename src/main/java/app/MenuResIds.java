package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Menu resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class MenuResIds {
    /**
     * Stops compiling if the menu file under res/menu is renamed or removed.
     */
    public static final int action_menu_handwriting_setting = R.menu.action_menu_handwriting_setting;
}
