package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class SpeechStrings {
    /**
     * These values come from the generated R class. They can differ between builds, so they are
     * not to be stored.
     */
    public static final int magic_speech_command = R.string.magic_speech_command;
    public static final int speech_command = R.string.speech_command;
    public static final int speech_command_short = R.string.speech_command_short;
}
