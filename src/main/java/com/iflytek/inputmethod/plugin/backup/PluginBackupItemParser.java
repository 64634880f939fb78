/*
 * Turns one section of the plugin backup file, given as key/value strings, into a
 * CompatPluginData. The parser creates an empty item, sets fields on it as matching keys arrive,
 * and then hands that same item back as the result.
 */
package com.iflytek.inputmethod.plugin.backup;

import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.plugin.constant.PluginConstants;
import com.iflytek.inputmethod.plugin.data.CompatPluginData;

/**
 * 单个备份的插件信息解析
 */
public class PluginBackupItemParser extends AbsSimpleDataParser<CompatPluginData> {
    /**
     * Holds the item being filled. newParserData replaces it, parserProperty writes into it, and
     * obtainResult returns it.
     */
    CompatPluginData mItem;

    @Override
    public void newParserData() {
        mItem = new CompatPluginData();
    }

    @Override
    protected CompatPluginData obtainResult() {
        return mItem;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        // Keys are compared without regard to case. A key that matches none of the five constants
        // is skipped, and the method still returns true.
        if (key.equalsIgnoreCase(PluginConstants.BACKUP_PLUGIN_ITEM_PATH)) {
                mItem.setPluginPath(value);
        } else if (key.equalsIgnoreCase(PluginConstants.BACKUP_PLUGIN_ITEM_STATE)) {
            // Integer.valueOf throws NumberFormatException on an empty or non-numeric value, so
            // the numeric keys need digits.
            mItem.setPluginState(Integer.valueOf(value));
        } else if (key.equalsIgnoreCase(PluginConstants.BACKUP_PLUGIN_ITEM_ENABLE)) {
            // Only the value 1 enables the plugin. For example, "0" or "2" gives false.
            mItem.setPluginEnabled(Integer.valueOf(value) == 1);
        } else if (key.equalsIgnoreCase(PluginConstants.BACKUP_PLUGIN_ITEM_TYPE)) {
            mItem.setPluginType(Integer.valueOf(value));
        } else if (key.equalsIgnoreCase(PluginConstants.BACKUP_PLUGIN_ITEM_AUTO_INSTALL)) {
            mItem.setPluginAutoInstalled(Integer.valueOf(value) == 1);
        }
        return true;
    }
}
