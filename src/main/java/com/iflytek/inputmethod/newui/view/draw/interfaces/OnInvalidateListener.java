/*
 * Redraw callback with two forms: one that carries a bounding Rect and one that carries no region.
 */
package com.iflytek.inputmethod.newui.view.draw.interfaces;

import android.graphics.Rect;

public interface OnInvalidateListener
{
    void onInvalidate(Rect blackBound);
    void onInvalidate();
}
