package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Dimension, view id, layout, string resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class AppResources {
    /**
     * Every value is read from R, so removing a resource in src/main/res breaks the build here
     * instead of failing at lookup.
     */
    public static final class Dimen {
        public static final int DIP_1 = R.dimen.DIP_1;
        public static final int expression_greeting_pop_item_height = R.dimen.expression_greeting_pop_item_height;
        public static final int expression_preview_popup_window_width = R.dimen.expression_preview_popup_window_width;
    }

    /**
     * These are plain string resources grouped under this name. app_name has the same R value as
     * AppStrings.app_name, so the two always agree.
     */
    public static final class DynamicPermissionStrings {
        public static final int app_name = R.string.app_name;
        public static final int button_text_cancel = R.string.button_text_cancel;
        public static final int button_text_confirm = R.string.button_text_confirm;
        public static final int button_text_immediately_install = R.string.button_text_immediately_install;
        public static final int button_text_immediately_update = R.string.button_text_immediately_update;
        public static final int dialog_message_install_detail = R.string.dialog_message_install_detail;
        public static final int error_sdcard_invalid = R.string.error_sdcard_invalid;
        public static final int expression_nosupport = R.string.expression_nosupport;
        public static final int expression_nosupport_qq = R.string.expression_nosupport_qq;
        public static final int expression_nosupport_weixin = R.string.expression_nosupport_weixin;
        public static final int http_error_network_exception_retry = R.string.http_error_network_exception_retry;
        public static final int request_external_storage_permission_again_content_update = R.string.request_external_storage_permission_again_content_update;
        public static final int request_external_storage_permission_content_update = R.string.request_external_storage_permission_content_update;
        public static final int request_external_storage_permission_title = R.string.request_external_storage_permission_title;
        public static final int request_permission_button_text = R.string.request_permission_button_text;
        public static final int setting_qq_package = R.string.setting_qq_package;
        public static final int setting_tim_package = R.string.setting_tim_package;
        public static final int setting_version_and_update = R.string.setting_version_and_update;
        public static final int share = R.string.share;
        public static final int tip_connection_network_fail_dialog = R.string.tip_connection_network_fail_dialog;
        public static final int title_update = R.string.title_update;
        public static final int ys_net_err = R.string.ys_net_err;
        public static final int ys_start_broadcast_hint = R.string.ys_start_broadcast_hint;
    }

    /**
     * The class name is lowercase like R.id, so call sites read AppResources.id.checkbox just as
     * they would read R.id.checkbox.
     */
    public static final class id {
        public static final int checkbox = R.id.checkbox;
        public static final int checkboxlayout = R.id.checkboxlayout;
        public static final int custom_dialog_csv = R.id.custom_dialog_csv;
        public static final int update_content = R.id.update_content;
        public static final int update_tips = R.id.update_tips;
    }

    /**
     * Layout ids, taken from R like the rest.
     */
    public static final class layout {
        public static final int update_dialog_content = R.layout.update_dialog_content;
    }

    /**
     * Every field name must match its resource name in src/main/res exactly, spelling included. A
     * mismatch fails the build here.
     */
    public static final class string {
        public static final int dynamic_permission_dined_dialog_contacts_msg = R.string.dynamic_permission_dined_dialog_contacts_msg;
        public static final int dynamic_permission_dined_dialog_contacts_title = R.string.dynamic_permission_dined_dialog_contacts_title;
        public static final int dynamic_permission_dined_dialog_negative_button = R.string.dynamic_permission_dined_dialog_negative_button;
        public static final int dynamic_permission_dined_dialog_phone_msg = R.string.dynamic_permission_dined_dialog_phone_msg;
        public static final int dynamic_permission_dined_dialog_phone_title = R.string.dynamic_permission_dined_dialog_phone_title;
        public static final int dynamic_permission_dined_dialog_positive_button = R.string.dynamic_permission_dined_dialog_positive_button;
        public static final int dynamic_permission_dined_dialog_storage_msg = R.string.dynamic_permission_dined_dialog_storage_msg;
        public static final int dynamic_permission_dined_dialog_storage_title = R.string.dynamic_permission_dined_dialog_storage_title;
        public static final int setting_reload_button_text = R.string.setting_reload_button_text;
        public static final int setting_waiting_button_text = R.string.setting_waiting_button_text;
    }
}
