/*
 * Abstracts two reads: building PluginData from a plugin file at a path, and listing
 * PluginAssetConfig entries from a named asset file.
 */
package com.iflytek.inputmethod.plugin.interfaces;

import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.data.PluginData;

import java.util.ArrayList;

public interface PluginResult {

    PluginData getPluginDataFromFile(String path);

    ArrayList<PluginAssetConfig> getAssertPluginConfig(String fileName);

}
