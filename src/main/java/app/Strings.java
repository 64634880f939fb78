package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class Strings {
    /**
     * Entries are sorted by name. Field names equal the resource names, so a search for either
     * finds both.
     */
    public static final int ad_download_msg = R.string.ad_download_msg;
    public static final int app_upd_download_msg = R.string.app_upd_download_msg;
    /**
     * StringResources also has this field. Both read R.string.button_text_cancel, so they always
     * hold the same id.
     */
    public static final int button_text_cancel = R.string.button_text_cancel;
    public static final int button_text_confirm = R.string.button_text_confirm;
    public static final int button_text_download = R.string.button_text_download;
    public static final int download_item_action_free = R.string.download_item_action_free;
    public static final int download_item_action_goon_load = R.string.download_item_action_goon_load;
    public static final int download_msg = R.string.download_msg;
    public static final int download_toast = R.string.download_toast;
    public static final int emoticon_tip_add = R.string.emoticon_tip_add;
    public static final int emoticon_tip_delete = R.string.emoticon_tip_delete;
    public static final int net_unavailable_check_retry_tip = R.string.net_unavailable_check_retry_tip;
    public static final int recognize_failed = R.string.recognize_failed;
    public static final int setting_waiting_button_text = R.string.setting_waiting_button_text;
}
