/*
 * Holds one plugin's backup fields: id, path, state, type, enabled flag, auto-install flag and
 * version. It can be filled field by field, as PluginBackupItemParser does, or copied in one step
 * from a PluginSummary.
 */
package com.iflytek.inputmethod.plugin.data;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;

/**
 * 插件备份信息，用于插件安装时
 */
public class CompatPluginData {
    private String mPluginId; // ID编号
    private String mPluginPath; // 插件所在路径
    private int mPluginState; // 插件当前状态
    private int mPluginType;
    private boolean mPluginEnabled; // 是否启用
    private boolean mPluginAutoInstall;//是否自动安装
    /**
     * The backup parser never sets this field, so items read from the backup file keep version 0.
     */
    private int mPluginVersion;

    public CompatPluginData(){}

    /**
     * The state comes from mPluginEnableState and the enabled flag from isEnable(). A null summary
     * throws NullPointerException here.
     */
    public CompatPluginData(PluginSummary pluginSummary) {
        this(pluginSummary.mPluginId,
                pluginSummary.mPluginPath,
                pluginSummary.mPluginEnableState,
                pluginSummary.mPluginType,
                pluginSummary.isEnable(),
                pluginSummary.mIsAutoInstall,
                pluginSummary.mPluginVersion
                );
    }

    /**
     * Private, so outside code builds an instance either empty or from a PluginSummary.
     */
    private CompatPluginData(String pluginId, String pluginPath, int pluginState, int pluginType, boolean pluginEnable, boolean pluginAutoInstall, int pluginVersion) {
        this.mPluginId = pluginId;
        this.mPluginPath = pluginPath;
        this.mPluginState = pluginState;
        this.mPluginType = pluginType;
        this.mPluginEnabled = pluginEnable;
        this.mPluginAutoInstall = pluginAutoInstall;
        this.mPluginVersion = pluginVersion;
    }

    public String getPluginId() {
        return mPluginId;
    }

    public void setPluginId(String mPluginId) {
        this.mPluginId = mPluginId;
    }

    public String getPluginPath() {
        return mPluginPath;
    }

    public void setPluginPath(String mPluginPath) {
        this.mPluginPath = mPluginPath;
    }

    public int getPluginState() {
        return mPluginState;
    }

    public void setPluginState(int mPluginState) {
        this.mPluginState = mPluginState;
    }

    public int getPluginType() {
        return mPluginType;
    }

    public void setPluginType(int mPluginType) {
        this.mPluginType = mPluginType;
    }

    public boolean isPluginEnabled() {
        return mPluginEnabled;
    }

    public void setPluginEnabled(boolean mPluginEnabled) {
        this.mPluginEnabled = mPluginEnabled;
    }

    public boolean isPluginAutoInstalled() {
        return mPluginAutoInstall;
    }

    /**
     * Writes mPluginAutoInstall, the field that isPluginAutoInstalled reads.
     */
    public void setPluginAutoInstalled(boolean mPluginAutoInstalled) {
        this.mPluginAutoInstall = mPluginAutoInstalled;
    }

    public int getPluginVersion() {
        return mPluginVersion;
    }

    public void setPluginVersion(int pluginVersion) {
        this.mPluginVersion = pluginVersion;
    }

}
