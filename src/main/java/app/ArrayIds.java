package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Array resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ArrayIds {
    /**
     * Both ids come from R, so removing either array in src/main/res fails the build here.
     */
    public static final int setting_speech_language_entries = R.array.setting_speech_language_entries;
    public static final int setting_speech_language_entry_values = R.array.setting_speech_language_entry_values;
}
