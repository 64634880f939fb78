package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ChooserIdRes {
    /**
     * These ids are fixed only within one build, since R can renumber them when resources are
     * regenerated.
     */
    public static final int icon = R.id.icon;
    public static final int list_item = R.id.list_item;
    public static final int title = R.id.title;
}
