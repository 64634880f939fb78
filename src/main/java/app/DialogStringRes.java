package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class DialogStringRes {
    /**
     * Values come from R at build time; a renamed or removed string fails compilation here.
     */
    public static final int request_permission_button_negative_text = R.string.request_permission_button_negative_text;
    public static final int request_permission_button_positive_text = R.string.request_permission_button_positive_text;
}
