/*
 * Int ids for menus. Three are blank finals set in the static block, and
 * edit_text_preference_dialog_menu is an inline constant.
 */
package app;

public final class MenuRes2 {
    public static final int action_menu_handwriting_setting;
    public static final int action_menu_operation;
    public static final int activity_color_floating_menu;
    public static final int edit_text_preference_dialog_menu = 2131558403;

    static {
        action_menu_handwriting_setting = 2131558400;
        action_menu_operation = 2131558401;
        activity_color_floating_menu = 2131558402;
    }
}
