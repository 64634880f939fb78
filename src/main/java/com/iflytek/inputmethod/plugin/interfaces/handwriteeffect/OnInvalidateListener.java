package com.iflytek.inputmethod.plugin.interfaces.handwriteeffect;

import android.graphics.Rect;

/**
 * Asks the view showing handwriting strokes to redraw, all of it or only the dirty area.
 */
public interface OnInvalidateListener {

    void onInvalidate();

    /**
     * The narrower request: only the area inside dirty needs redrawing.
     */
    void onInvalidate(Rect dirty);
}
