/*
 * Contract for a view whose background and foreground drawables can be swapped by key code or
 * alternate code, and which accepts key animations.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

public interface KeyDrawableHost {
    void replaceBackground(int keyCode, int altCode, AbsDrawable drawable);

    void replaceForeground(int keyCode, int altCode, AbsDrawable drawable);

    void setKeyAnimations(KeyAnimations keyAnimations);
}
