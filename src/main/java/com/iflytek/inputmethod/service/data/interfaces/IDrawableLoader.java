package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Loads the drawables of styles and keeps the loaded ones, keyed by index (state or theme style),
 * style id, whether the load was forced and the style's origin.
 */
public interface IDrawableLoader extends IResConfig {

    void put(AbsDrawable drawable, int index, int id, boolean isForceLoad, int styleFrom);

    /**
     * Takes the same four keys as put, so a drawable is found under the values it was stored with.
     */
    AbsDrawable get(int index, int id, boolean isForceLoad, int styleFrom);

    int getStyleFrom();
}
