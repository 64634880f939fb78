package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class IdRes2 {
    /**
     * A resource renamed or removed in src/main/res makes these fields fail to compile.
     */
    public static final int layout_custom_notification_button = R.id.layout_custom_notification_button;
    public static final int layout_custom_notification_message = R.id.layout_custom_notification_message;
    public static final int layout_custom_notification_title = R.id.layout_custom_notification_title;
}
