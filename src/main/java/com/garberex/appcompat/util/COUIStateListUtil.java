package com.garberex.appcompat.util;

import android.content.res.ColorStateList;

/**
 * Color state lists of the COUI widgets.
 */
public class COUIStateListUtil {

    /**
     * A list giving disabledColor to disabled views and normalColor to all others.
     */
    public static ColorStateList createColorStateList(int normalColor, int disabledColor) {
        // The first matching state set wins, and the empty set matches every view, so it must stay
        // last.
        return new ColorStateList(
                new int[][] {new int[] {-android.R.attr.state_enabled}, new int[0]},
                new int[] {disabledColor, normalColor});
    }
}
