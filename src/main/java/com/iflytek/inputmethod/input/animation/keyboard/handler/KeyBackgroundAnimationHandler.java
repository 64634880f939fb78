package com.iflytek.inputmethod.input.animation.keyboard.handler;

import android.graphics.Canvas;

import com.iflytek.inputmethod.input.animation.keyboard.AnimationKey;

/**
 * Animates the key's background.
 */
public class KeyBackgroundAnimationHandler extends AbstractAnimationHandler {

    public KeyBackgroundAnimationHandler(AnimationKey key) {
        super(key);
    }

    public void draw(Canvas canvas) {
        // Drawn in the key's full bounds; nothing is drawn when the key has no background.
        drawAnimated(canvas, mKey.getBounds(mTmpRect), mKey.getKeyBackground());
    }
}
