/*
 * Holds the string keys and literal values shared across the plugin module: keys for settings
 * bundles, keys for downloads, and the field names read from the backup file.
 */
package com.iflytek.inputmethod.plugin.constant;

public class PluginConstants {
    /**
     * Scheme string used for package-based data.
     */
    public static final String DATA_SCHAME = "package";
    // 插件setting相关
    public static final String PLUGIN_SETTING_TYPE = "settings_type";
    public static final String PLUGIN_DEFAULT_BUNDLE = "plugin_default_bundle";
    public static final String BUNDLE_PLUGIN_STATE_URL = "plugin_state_url";
    public static final String PLUGIN_IS_UPDATE = "plugin_is_update";
    public static final String PLUGIN_IS_LOCAL = "plugin_is_local";
    public static final String PLUGIN_SHOW_STATE = "plugin_show_state";
    /**
     * TYPE_DEFAULT_VIEW and TYPE_DETAIL_VIEW are two literal view-type values.
     */
    public static final String TYPE_DEFAULT_VIEW = "DefaultView";
    public static final String TYPE_DETAIL_VIEW = "DetailView";
    public static final String BUNDLE_PLUGIN_SUMMARY = "plugin_summary";
    public static final String PLUGIN_DOWNLOAD_ORIGIN = "download_origin";
    public static final String BUNDLE_PLUGIN_UPDATE_INFO = "plugin_update_info";

    //下载插件
    public static final String KEY_PLUGIN_PACKAGE = "key_plugin_package";
    public static final String KEY_VIEW_TYPE = "key_view_type";

    // 插件备份相关
    public static final String BACKUP_PLUGIN_ITEM_PATH = "plugin_path";
    public static final String BACKUP_PLUGIN_ITEM_STATE = "plugin_state";
    public static final String BACKUP_PLUGIN_ITEM_ENABLE = "plugin_enable";
    public static final String BACKUP_PLUGIN_ITEM_TYPE = "plugin_type";
    public static final String BACKUP_PLUGIN_ITEM_AUTO_INSTALL = "plugin_auto_install";
}
