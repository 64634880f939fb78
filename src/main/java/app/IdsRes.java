package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class IdsRes {
    /**
     * These are R.string ids for getString or setText, not view lookups; the five labels are
     * continue, install, installing, open and retry.
     */
    public static final int setting_list_item_download_action_continue = R.string.setting_list_item_download_action_continue;
    public static final int setting_list_item_download_action_install = R.string.setting_list_item_download_action_install;
    public static final int setting_list_item_download_action_installing = R.string.setting_list_item_download_action_installing;
    public static final int setting_list_item_download_action_open = R.string.setting_list_item_download_action_open;
    public static final int setting_list_item_download_action_retry = R.string.setting_list_item_download_action_retry;
}
