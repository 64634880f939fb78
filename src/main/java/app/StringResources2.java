package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StringResources2 {
    /**
     * A string removed from src/main/res makes its field here fail to compile, so the two stay in
     * step.
     */
    public static final int all_cards_loaded = R.string.all_cards_loaded;
    public static final int click_to_refresh = R.string.click_to_refresh;
    public static final int more_contents_loading = R.string.more_contents_loading;
    public static final int network_unavailable = R.string.network_unavailable;
}
