/*
 * Describes a local layout skin, adding whether it is enabled, whether it replaced style-only
 * skins, and the name of the skin it replaces. Entries start unchecked, unlike theme entries.
 */
package com.iflytek.inputmethod.setting.skin.manager.data;

import com.iflytek.inputmethod.newui.entity.data.LayoutInfo;
import com.iflytek.inputmethod.newui.entity.data.SkinInfo;

public class SettingLayoutData extends LocalSkinData {
    /** 标记该布局是否替代了其他仅样式的皮肤. 默认false **/
    private boolean layoutReplaceable;
    /** 标记该皮肤是否可用 **/
    private boolean layoutEnabled;
    /** 该布局替换的皮肤名称 **/
    private String layoutName;

    public SettingLayoutData(){
        setChecked(false); //default is unchecked
    }
    
    /**
     * layoutEnabled is true unless the LayoutInfo state is 1. For a SkinInfo that is not a
     * LayoutInfo, it stays false. The inherited setFlags adds the layout bit to flags.
     */
    public SettingLayoutData(SkinInfo layoutInfo, String filePath, int priority, int flags) {
        super(layoutInfo, filePath, priority, flags);
        if (layoutInfo instanceof LayoutInfo) {
            layoutEnabled = ((LayoutInfo) layoutInfo).getState() != 1;
        }
        setChecked(false); //default is unchecked
    }

    public final boolean isLayoutReplaceable() {
        return layoutReplaceable;
    }

    public final void setLayoutReplaceable(boolean skins) {
        layoutReplaceable = skins;
    }

    public final boolean isLayoutEnabled() {
        return layoutEnabled;
    }

    public final String getLayoutName() {
        return layoutName;
    }
    
    public final void setLayoutName(String name) {
        layoutName = name;
    }
}
