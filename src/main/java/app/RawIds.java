package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Raw resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class RawIds {
    /**
     * Switch sounds for off and on. Removing either raw file breaks the build here.
     */
    public static final int coui_switch_sound_off = R.raw.coui_switch_sound_off;
    public static final int coui_switch_sound_on = R.raw.coui_switch_sound_on;
}
