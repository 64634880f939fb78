package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class LayoutRes2 {
    /**
     * Each field copies R's id for the layout of the same name. Fields stay in alphabetical order.
     */
    public static final int custom_dialog_expand_list_child_item = R.layout.custom_dialog_expand_list_child_item;
    public static final int custom_dialog_expand_list_item = R.layout.custom_dialog_expand_list_item;
    public static final int custom_dialog_list_item = R.layout.custom_dialog_list_item;
    /**
     * Same id as LayoutIds.custom_dialog_scrollview_textview.
     */
    public static final int custom_dialog_scrollview_textview = R.layout.custom_dialog_scrollview_textview;
    public static final int custom_language_dialog = R.layout.custom_language_dialog;
    public static final int dialog_download_kuyin = R.layout.dialog_download_kuyin;
    public static final int download_dialog_progress = R.layout.download_dialog_progress;
    public static final int indeterminate_progress_layout = R.layout.indeterminate_progress_layout;
    /**
     * The vendor suffix is part of the resource name, not a resource qualifier. Each variant is
     * its own file with its own id, and callers pick one by field.
     */
    public static final int layout_dark_custom_notification_letv = R.layout.layout_dark_custom_notification_letv;
    public static final int layout_dark_custom_notification_meizu = R.layout.layout_dark_custom_notification_meizu;
    public static final int layout_dark_custom_notification_xiaomi = R.layout.layout_dark_custom_notification_xiaomi;
    public static final int layout_feedback_fetch_item = R.layout.layout_feedback_fetch_item;
    public static final int layout_feedback_fetch_list = R.layout.layout_feedback_fetch_list;
    /**
     * Same rule as the dark notification layouts: every suffixed variant needs its own file.
     */
    public static final int layout_notification_appupd = R.layout.layout_notification_appupd;
    public static final int layout_notification_appupd_letv = R.layout.layout_notification_appupd_letv;
    public static final int layout_notification_appupd_meizu = R.layout.layout_notification_appupd_meizu;
    public static final int layout_notification_appupd_xiaomi = R.layout.layout_notification_appupd_xiaomi;
    public static final int notice_center_item = R.layout.notice_center_item;
}
