package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Style resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class Styles {
    /**
     * A style id from R, valid only within the build that generated it.
     */
    public static final int NoTransparentDialog = R.style.NoTransparentDialog;
}
