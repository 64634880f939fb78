package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 皮肤数据变化的通知
 */
public interface OnSkinDataChangeListener {

    /**
     * 当前布局集支持的布局
     */
    void setSupportLayout(int[] layouts);

    void onCustomCandDataChange();

    /**
     * Followed by onThemeChangeFinish once the new theme is fully applied.
     */
    void onThemeChange();

    void onThemeChangeFinish();

    void onLayoutSetChanged();

    void onSingleHandColorChanged(int color, int position);

    void onLayoutEnabled(int layoutId);
}
