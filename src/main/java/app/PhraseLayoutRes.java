package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class PhraseLayoutRes {
    /**
     * The layout must exist under src/main/res; a rename breaks the build here.
     */
    public static final int user_phrase_list_view = R.layout.user_phrase_list_view;
}
