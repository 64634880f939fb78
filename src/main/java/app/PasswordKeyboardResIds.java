/*
 * Groups fixed int constants named for password keyboard layouts and standalone badge variants,
 * though the class name mentions only keyboards.
 */
package app;

public final class PasswordKeyboardResIds {
   public static final int coui_password_kbd_numeric = 2131951621;
   public static final int coui_password_kbd_qwerty = 2131951622;
   public static final int coui_password_kbd_special_symbols = 2131951623;
   public static final int coui_password_kbd_symbols = 2131951624;
   /**
    * Badge constants start here, and their values jump ahead rather than continuing from the
    * keyboard ones.
    */
   public static final int standalone_badge = 2131951643;
   public static final int standalone_badge_gravity_bottom_end = 2131951644;
   public static final int standalone_badge_gravity_bottom_start = 2131951645;
   public static final int standalone_badge_gravity_top_start = 2131951646;
   public static final int standalone_badge_offset = 2131951647;
}
