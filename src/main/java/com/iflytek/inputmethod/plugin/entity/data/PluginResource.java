/*
 * Parcelable record of where a plugin's files live: three path maps for library files, SD-card
 * resources and files-directory resources, plus the main package files root, install path and
 * enabled path. writeToParcel and PluginResourceCreator move the three maps and three strings in
 * one fixed order; the resource-analysis flag is kept only in memory.
 */
package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class PluginResource implements Parcelable
{
    /** 插件库文件路径 */
    HashMap filesLibPath;
    /** SD卡中的插件资源文件路径 */
    HashMap sdCardResPath;
    /** files目录下的插件资源文件路径 */
    HashMap filesResPath;
    /** 插件安装目录 */
    String  pluginInstallPath;
    String  imeFilesPath;
    String  pluginEnablePath;

    public PluginResource()
    {
    }
    
    /**主包files根目录*/
    public void setImeFilesPath(String imePath)
    {
        this.imeFilesPath = imePath;
    }
    
    /**主包files根目录*/
    public String getImeFilesPath()
    {
        return imeFilesPath;
    }

    public void setPluginInstallPath(String path)
    {
        this.pluginInstallPath = path;
    }

    public String getPluginInstallPath()
    {
        return pluginInstallPath;
    }

    /**
     * 插件启用之后的路径
     */
    public void setPluginEnablePath(String path)
    {
        this.pluginEnablePath = path;
    }

    public String getPluginEnablePath()
    {
        return pluginEnablePath;
    }

    public void setFilesLibPath(HashMap path)
    {
        this.filesLibPath = path;
    }

    public HashMap getFilesLibPath()
    {
        return filesLibPath;
    }

    public void setSdCardResPath(HashMap sdCardResPath)
    {
        this.sdCardResPath = sdCardResPath;
    }

    public HashMap getSdCardResPath()
    {
        return sdCardResPath;
    }

    public void setFilesResPath(HashMap filesResPath)
    {
        this.filesResPath = filesResPath;
    }

    public HashMap getFilesResPath()
    {
        return filesResPath;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Maps first, then imeFilesPath, pluginInstallPath and pluginEnablePath.
        // PluginResourceCreator reads in exactly this order, so any new field must be added at the
        // same position on both sides.
        dest.writeMap(filesLibPath);
        dest.writeMap(sdCardResPath);
        dest.writeMap(filesResPath);
        dest.writeString(imeFilesPath);
        dest.writeString(pluginInstallPath);
        dest.writeString(pluginEnablePath);
    }

    public static final Parcelable.Creator CREATOR = new PluginResourceCreator();
    
    /**插件文件是否已经保存*/
    public boolean isFilesSave(String key)
    {
        // A null or empty map, or a key mapped to null, all count as not saved.
        if(filesResPath == null || filesResPath.isEmpty())
        {
            return false;
        }
        Object object = filesResPath.get(key);
        return object != null;
    }

    /**资源文件是否解析完成*/
    private boolean resAnalysisEnd;
    /**
     * resAnalysisEnd is not parceled, so a copy read from a Parcel starts with false.
     */
    public void setResAnalysis(boolean analysis)
    {
        this.resAnalysisEnd = analysis;
    }
    
    /**资源文件是否解析完成*/
    public boolean isResAnalysisEnd()
    {
        return resAnalysisEnd;
    }
}
