/*
 * Parcelable, cloneable summary of one plugin built on BasePluginSummary: download URL, design
 * resolutions, menu and launcher options, enable state, file and icon paths, and in-memory asset
 * and native-library flags. Only the base fields, path, the launcher and general flags, enable
 * state and icon path cross a Parcel; the rest come back as defaults. The resource directory
 * getters lazily run computeResDirs. That method reads the screen size from ProcessManager,
 * derives the default directory and scale from the design size, and picks the closest entry of the
 * resolution list as the matched directory and scale.
 */
package com.iflytek.inputmethod.plugin.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.business.operation.entity.BasePluginSummary;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.process.ProcessManager;

/**
 * 插件概括信息数据结构定义
 * 
 */
public class PluginSummary extends BasePluginSummary implements Parcelable ,Cloneable
{
    /**插件下载地址*/
    private String downloadUrl;
    
    /** 分辨率，该值为设计分辨率 */
    private String[] resolution;
    
    /** 默认的分辨率资源(即原始设计图) */
    private String defaultRes;
    /** 默认分辨率对应的资源文件存放的文件夹名 */
    private String defaultResDir;
    /** 动态匹配的分辨率对应的资源文件存放的文件夹名 */
    private String matchedResDir;
    /**本来的缩放倍数*/
    private float defaultScale;
    /**动态匹配的缩放倍数*/
    private float matchedScale;


    private boolean supportMenuTool;
    private boolean supportMenuSetting;
    private String menuToolIconPath;
    private String menuIconSettingPath;
    private String menuToolName;

    private boolean supportLauncher;

    private boolean general;

    /** 启用状态 */
    private int enabledState;

    /** 插件文件所在路径 */
    private String path;

    /** 插件icon */
    private String iconPath;

    /**
     * 是否是assert插件包，包括so库
     */
    public boolean assertPlugin;
    /**
     * 是否已加载so库
     */
    private boolean  loadSo;

    /**
     * 设置是否内包插件
     */
    public void setIsAssertPlugin(boolean boo)
    {
        this.assertPlugin = boo;
    }

    /**
     * 是否内置包插件
     */
    public boolean isAssertPlugin()
    {
        return assertPlugin;
    }

    /**
     *设置so库加载状态
     */
    public void setLoadSo(boolean loadSo)
    {
        this.loadSo = loadSo;
    }

    /**
     * 是否已加载so库
     */
    public boolean isLoadSo()
    {
        return loadSo;
    }

    public PluginSummary()
    {
        // A summary built here starts as type 1 via the base class setter; the Parcel constructor
        // does not call setType.
        setType(1);
    }

    protected PluginSummary(Parcel in)
    {
        // Reads must mirror writeToParcel: base fields, path, a two-element boolean array,
        // enabledState, iconPath. The array length must equal the written one, since
        // readBooleanArray rejects a length mismatch.
        super(in);
        path = in.readString();
        boolean[] booleanArray = new boolean[2];
        in.readBooleanArray(booleanArray);
        supportLauncher = booleanArray[0];
        general = booleanArray[1];
        enabledState = in.readInt();
        iconPath = in.readString();
    }

    /**
     * 分辨率
     * 
     * @see String
     */
    public String[] getResolution()
    {
        return resolution;
    }

    /**
     * 设置分辨率
     * 
     * @param resolution
     *            分辨率
     * @see String
     */
    public void setResolution(String[] resolution)
    {
        this.resolution = resolution;
    }
    
    /**
     * 设置默认的分辨率
     */
    public void setDefaultRes(String defaultRes)
    {
        this.defaultRes = defaultRes;
    }
    
    /**获取默认的分辨率*/
    public String getDefaultRes()
    {
        return defaultRes;
    }

    /**是否支持菜单快捷方式*/
    public boolean isSupportMenuTool()
    {
        return supportMenuTool;
    }

    /**设置支持菜单快捷方式*/
    public void setSupportMenuTool(boolean supportMenuTool)
    {
        this.supportMenuTool = supportMenuTool;
    }

    /**设置菜单快捷方式Icon相对路径*/
    public void setMenuToolIconPath(String menuToolIconPath)
    {
        this.menuToolIconPath = menuToolIconPath;
    }

    /**获取菜单快捷方式Icon相对路径*/
    public String getMenuToolIconPath()
    {
        return menuToolIconPath;
    }

