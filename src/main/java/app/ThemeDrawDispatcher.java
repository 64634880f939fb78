/*
 * Holds a background style and a grid data object and applies a theme to both. The style is
 * handled first, and either step is skipped if its object has not been set.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;

/**
 * 整体主题管理类，负责分发主题信息
 * 
 */
public class ThemeDrawDispatcher {
    /**
     * grid 布局样式 Key 响应区域
     */
    private ThemeGridData gridData;
    /**
     * 背景样式
     */
    private GridGroupStyle renderer;
    
    public void setGridData(ThemeGridData gridData) {
        this.gridData = gridData;
    }

    public void setRenderer(GridGroupStyle renderer) {
        this.renderer = renderer;
    }

    public void applyTheme(Context context, IDrawableLoader loader, boolean create, ITheme theme) {
        if (renderer!=null) {
            // The skin-change flag is fixed at false and the scale at 1.0 here; only create and
            // the theme come from the caller.
            renderer.loadDrawables(context, loader, create, theme, false, 1.0F);
        }
        if (gridData!=null) {
            gridData.applyThemeAndScale(context, loader, create, theme, false, 1.0F);
        }
    }
}
