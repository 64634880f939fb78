/*
 * Holds the zip entry paths, resolution tokens and INI keys shared by the plugin parsers, so each
 * key is spelled in one place.
 */
package com.iflytek.inputmethod.plugin.parser;

import com.iflytek.inputmethod.plugin.PluginUtils;

import java.io.File;

public class PluginParserConstants {
    /**
     * Compared for exact equality against zip entry names.
     */
    public static final String PATH_INI_IN_PLUGIN = "assets/plugin_info.ini";

    /**
     * Path inside the app assets, built from the plugin assets folder and the platform file
     * separator.
     */
    public static final String PATH_GP_CONFIG_IN_ASSETS = PluginUtils.ASSETS_GPLUGIN_DIR
            + File.separator + "gp_config.ini";

    /**
     * Matched as a substring of entry names, so deeper paths under it match too.
     */
    public final static String PATH_RESOLUTION_IN_PLUGIN = "assets/res/";

    /**
     * The resolution tokens are searched as substrings, both in entry names and in the list
     * already collected.
     */
    public final static String RESOLUTION_480 = "480";

    public final static String RESOLUTION_720 = "720";

    public final static String RESOLUTION_1080 = "1080";

    /**
     * Read only by the asset config parser here; summary parsing does not handle this key.
     */
    public static final String PLUGIN_ID = "ID";

    public static final String PLUGIN_AUTHOR = "AUTHOR";

    public static final String PLUGIN_DESC = "DESCRIPTION";

    /**
     * Has the same value as PLUGIN_ASSERT_NAME; the two are read by different parsers on different
     * sections, so they do not clash.
     */
    public static final String PLUGIN_NAME = "NAME";

    public static final String PLUGIN_ICON = "ICON";

    public static final String PLUGIN_APPMINVER = "APPMINVER";

    public static final String PLUGIN_API_LEVEL = "APILEVEL";

    public static final String PlUGIN_RESOLUTION = "RESOLUTION";

    public static final String PlUGIN_SETTINGSHORTCUTICON = "SETTINGSHORTCUTICON";

    public static final String PlUGIN_SHORTCUTINMENU = "SHORTCUTINMENU";

    public static final String PlUGIN_SHORTCUTINMENUNAME = "MENUSHORTCUTNAME";

    public static final String PlUGIN_MENUSHORTCUTICON = "MENUSHORTCUTICON";

    public static final String PlUGIN_DEFAULT_RES = "DEFAULT_RES";

    public static final String PlUGIN_SHOW_MGR = "SHOWMGR";

    public static final String PlUGIN_SHOW_IN_MGR = "SHOWINMGR";

    public static final String PLUGIN_AUTO_INSTALL = "AUTOINSTALL";

    /**
     * CLASSPATH and TYPE are read in both SUMMARY_INFO and INTERFACE_INFO; the INTERFACE_INFO
     * values are applied last.
     */
    public static final String PLUGIN_CLASS_PATH = "CLASSPATH";

    public static final String PLUGIN_TYPE = "TYPE";

    public static final String PLUGIN_ASSERT_NAME = "NAME";

    public static final String PlUGIN_ASSERT_ENABLE = "ENABLE";
}
