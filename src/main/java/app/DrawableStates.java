/*
 * Gives a key's normal, pressed and selected drawables for one layout direction, plus its theme
 * offsets.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

public interface DrawableStates {

    AbsDrawable getNormalDrawable(boolean rtlLayout);

    AbsDrawable getPressedDrawable(boolean rtlLayout);

    AbsDrawable getSelectedDrawable(boolean rtlLayout);

    int[] getThemeOffsets();

}
