package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ChooserStringRes {
    /**
     * Renaming the string resource breaks this line at compile time.
     */
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
}
