/*
 * Callbacks for a changed drawable and a changed alpha value.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

public interface SkinDrawableListener {
    void onDrawableChanged(AbsDrawable drawable);

    void onAlphaChanged(int alpha);
}
