package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StringResAd {
    /**
     * Renaming or removing a string in src/main/res without renaming this field breaks the build.
     */
    public static final int error_sdcard_invalid = R.string.error_sdcard_invalid;
    public static final int tip_suggestion_send_no_net = R.string.tip_suggestion_send_no_net;
}
