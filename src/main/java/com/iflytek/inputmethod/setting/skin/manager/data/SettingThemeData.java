/*
 * Describes a local theme skin, adding its layout-support mode, its inner layout files and a
 * preview id, all taken from a ThemeInfo. Entries start checked. LocalSkinData.isSameSkin reads
 * the layout-support mode to match two themes that both refuse layout replacement.
 */
package com.iflytek.inputmethod.setting.skin.manager.data;

import android.text.TextUtils;

import com.iflytek.inputmethod.newui.entity.data.SkinInfo;
import com.iflytek.inputmethod.newui.entity.data.ThemeInfo;
import com.iflytek.inputmethod.newui.entity.data.ThemeInfo.LayoutSupport;

/** 本地皮肤数据 **/
public class SettingThemeData extends LocalSkinData {
    /** 该皮肤对主题布局的支持类型 **/
    private LayoutSupport layoutSupport;
    /** 原始的布局文件路径数组 **/
    private String[] themeFiles;
    /** 该皮肤的预览id **/
    private String previewImage;

    public SettingThemeData() {
    }

    /**
     * Without a ThemeInfo, layoutSupport and themeFiles stay null. Flags stay -1 because this path
     * never calls setFlags.
     */
    public SettingThemeData(SkinInfo skin, String skinPath, int priority) {
        super(skin, skinPath, priority);
        if (skin instanceof ThemeInfo) {
            layoutSupport = ((ThemeInfo) skin).getLayoutSupport();
            themeFiles = ((ThemeInfo) skin).getInnerLayout();
        }
        setChecked(true); // 默认都选中
    }

    public SettingThemeData(SkinInfo skin, String filePath, int priority, int flags) {
        super(skin, filePath, priority, flags);
        if (skin instanceof ThemeInfo) {
            layoutSupport = ((ThemeInfo) skin).getLayoutSupport();
            themeFiles = ((ThemeInfo) skin).getInnerLayout();
            // Only the first inner layout id becomes the preview, and a null or empty array leaves
            // previewImage null.
            String[] previewLayouts = ((ThemeInfo) skin).getInnerLayoutIds();
            if (previewLayouts != null && previewLayouts.length > 0) {
                previewImage = previewLayouts[0];
            }
            
            String sourcePath = skin.getPath();
            // Both prefixes are six characters long, so substring(7) also drops the separator:
            // "sdcard/skins/blue" becomes "skins/blue". Requiring more than 7 characters keeps at
            // least one character after the cut. Other paths are used whole, and empty or short
            // paths leave the SkinInfo thumbnail path in place.
            if(!TextUtils.isEmpty(sourcePath) && sourcePath.length() > 7) {
                // 去掉资源相对路径的 "assert"/"sdcard" 前缀及分隔符
                if (sourcePath.startsWith("assert") || sourcePath.startsWith("sdcard")) {
                    sourcePath = sourcePath.substring(7);
                }
                setThumbPath(sourcePath);
            }
        }
        setChecked(true); // 默认都选中
    }

    public final LayoutSupport getLayoutSupport() {
        return layoutSupport;
    }

    /** 设置布局支持类型 **/
    public final void setLayoutSupport(LayoutSupport support) {
        layoutSupport = support;
    }

    public final String getPreviewImage() {
        return previewImage;
    }

    /** 设置预览图片 **/
    public final void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    /** 获取皮肤包中包含的主题布局.可能为null **/
    public final String[] getThemeFiles() {
        return themeFiles;
    }

}
