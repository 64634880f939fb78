/*
 * Describes a skin found on the device, adding an icon, a thumbnail and a layout type, all taken
 * from a SkinInfo. The layout type feeds setFlags, which ORs a layout bit into each flag value
 * assigned after the type is known. compareWith orders entries by flags, then source path, then
 * priority. isSameSkin decides whether two entries denote one skin: first by resource id, then by
 * name, and for two theme entries that both refuse layout replacement, by exact name.
 */
package com.iflytek.inputmethod.setting.skin.manager.data;

import com.iflytek.inputmethod.newui.entity.data.SkinInfo;
import com.iflytek.inputmethod.newui.entity.data.ThemeInfo.LayoutSupport;

/** 皮肤文件信息实体 **/
public class LocalSkinData extends BaseSkinData implements Comparable {
    /**
     * 皮肤icon
     **/
    protected String iconPath;

    /**
     * 皮肤缩略图
     **/
    protected String thumbPath;

    /** 支持的布局类型 **/
    protected int layoutType;

    public LocalSkinData() {
    }

    /**
     * Never calls setFlags, so flags stay at -1.
     */
    public LocalSkinData(SkinInfo skinInfo, String filePath, int priority) {
        setAuthor(skinInfo.getAuthor());
        layoutType = skinInfo.getLayoutType();
        setSkinDesc(skinInfo.getDescription());
        setSourcePath(filePath);
        setPriority(priority);
        setResId(skinInfo.getResId());
        setSkinName(skinInfo.getName());
        setVersion(skinInfo.getVersion());
        thumbPath = skinInfo.getThumbPath();
        iconPath = skinInfo.getIconPath();
    }

    /**
     * layoutType is assigned before setFlags runs, so the layout bit is included. For example,
     * layoutType 2 with supportsStates 0x1 stores flags 0x401.
     */
    public LocalSkinData(SkinInfo skinInfo, String sourcePath, int priority, int supportsStates) {
        setAuthor(skinInfo.getAuthor());
        layoutType = skinInfo.getLayoutType();
        setSkinDesc(skinInfo.getDescription());
        setSourcePath(sourcePath);
        setPriority(priority);
        setFlags(supportsStates);
        setResId(skinInfo.getResId());
        setSkinName(skinInfo.getName());
        setVersion(skinInfo.getVersion());
        thumbPath = skinInfo.getThumbPath();
        iconPath = skinInfo.getIconPath();
    }

    /** 获取皮肤Icon **/
    public final String getIconPath() {
        return iconPath;
    }

    /** 设置皮肤Icon **/
    public final void setIconPath(String path) {
        iconPath = path;
    }

    public final String getThumbPath() {
        return thumbPath;
    }

    public final void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public final int getLayoutType() {
        return layoutType;
    }

    /** 设置布局类型 **/
    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public final void setFlags(int flags) {
        // Layout type 2 adds bit 0x400 and type 1 adds 0x800; any other type passes the value
        // through unchanged. Changing layoutType later does not revisit flags that are already
        // stored.
        if (layoutType == 2) {
            flags = flags | 0x400;
        } else if (layoutType == 1) {
            flags = flags | 0x800;
        }
        super.setFlags(flags);
    }

    /**
     * Returns false for null. Resource ids match case-insensitively, and getResId falls back to
     * the skin name, so ids "Blue" and "blue" count as the same skin.
     */
    public final boolean isSameSkin(BaseSkinData skinInfo) {
        if (skinInfo == null) {
            return false;
        }
        if (skinInfo.getResId() != null && skinInfo.getResId().equalsIgnoreCase(getResId())) {
            return true;
        }
        if (skinInfo.getResId() == null && getResId() == null) {
            if (skinInfo.getSkinName() != null && skinInfo.getSkinName().equalsIgnoreCase(getSkinName())) {
                return true;
            }
        }
        // Applies only when both entries are theme data whose layout support is NO_REPLACE. In
        // that case the names must match exactly, including case.
        if (skinInfo instanceof SettingThemeData && this instanceof SettingThemeData) {
            LayoutSupport layoutSupport = ((SettingThemeData) this).getLayoutSupport();
            boolean noReplace = layoutSupport == LayoutSupport.NO_REPLACE;
            boolean otherReplaceAble = ((SettingThemeData) skinInfo)
                    .getLayoutSupport() == LayoutSupport.NO_REPLACE;
            if (otherReplaceAble && noReplace) {
                if (skinInfo.getSkinName() != null && skinInfo.getSkinName().equals(getSkinName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 按标志位降序比较, 标志位相同则比较资源路径或优先级.
     **/
    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for any object that is not a LocalSkinData, and a null
        // argument fails inside compareWith.
        LocalSkinData theme = (LocalSkinData) another;
        return compareWith(theme);
    }

    /**
     * Higher flags sort first; for example flags 0x400 sorts before 0. Ties order by source path,
     * with items that have a path first, else the lower priority first. Equal items return 0.
     */
    public final int compareWith(LocalSkinData theme) {
        if (getFlags() > theme.getFlags()) {
            return -1;
        }
        if (getFlags() < theme.getFlags()) {
            return 1;
        }

        // String.compareTo is case-sensitive, so "B/skin" sorts before "a/skin".
        if (getSourcePath() != null && theme.getSourcePath() != null) {
            // Both items have a source path, so they are ordered by it.
            return getSourcePath().compareTo(theme.getSourcePath());
        }
        if (getSourcePath() != null) {
            return -1;
        }
        if (theme.getSourcePath() != null) {
            return 1;
        }
        // Example: priorities 3 and 5 give -1 here, so the priority-3 entry sorts first.
        if (getPriority() > theme.getPriority()) {
            return 1;
        }
        if (getPriority() < theme.getPriority()) {
            return -1;
        }
        return 0;
    }

}
