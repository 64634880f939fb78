package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Boolean resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class BoolResources {
    /**
     * Fails to compile if is_status_white leaves src/main/res.
     */
    public static final int is_status_white = R.bool.is_status_white;
}
