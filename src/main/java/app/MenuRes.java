package app;

/**
 * Menu resource IDs, prefix 0x7f0d, with entries 0x0002 and 0x0003 declared.
 */
public final class MenuRes {
    public MenuRes() {
    }

    /**
     * menu
     */
    public static final int activity_color_floating_menu = 0x7f0d0002;
    public static final int edit_text_preference_dialog_menu = 0x7f0d0003;
    

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int action_menu_operation = R.menu.action_menu_operation;
}
