/*
 * Takes drawables and composing or pinyin cloud style data, and drops the theme's drawables
 * through clearThemeDrawables.
 */
package com.iflytek.inputmethod.service.data.interfaces.font;

import app.ComposingDrawingInfo;
import app.PaintOwner;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

public interface IFontDrawableManager {

    void putDrawable(AbsDrawable drawable);

    void clearThemeDrawables();

    void putComposingData(ComposingDrawingInfo targetStyleData, ComposingDrawingInfo correctStyleData);

    void putPinyinCloudData(PaintOwner paintOwner);
}
