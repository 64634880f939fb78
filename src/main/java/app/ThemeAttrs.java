package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Attribute resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ThemeAttrs {
    /**
     * A theme attribute id, resolved against the current theme when read.
     */
    public static final int couiActivityDialogPreferenceStyle = R.attr.couiActivityDialogPreferenceStyle;
}
