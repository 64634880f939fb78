/*
 * Holds shared default colors, radii, scale factors and animation durations, plus small helpers
 * that hit-test a touch against a view and resolve a state-dependent color with a fallback.
 */
package com.garberex.appcompat.widget.seekbar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class COUISeekBarHelper {

    /**
     * Black at alpha 0x0c (12 of 255), so the default track background is nearly transparent.
     */
    static final int DEFAULT_BACKGROUND_COLOR = Color.argb(0x0c, 0x00, 0x00, 0x00);
    static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#4D4D4D");
    /**
     * White at alpha 76 of 255, about 30% opacity.
     */
    static final int DEFAULT_SECONDARYPROGRESS_COLOR = Color.argb(76, 255, 255, 255);
    static final int DEFAULT_THUMB_COLOR = Color.WHITE;

    static final float DEFAULT_BACKGROUND_RADIUS = 1;

    static final float DEFAULT_PROGRESS_RADIUS = 1;
    static final float DEFAULT_THUMB_OUT_RADIUS = 6.0f;
    static final float DEFAULT_THUMB_IN_RADIUS = 4.0f;
    static final float DEFAULT_THUMB_SHADOW_RADIUS = 14f;
    static final float THUMB_OUT_RADIUS_SCALE = 1.722f;
    static final float THUMB_IN_RADIUS_SCALE = 1.417f;
    static final float PROGRESS_RADIUS_SCALE = 2.667f;

    static final float DEFAULT_THUMB_SCALE_IN_RADIUS = 3.67f;
    static final float DEFAULT_THUMB_SCALE_OUT_RADIUS = 7.0f;

    static final float DEFAULT_PROGRESS_SCALE_RADIUS = 2.0f;
    static final float BACKGROUND_RADIUS_SCALE = 2.0f;

    static final float FAST_MOVE_SCALE_RANGE = 2.0f;

    static final int FAST_MOVE_VELOCITY = 95;

    static final int VELOCITY_COMPUTE_TIME = 100;

    static final int TOUCH_ANIMATION_ENLARGE_DURATION = 115;
    static final int TOUCH_ANIMATION_SHRINK_DURATION = 87;
    static final int RELEASE_ANIM_DURATION = 120;

    /**
     * Horizontal bounds exclude left and right padding but vertical bounds use the full height,
     * all edges inclusive; with width 300 and 16 padding each side, x must fall in 16 to 284.
     */
    static boolean touchInSeekBar(MotionEvent event, View view) {
        float eventX = event.getX();
        float eventY = event.getY();

        return eventX >= view.getPaddingLeft()
                && eventX <= view.getWidth() - view.getPaddingRight()
                && eventY >= 0
                && eventY <= view.getHeight();
    }

    /**
     * A null list yields defaultColor directly; otherwise the view's current drawable state picks
     * the color, and defaultColor is returned when no state matches.
     */
    static int getColor(View view, ColorStateList colorStateList, int defaultColor) {
        return colorStateList != null
                ? colorStateList.getColorForState(view.getDrawableState(), defaultColor)
                : defaultColor;
    }

    static int getDefaultColor(View view, ColorStateList colorStateList) {
        return getColor(view, colorStateList, DEFAULT_BACKGROUND_COLOR);
    }
}
