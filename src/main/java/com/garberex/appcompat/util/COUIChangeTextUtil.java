package com.garberex.appcompat.util;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Limits how far the system font scale grows COUI text. Level n (1 to 5) caps the scale at
 * SCALE_LEVEL[n - 1]; level 1 and below leave the size as it is.
 */
public class COUIChangeTextUtil {

    public static final float[] SCALE_LEVEL = {0.9f, 1.0f, 1.15f, 1.35f, 1.6f};
    public static final int G1 = 1;
    public static final int G2 = 2;
    public static final int G3 = 3;
    public static final int G4 = 4;
    public static final int G5 = 5;

    /**
     * textSize is a size already scaled by fontScale; the result is the unscaled size times the
     * font scale, capped at the level's scale.
     */
    public static float getSuitableFontSize(float textSize, float fontScale, int level) {
        // Levels below 2 and a font scale of 0 or below return the size unchanged; the early
        // return also avoids dividing by zero.
        if (level < G2 || fontScale <= 0f) {
            return textSize;
        }
        // Levels above 5 are treated as 5.
        if (level > SCALE_LEVEL.length) {
            level = SCALE_LEVEL.length;
        }
        final float unscaled = textSize / fontScale;
        // Example: 46 px at font scale 1.15 is 40 px unscaled. Level 3 caps at 1.15 and keeps 46
        // px, while level 2 caps at 1.0 and gives 40 px.
        return unscaled * Math.min(fontScale, SCALE_LEVEL[level - 1]);
    }

    /**
     * Applies getSuitableFontSize to the view's current text size under the current font scale.
     */
    public static void adaptFontSize(TextView textView, int level) {
        if (textView == null) {
            return;
        }
        final float fontScale = textView.getResources().getConfiguration().fontScale;
        // getTextSize returns pixels, so the size is set in px; setting it in sp would scale it by
        // the font scale a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getSuitableFontSize(textView.getTextSize(), fontScale, level));
    }
}
