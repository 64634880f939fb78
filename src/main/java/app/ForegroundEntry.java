/*
 * Holds one drawable layer of a key together with the key code and alternate code used to find it,
 * plus optional bounds. Only the drawable can be swapped after construction; the bounds can be
 * filled in later.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

class ForegroundEntry {
    final int altCode;
    Rect bounds;
    AbsDrawable drawable;
    final int keyCode;

    ForegroundEntry(int keyCode, int altCode, AbsDrawable drawable) {
        this.keyCode = keyCode;
        this.altCode = altCode;
        this.drawable = drawable;
    }

    ForegroundEntry(int keyCode, int altCode, Rect bounds, AbsDrawable drawable) {
        this.keyCode = keyCode;
        this.altCode = altCode;
        this.bounds = bounds;
        this.drawable = drawable;
    }

    void setDrawable(AbsDrawable drawable) {
        this.drawable = drawable;
    }
}
