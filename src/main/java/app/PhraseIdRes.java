package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class PhraseIdRes {
    /**
     * Each id must exist in a layout under src/main/res; a renamed view id breaks the build here
     * first.
     */
    public static final int no_user_phrase_tip = R.id.no_user_phrase_tip;
    public static final int user_phrase_expand_list_view = R.id.user_phrase_expand_list_view;
    public static final int user_phrase_list_linear_layout = R.id.user_phrase_list_linear_layout;
}
