/*
 * Holds integer ids for raw resources as public constants. meta_vad and viafly_tone_start are
 * assigned in the static block, so unlike the rest they are not compile-time constants and are
 * read at run time.
 */
package app;

public final class RawResourceIds
{
    public static final int coui_numberpicker_click = 0x7F0F0000;
    public static final int coui_switch_sound_off = 0x7F0F0001;
    public static final int coui_switch_sound_on = 0x7F0F0002;
    public static final int key_sym = 0x7F0F0004;
    public static final int meta_vad;
    public static final int st_map = 0x7F0F0008;
    public static final int viafly_tone_start;
    public static final int word_dict = 0x7F0F000C;

    static
    {
        meta_vad = 0x7F0F0005;
        viafly_tone_start = 0x7F0F000B;
    }
}
