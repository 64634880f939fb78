/*
 * Holds one fixed int constant named for the edit-text preference dialog menu.
 */
package app;

public final class PreferenceDialogResIds {
   public static final int edit_text_preference_dialog_menu = 2131558403;
}
