package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Canvas;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;

import java.util.List;

/**
 * Animates all foregrounds of the key together.
 */
public class AllForegroundAnimationHandler extends AbstractAnimationHandler {

    public AllForegroundAnimationHandler(AnimationKey key) {
        super(key);
    }

    /**
     * Draws every foreground of the key but the excluded ones (those animated on their own).
     */
    public void draw(Canvas canvas, List<AbsDrawable> excludes) {
        List<AbsDrawable> foregrounds = mKey.getAllForegrounds();
        if (foregrounds == null) {
            return;
        }
        for (AbsDrawable foreground : foregrounds) {
            if (foreground != null && (excludes == null || !excludes.contains(foreground))) {
                // The bounds are written into the shared mTmpRect again for each foreground.
                drawAnimated(canvas, mKey.getForegroundBounds(mTmpRect, foreground), foreground);
            }
        }
    }
}
