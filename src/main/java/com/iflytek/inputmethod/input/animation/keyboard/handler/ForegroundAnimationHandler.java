package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Canvas;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;

/**
 * Animates one foreground drawable of the key.
 */
public class ForegroundAnimationHandler extends AbstractAnimationHandler {

    private final AbsDrawable mDrawable;

    public ForegroundAnimationHandler(AnimationKey key, AbsDrawable drawable) {
        super(key);
        mDrawable = drawable;
    }

    public AbsDrawable getDrawable() {
        return mDrawable;
    }

    /**
     * The bounds are filled into the shared mTmpRect. Nothing is drawn when the drawable is null
     * or the part is hidden.
     */
    public void draw(Canvas canvas) {
        drawAnimated(canvas, mKey.getForegroundBounds(mTmpRect, mDrawable), mDrawable);
    }
}
