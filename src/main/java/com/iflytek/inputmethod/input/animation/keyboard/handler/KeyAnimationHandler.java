package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;

/**
 * Animates the whole key: everything drawn between begin and the restore of its count is moved,
 * rotated, scaled and faded together.
 */
public class KeyAnimationHandler extends AbstractAnimationHandler {

    public KeyAnimationHandler(AnimationKey key) {
        super(key);
    }

    /**
     * Saves the canvas and applies the key's animated values; returns the count to restore.
     */
    public int begin(Canvas canvas) {
        Rect bounds = mKey.getBounds(mTmpRect);
        // The layer has null bounds and covers the whole canvas. An alpha of 0.5 gives 127 of 255.
        // The caller restores to the returned count.
        int save = canvas.saveLayerAlpha(null, (int) (255 * clampAlpha()));
        applyTransform(canvas, bounds);
        return save;
    }
}