    /**设置菜单快捷方式名称*/
    public void setMenuToolName(String menuToolName)
    {
        this.menuToolName = menuToolName;
    }

    /**获取菜单快捷方式名称*/
    public String getMenuToolName()
    {
        return menuToolName;
    }

    /**是否支持设置列表快捷方式*/
    public boolean isSupportMenuSetting()
    {
        return supportMenuSetting;
    }

    /**设置支持设置列表快捷方式*/
    public void setSupportMenuSetting(boolean supportMenuSetting)
    {
        this.supportMenuSetting = supportMenuSetting;
    }

    /**设置设置列表快捷方式Icon相对地址*/
    public void setMenuIconSettingPath(String menuIconSettingPath)
    {
        this.menuIconSettingPath = menuIconSettingPath;
    }

    /**获取设置列表快捷方式Icon相对地址*/
    public String getMenuIconSettingPath()
    {
        return menuIconSettingPath;
    }

    /** 设置插件图标相对路径 */
    public void setIconPath(String iconPath)
    {
        this.iconPath = iconPath;
    }

    /** 获取插件图片相对路径 */
    public String getIconPath()
    {
        return iconPath;
    }

    /**
     * 设置插件下载地址
     */
    public void setDownloadUrl(String url)
    {
        this.downloadUrl = url;
    }
    
    /**
     * 获取插件下载地址
     */
    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    /**
     * 获取插件包路径
     */
    public String getPath()
    {
        return path;
    }

    /**
     * 设置插件包路径
     * 
     * @param path
     *            插件包路径
     */
    public void setPath(String path)
    {
        this.path = path;
    }

    /** 是否支持启动器快捷方式 */
    public boolean isSupportLauncher()
    {
        return supportLauncher;
    }

    public void setSupportLauncher(boolean supportLauncher)
    {
        this.supportLauncher = supportLauncher;
    }

    /** 获取启用状态 */
    public int getEnabledState()
    {
        return enabledState;
    }

    /** 设置启用状态 */
    public void setEnabledState(int enabledState)
    {
        this.enabledState = enabledState;
    }

    /**是否无资源*/
    public boolean isFakeAssert()
    {
        // enabledState codes as this class uses them: 4 here, 0 for isNoFile, 2 for isEnabled; any
        // other value makes all three return false.
        return enabledState == 4;
    }
    
    /**文件包是否丢失*/
    public boolean isNoFile()
    {
        return enabledState == 0;
    }

    /** 是否通用 */
    public boolean isIsGeneral()
    {
        return general;
    }

    public void setIsGeneral(boolean general)
    {
        this.general = general;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(path);
        dest.writeBooleanArray(new boolean[] { supportLauncher, general });
        dest.writeInt(enabledState);
        dest.writeString(iconPath);
    }

    public static final Parcelable.Creator CREATOR = new PluginSummaryCreator();

    /**是否启动*/
    public boolean isEnabled()
    {
        if (getEnabledState() == 2)
        {
            return true;
        }
        return false;
    }
    
    /**获取默认分辨率对应的文件下的目录*/
    public String getDefaultResDir()
    {
        // The first call computes both directories. If no default directory can be derived, for
        // example from a null defaultRes or a single-number value, it stays null and each call
        // recomputes.
        if (defaultResDir == null)
        {
            computeResDirs();
        }
        return defaultResDir;
    }
    
    /**获取动态匹配的分辨率对应的文件下的目录*/
    public String getMatchedResDir()
    {
        if (matchedResDir == null)
        {
            computeResDirs();
        }
        return matchedResDir;
    }
    
