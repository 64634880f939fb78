/*
 * Three fixed int constants named for picker-click and switch on/off sounds.
 */
package app;

public final class SoundResIds {
   public static final int coui_numberpicker_click = 2131689472;
   public static final int coui_switch_sound_off = 2131689473;
   public static final int coui_switch_sound_on = 2131689474;
}
