/*
 * Mutable holder for the configuration of a plugin packaged inside the app: id, name, file name,
 * version, whether to enable it, and icon and menu entries. Fields are set and read through plain
 * accessors, and isInnerPkg derives its answer from the file name alone.
 */
package com.iflytek.inputmethod.plugin.entity.data;

/**
 * 内包插件配置信息
 * 
 */
public class AssertPluginConfig
{
    private String pluginId;
    private String pluginName;
    private String pluginFileName;
    /**
     * These two fields have package access, unlike the rest, so classes in this package can read
     * or set them without the accessors.
     */
    int pluginVersion;
    boolean needEnable;
    
    private String iconPath;
    
    private String menuIconPath;
    
    private String menuName;

    public String getPluginId()
    {
        return pluginId;
    }

    public void setPluginId(String pluginId)
    {
        this.pluginId = pluginId;
    }

    public String getPluginName()
    {
        return pluginName;
    }

    public void setPluginName(String pluginName)
    {
        this.pluginName = pluginName;
    }

    public String getPluginFileName()
    {
        return pluginFileName;
    }

    public void setPluginFileName(String pluginFileName)
    {
        this.pluginFileName = pluginFileName;
    }

    public int getPluginVersion()
    {
        return pluginVersion;
    }

    public void setPluginVersion(int pluginVersion)
    {
        this.pluginVersion = pluginVersion;
    }

    public boolean isNeedEnable()
    {
        return needEnable;
    }

    /**
     * Despite the shorter name, this writes the same flag that isNeedEnable reads.
     */
    public void setEnable(boolean needEnable)
    {
        this.needEnable = needEnable;
    }

    public void setIconPath(String iconPath)
    {
        this.iconPath = iconPath;
    }

    public String getIconPath()
    {
        return iconPath;
    }

    public void setMenuIconPath(String menuIconPath)
    {
        this.menuIconPath = menuIconPath;
    }

    public String getMenuIconPath()
    {
        return menuIconPath;
    }

    public void setMenuName(String menuName)
    {
        this.menuName = menuName;
    }

    public String getMenuName()
    {
        return menuName;
    }

    public boolean isInnerPkg()
    {
        // A config counts as an inner package once any file name has been set; a config never
        // given one reports false.
        return pluginFileName != null;
    }
    
}
