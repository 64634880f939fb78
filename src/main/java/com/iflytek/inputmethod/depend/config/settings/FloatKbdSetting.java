/*
 * Holds default float-keyboard ratio constants and computes a keyboard margin from the screen
 * width and a zoom ratio.
 */
package com.iflytek.inputmethod.depend.config.settings;

/**
 * in charge of float keyboard related constant info
 */
public class FloatKbdSetting {
    public static final float DEFAULT_FLOAT_MARGIN_RATIO = -1f;
    public static final float DEFAULT_FLOAT_ZOOM_RATIO_HEIGHT_LAND = -6f;
    public static final float DEFAULT_FLOAT_ZOOM_RATIO_HEIGHT_PORT = -6f;
    public static final float DEFAULT_FLOAT_ZOOM_RATIO_WIDTH_LAND = -20f;
    public static final float DEFAULT_FLOAT_ZOOM_RATIO_WIDTH_PORT = -6f;

    /**
     * Half the width surplus divided by the ratio: minimum 100, width 500 and ratio 4 give 400 / 8
     * = 50; a ratio of 0 yields infinity, or NaN when the surplus is also 0.
     */
    public static float getMargin(int minimum, int screenWidthAboveMinimum, int floatZoomRatio) {
        return (screenWidthAboveMinimum - minimum) / (2.0f * floatZoomRatio);//获取浮动键盘 hub margin
    }
}
