package com.iflytek.inputmethod.input.animation.keyboard;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

import java.util.List;

/**
 * A key that KeyAnimations animate: its bounds and drawables, the parts it draws, its animating
 * flags, and the redraw calls made while an animation runs.
 */
public interface AnimationKey {

    int getID();

    int getState();

    Rect getBounds(Rect outRect);

    Rect getForegroundBounds(Rect outRect, AbsDrawable drawable);

    List<AbsDrawable> getAllForegrounds();

    AbsDrawable getKeyBackground();

    /**
     * Set by KeyAnimations while any handler runs; cleared when the last one ends.
     */
    void setGridContentAnimating(boolean animating);

    /**
     * Set by KeyAnimations while its animation objects run, separately from the content flag.
     */
    void setGridObjAnimating(boolean animating);

    void drawBackground(Canvas canvas);

    /**
     * The drawables in excludes are drawn by their own foreground handlers and must be skipped
     * here.
     */
    void drawForegrounds(Canvas canvas, List<AbsDrawable> excludes);

    void drawScripts(Canvas canvas);

    void drawContent(Canvas canvas, Rect bounds, Drawable drawable, int state);

    void setKeyAnimations(KeyAnimations keyAnimations);

    void invalidateAnimation();

    void invalidateAnimation(Rect dirty);

    void invalidateAnimation(int l, int t, int r, int b);

    void invalidateAnimation(int l, int t, int r, int b, boolean immediate);

    /**
     * Told when the key's animation ends; keys without one answer null.
     */
    default Animator.AnimatorListener getAnimatorListener() {
        return null;
    }
}
