package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

/**
 * Lets skin code swap key drawables and attach key animations by key code.
 */
public interface KeyDrawableHost {
    void replaceBackground(int i, int i2, AbsDrawable absDrawable);

    void replaceForeground(int i, int i2, AbsDrawable absDrawable);

    void setKeyAnimations(KeyAnimations keyAnimations);
}
