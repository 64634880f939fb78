/*
 * Holds int ids for raw resources as public static final literals in the 0x7f0f range, rising but
 * not contiguous; its constructor does nothing.
 */
package app;

public final class RawResources {
    public RawResources() {
    }

    /**
     * raw
     */
    public static final int coui_numberpicker_click = 0x7f0f0000;
    public static final int coui_switch_sound_off = 0x7f0f0001;
    public static final int coui_switch_sound_on = 0x7f0f0002;
    public static final int key_sym = 0x7f0f0004;    
    public static final int meta_vad = 0x7f0f0005;
    public static final int st_map = 0x7f0f0008;
    public static final int viafly_tone_start = 0x7f0f000b;
    public static final int word_dict = 0x7f0f000c;
}
