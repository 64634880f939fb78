/*
 * Maps the key/value pairs of the SUMMARY_INFO section onto a PluginSummary. newParserData
 * replaces the summary being filled, parserProperty writes one recognised key into it, and
 * obtainResult returns that same object. Keys match case-insensitively, and numeric and boolean
 * values go through ConvertUtils.
 */
package com.iflytek.inputmethod.plugin.parser;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

public class PluginSummaryParser extends AbsSimpleDataParser<PluginSummary> {

    private PluginSummary mPluginSummary;

    @Override
    public void newParserData() {
        // Must run before parserProperty, or the field writes below would hit a null summary.
        mPluginSummary = new PluginSummary();
    }

    @Override
    protected PluginSummary obtainResult() {
        return mPluginSummary;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_AUTHOR)) {
            mPluginSummary.mPluginAuthor = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_APPMINVER)) {
            mPluginSummary.mSupportImeVersion = ConvertUtils.getInt(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_DESC)) {
            mPluginSummary.mPluginDesc = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_NAME)) {
            mPluginSummary.mPluginName = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_API_LEVEL)) {
            mPluginSummary.mSupportSDKApiLevel = ConvertUtils.getInt(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_ICON)
                || key.equalsIgnoreCase(PluginParserConstants.PlUGIN_SETTINGSHORTCUTICON)) {
            mPluginSummary.mIconPath = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_SHORTCUTINMENU)) {
            mPluginSummary.mIsCreateInMenu = ConvertUtils.getBool(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_SHORTCUTINMENUNAME)) {
            mPluginSummary.mMenuShowName = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_MENUSHORTCUTICON)) {
            mPluginSummary.mMenuIconPath = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_RESOLUTION)) {
            // Stored as separate entries split on commas, for example "480,720" gives two entries.
            mPluginSummary.mResolution = StringUtils.splitString(value, ',');
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_DEFAULT_RES)) {
            mPluginSummary.mDefaultRes = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_SHOW_MGR)
                || key.equalsIgnoreCase(PluginParserConstants.PlUGIN_SHOW_IN_MGR)) {
            mPluginSummary.mIsShowMgr = ConvertUtils.getBool(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_AUTO_INSTALL)) {
            mPluginSummary.mIsAutoInstall = ConvertUtils.getBool(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_CLASS_PATH)) {
            // PluginDataParserWrapper may override this value from the INTERFACE_INFO section.
            mPluginSummary.mClassPath = value;
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_TYPE)) {
            // Stores the raw type here; PluginDataParserWrapper reduces it to 1, 2 or 3 when
            // INTERFACE_INFO has a TYPE.
            mPluginSummary.setPluginType(ConvertUtils.getInt(value));
        } else {
            // Unrecognised keys report false and leave the summary unchanged.
            return false;
        }

        return true;
    }
}