    /**
     * 计算默认分辨率对应的文件下的目录、动态匹配的分辨率对应的文件下的目录、每个对应的Scale
     */
    private synchronized void computeResDirs()
    {
        // Synchronized so two threads cannot interleave writes to the four cached values. Example
        // with a 720x1280 screen and defaultRes "1920x1080": the shorter side 1080 is taken as
        // width, defaultResDir becomes "1080", and defaultScale is min(720/1080, 1280/1920) =
        // 0.667.
        ProcessManager processManager = ProcessManager.getInstance();
        int absWidth = processManager.getAbsScreenWidth();
        int absHeight = processManager.getAbsScreenHeight();
        
        // 获取默认设计对应的目录
        if (defaultRes != null)
        {
            // 解析默认分辨率定义值
            final char SPILT_RES_CHAR = 'x';
            int[] res = StringUtils.splitInt(defaultRes, SPILT_RES_CHAR);
            if (res.length >= 2)
            {
                int width = 0;
                int height = 0;
                // The larger number is always treated as height, so "1080x1920" and "1920x1080"
                // give the same width and height.
                if (res[0] > res[1])
                {
                    width = res[1];
                    height = res[0];
                }
                else
                {
                    width = res[0];
                    height = res[1];
                }
                defaultResDir = String.valueOf(width);
                
                float widthScale = (float) absWidth / width;
                float heightScale = (float) absHeight / height;
                defaultScale = Math.min(widthScale, heightScale);
            }
            else if (res.length == 1)
            {
                // With a single number only the width scale is set and defaultResDir stays null,
                // and so does matchedResDir when no list exists.
                float widthScale = (float) absWidth / res[0];
                defaultScale = widthScale;
            }
        }
        
        if (resolution == null || resolution.length == 0)
        {
            // 如果没有对应的列表，那么认为只有设计图
            matchedResDir = defaultResDir;
            matchedScale = defaultScale;
            return;
        }
        
        // 匹配最接近的分辨率
        final char SPILT_RES_CHAR = 'x';
        int dstWidth = -1;
        int dstHeight = -1;
        float dstWidthScale = Float.MAX_VALUE;
        float dstHeightScale = Float.MAX_VALUE;
        float scale = Float.MAX_VALUE;
        float temp = 0.0f;
        // Each entry's deviation is its relative difference from the screen on whichever axis
        // differs more, positive when the entry is larger. A candidate with the same sign as the
        // current best must simply be closer. A larger entry may replace a best that is not larger
        // while it is less than 0.2 further away, and a smaller entry must be more than 0.2 closer
        // than a larger best. The initial Float.MAX_VALUE lets the first entry in whatever its
        // deviation.
        for (String value : resolution)
        {
            // 长的当作高
            int width = 0;
            int height = 0;
            int[] res = StringUtils.splitInt(value, SPILT_RES_CHAR);
            // Each entry must split into at least two numbers, since res[1] is read without a
            // length check.
            if (res[0] > res[1])
            {
                width = res[1];
                height = res[0];
            }
            else
            {
                width = res[0];
                height = res[1];
            }
            temp = (float) width / absWidth - 1f;
            float tempEx = (float) height / absHeight - 1f;
            if (Math.abs(tempEx) > Math.abs(temp))
            {
                temp = tempEx;
            }
            // Example on a 720x1280 screen with entries "1080x1920" then "480x800": the first
            // gives 0.5 and is taken. The second gives -0.375 on height, and 0.375 + 0.2 is not
            // below 0.5, so 1080 stays matched with scale 0.667.
            if (temp > 0f && scale > 0f || temp < 0f && scale < 0f)
            {
                if (Math.abs(temp) < Math.abs(scale))
                {
                    scale = temp;
                    dstWidth = width;
                    dstHeight = height;
                    dstWidthScale = (float) absWidth / width;
                    dstHeightScale = (float) absHeight / height;
                }
            }
            else if (temp > 0f)
            {
                if (Math.abs(temp) < Math.abs(scale) + 0.2f)
                {
                    scale = temp;
                    dstWidth = width;
                    dstHeight = height;
                    dstWidthScale = (float) absWidth / width;
                    dstHeightScale = (float) absHeight / height;
                }
            }
            else
            {
                if (Math.abs(temp) + 0.2f < Math.abs(scale))
                {
                    scale = temp;
                    dstWidth = width;
                    dstHeight = height;
                    dstWidthScale = (float) absWidth / width;
                    dstHeightScale = (float) absHeight / height;
                }
            }
        }
        // Only a positive chosen size updates the matched values; otherwise they keep what they
        // had, and matchedResDir may stay null until a later call.
        if (dstWidth > 0 && dstHeight > 0)
        {
            matchedResDir = String.valueOf(dstWidth);
            
            matchedScale = Math.min(dstWidthScale, dstHeightScale);
            // A matched scale within 0.05 of 1, such as 0.97 or 1.04, is snapped to exactly 1.
            if (Math.abs(matchedScale - 1f) < 0.05f)
            {
                matchedScale = 1f;
            }
        }
    }

    @Override
    protected Object clone()
    {
        // Returns null if cloning throws CloneNotSupportedException; PluginInfo's copy constructor
        // then keeps that null as its summary.
        Object object = null;
        try
        {
            object = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            //skip
        }
        return object;
    }
    
}
