package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * String resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StringResources {
    /**
     * Strings also has button_text_cancel. Both read R.string.button_text_cancel, so the two
     * always hold the same id.
     */
    public static final int button_text_cancel = R.string.button_text_cancel;
    public static final int button_text_jump = R.string.button_text_jump;
    /**
     * Field names match resource names exactly, so a search for one finds the other. A string
     * renamed or removed in src/main/res stops this class compiling.
     */
    public static final int downloadType_mmp_application = R.string.downloadType_mmp_application;
    public static final int downloadType_mmp_application_desc = R.string.downloadType_mmp_application_desc;
    public static final int download_finished = R.string.download_finished;
    public static final int download_finished_format = R.string.download_finished_format;
    public static final int download_notification_click_to_view = R.string.download_notification_click_to_view;
    public static final int download_notification_download_error = R.string.download_notification_download_error;
    public static final int download_notification_download_finished = R.string.download_notification_download_finished;
    public static final int download_notification_download_running = R.string.download_notification_download_running;
    public static final int exppicture_toast_collect_succeed_mmp = R.string.exppicture_toast_collect_succeed_mmp;
    public static final int external_storage_request_content = R.string.external_storage_request_content;
    public static final int external_storage_request_negative_btn = R.string.external_storage_request_negative_btn;
    public static final int external_storage_request_positive_btn = R.string.external_storage_request_positive_btn;
    /**
     * Entries are sorted by name, as in the other resource holders; new ones keep that order.
     */
    public static final int message_install_succeed_format = R.string.message_install_succeed_format;
    public static final int message_install_waiting_format = R.string.message_install_waiting_format;
    public static final int mmp_exppicture_download_start = R.string.mmp_exppicture_download_start;
    public static final int mmp_picture_has_saved = R.string.mmp_picture_has_saved;
    public static final int mmp_picture_save_fail = R.string.mmp_picture_save_fail;
    public static final int mmp_picture_save_success = R.string.mmp_picture_save_success;
    public static final int mmp_save_to_sd = R.string.mmp_save_to_sd;
    public static final int setting_skin_install_error = R.string.setting_skin_install_error;
    public static final int shortcut_tip = R.string.shortcut_tip;
    public static final int shortcut_tip_text = R.string.shortcut_tip_text;
    public static final int skin_toast_enable_failed = R.string.skin_toast_enable_failed;
    public static final int skin_toast_install_succ = R.string.skin_toast_install_succ;
}
