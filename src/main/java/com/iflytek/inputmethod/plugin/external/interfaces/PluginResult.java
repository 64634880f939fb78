package com.iflytek.inputmethod.plugin.external.interfaces;

import com.iflytek.inputmethod.depend.plugin.entities.PluginData;
import com.iflytek.inputmethod.plugin.external.data.PluginAssetConfig;

import java.util.ArrayList;

/**
 * a interface that about locale plugin and asserts plugin
 *
 */

public interface PluginResult
{
    /**
     * get PluginAssetConfig list from path
     * @param path          PluginAssetConfig list file path
     * @return PluginAssetConfig list
     */
    ArrayList<PluginAssetConfig> getAssertPluginConfig(String path);

    /**
     * get PluginData from file
     *
     * @param filePath    file path
     * @param id          plugin id
     * @return PluginData file info
     */
    PluginData getPluginDataFromFile(String filePath, String id);
}
