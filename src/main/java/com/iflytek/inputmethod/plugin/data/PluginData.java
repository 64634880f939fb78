/*
 * Wraps a PluginSummary and adds two flags: whether the plugin needs enabling and whether it is an
 * empty plugin. Almost every accessor reads or writes the wrapped summary directly.
 * setPluginSummary must therefore run first, because otherwise those calls throw
 * NullPointerException. The menu name and menu icon fall back to the summary's plain name and icon
 * when their own values are empty.
 */
package com.iflytek.inputmethod.plugin.data;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

/**
 * 插件信息类
 */
public class PluginData{
    private boolean mIsNeedEnable; // 是否需要启用
    private boolean mIsFake; // 是否为空插件
    /**
     * All accessors except the two flag pairs read or write this object, so it must be non-null
     * before they are used.
     */
    private PluginSummary mPluginSummary;

    public void setFake(boolean isFake) {
        this.mIsFake = isFake;
    }

    public boolean isFake() {
        return this.mIsFake;
    }

    public void setNeedEnable(boolean isNeedEnable) {
        this.mIsNeedEnable = isNeedEnable;
    }

    public boolean isNeedEnable() {
        return this.mIsNeedEnable;
    }

    /**
     * Writes into the shared summary, so anyone holding the same PluginSummary sees the change.
     */
    public void setPluginPath(String pluginPath) {
        mPluginSummary.mPluginPath = pluginPath;
    }

    public String getPluginPath() {
        return mPluginSummary.mPluginPath;
    }

    public int getPluginVersion() {
        return mPluginSummary.mPluginVersion;
    }

    public void setPluginId(String pluginId) {
        mPluginSummary.mPluginId = pluginId;
    }

    public String getPluginId() {
        return mPluginSummary.mPluginId;
    }

    public PluginSummary getPluginSummary() {
        return mPluginSummary;
    }

    public void setPluginSummary(PluginSummary pluginSummary) {
        this.mPluginSummary = pluginSummary;
    }

    public String getPluginMenuName() {
        String menuShowName = mPluginSummary.mMenuShowName;
        // Both null and "" fall back to the plugin name. For example, a menu name of "" returns
        // mPluginName.
        if (TextUtils.isEmpty(menuShowName)) {
            return mPluginSummary.mPluginName;
        } else {
            return menuShowName;
        }
    }

    public String getPluginMenuPath() {
        String menuIconPath = mPluginSummary.mMenuIconPath;
        // Uses the same fallback as the menu name. An empty menu icon path returns mIconPath.
        if (TextUtils.isEmpty(menuIconPath)) {
            return mPluginSummary.mIconPath;
        }
        return menuIconPath;
    }

    /**
     * 缺省资源文件夹
     *
     * @return 插件资源所在目录
     */
    public String getDefaultResDir(Context context) {
        return mPluginSummary.getDefaultResDir(context);
    }

    public String[] getResolution() {
        return mPluginSummary.mResolution;
    }

    /**
     * The plugin state is the summary's mPluginEnableState.
     */
    public int getPluginState() {
        return mPluginSummary.mPluginEnableState;
    }

    public void setPluginState(int state) {
        mPluginSummary.mPluginEnableState = state;
    }

    public String getValidResDir() {
        return mPluginSummary.mValidResDir;
    }

    public void setValidResDir(String dir) {
        mPluginSummary.mValidResDir = dir;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // This calls mPluginSummary.toString(), so it throws NullPointerException when no summary
        // has been set.
        builder.append("isNeedEnable = ").append(mIsNeedEnable)
                .append(", isFake = ").append(mIsFake)
                .append(", pluginSummary = ").append(mPluginSummary.toString());
        return builder.toString();
    }
}
