/*
 * Maps the key/value pairs of one INI section onto a PluginAssetConfig. newParserData replaces the
 * object being filled, parserProperty writes one recognised key into it, and obtainResult hands
 * back that same object, so all three share mAssertPluginConfig.
 */
package com.iflytek.inputmethod.plugin.parser;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;

public class PluginAssertConfigParser extends AbsSimpleDataParser<PluginAssetConfig> {

    private PluginAssetConfig mAssertPluginConfig;

    @Override
    public void newParserData() {
        // Must run before parserProperty, because the field starts as null and the setters below
        // would throw on it.
        mAssertPluginConfig = new PluginAssetConfig();
    }

    @Override
    protected PluginAssetConfig obtainResult() {
        return mAssertPluginConfig;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        // Keys match case-insensitively, so "name" and "NAME" both set the file name.
        if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_ASSERT_NAME)) {
            mAssertPluginConfig.setPluginFileName(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_ASSERT_ENABLE)) {
            mAssertPluginConfig.setEnable(ConvertUtils.getBool(value));
        } else if (key.equalsIgnoreCase(PluginParserConstants.PLUGIN_ID)) {
            mAssertPluginConfig.setPluginId(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_SHORTCUTINMENUNAME)) {
            mAssertPluginConfig.setMenuShowName(value);
        } else if (key.equalsIgnoreCase(PluginParserConstants.PlUGIN_MENUSHORTCUTICON)) {
            mAssertPluginConfig.setMenuIconPath(value);
        } else {
            // TODO add unparsed data
            return false;
        }

        // Reached only for one of the five recognised keys; any other key returns false above and
        // leaves the config untouched.
        return true;
    }

}
