package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class AppStrings {
    /**
     * app_name is the same R value as AppResources.DynamicPermissionStrings.app_name, so the two
     * cannot drift apart.
     */
    public static final int app_name = R.string.app_name;
    public static final int downloadType_mmp_application = R.string.downloadType_mmp_application;
    public static final int downloadType_mmp_application_desc = R.string.downloadType_mmp_application_desc;
    public static final int download_running = R.string.download_running;
}
