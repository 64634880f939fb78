/*
 * Describes one preinstalled plugin: its id, its file name, whether it should be enabled, its
 * version, and its menu name and icon path. A config with no file name counts as an empty plugin
 * that has nothing to install.
 */
package com.iflytek.inputmethod.plugin.data;

/**
 * 预装插件配置信息
 */
public class PluginAssetConfig {
    private String mPluginId;
    private String mPluginFileName;
    private boolean mIsEnable;
    private int mPluginVersion; // 版本号
    private String mPluginMenuName;
    private String mPluginMenuIconPath;

    // 无文件的预装空插件
    public boolean isFakePlugin() {
        // Only a null file name marks a fake plugin. An empty string still counts as a real file
        // name.
        return mPluginFileName == null;
    }

    public String getPluginId() {
        return mPluginId;
    }

    public void setPluginId(String mPluginId) {
        this.mPluginId = mPluginId;
    }

    public String getPluginFileName() {
        return mPluginFileName;
    }

    public void setPluginFileName(String mPluginFileName) {
        this.mPluginFileName = mPluginFileName;
    }

    /**
     * Returns the flag set by setEnable or by the constructor's isEnable argument.
     */
    public boolean isNeedEnable() {
        return mIsEnable;
    }

    public void setEnable(boolean mIsEnable) {
        this.mIsEnable = mIsEnable;
    }

    public int getPluginVersion() {
        return mPluginVersion;
    }

    public void setPluginVersion(int pluginVersion) {
        this.mPluginVersion = pluginVersion;
    }

    public String getMenuIconPath() {
        return mPluginMenuIconPath;
    }

    public void setMenuIconPath(String menuIconPath) {
        this.mPluginMenuIconPath = menuIconPath;
    }

    /**
     * Returns the menu name, which can be null when it was never set.
     */
    public String getMenuShowName() {
        return mPluginMenuName;
    }

    public void setMenuShowName(String menuShowName) {
        this.mPluginMenuName = menuShowName;
    }

    /**
     * The empty constructor leaves every field at its default, so isFakePlugin() is true until a
     * file name is set.
     */
    public PluginAssetConfig(){}

    /**
     * The arguments are assigned in the order given. Passing a null pluginFileName creates a fake
     * plugin.
     */
    public PluginAssetConfig(String pluginId, String pluginFileName, boolean isEnable, int pluginVersion,
                             String pluginMenuName, String pluginMenuIconPath) {
        this.mPluginId = pluginId;
        this.mPluginFileName = pluginFileName;
        this.mIsEnable = isEnable;
        this.mPluginVersion = pluginVersion;
        this.mPluginMenuName = pluginMenuName;
        this.mPluginMenuIconPath = pluginMenuIconPath;
    }

    @Override
    public String toString() {
        // Writes every field as a "name = value" pair, with pairs separated by commas.
        StringBuilder builder = new StringBuilder();
        builder.append("mPluginId = ").append(mPluginId)
                .append(", mPluginFileName = ").append(mPluginFileName)
                .append(", mIsEnable = ").append(mIsEnable)
                .append(", mPluginVersion = ").append(mPluginVersion)
                .append(", mPluginMenuName = ")
                .append(mPluginMenuName)
                .append(", mPluginMenuIconPath = ")
                .append(mPluginMenuIconPath);
        return builder.toString();
    }
}
