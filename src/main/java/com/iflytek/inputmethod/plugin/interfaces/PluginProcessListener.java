/*
 * Callback contract through which plugin processing stores PluginData in a pool and database,
 * reads or deletes it by package name, and reports outcomes as an int code plus a
 * PluginManager.PluginMsg.
 */
package com.iflytek.inputmethod.plugin.interfaces;

import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.impl.PluginManager.PluginMsg;

public interface PluginProcessListener {

    void addToDataPool(String identifier, PluginData data);

    void updatePlugin2Db(PluginData data);

    PluginData getPluginData(String pkgName);

    void deletePluginData(String pkgName);

    void notifyResult(int what, PluginMsg msgInfo);
}
