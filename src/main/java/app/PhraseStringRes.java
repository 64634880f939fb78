package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class PhraseStringRes {
    /**
     * Both tips must exist under src/main/res; a renamed string breaks the build here.
     */
    public static final int user_phrase_no_content_tip = R.string.user_phrase_no_content_tip;
    public static final int user_phrase_recently_no_content_tip = R.string.user_phrase_recently_no_content_tip;
}
