package com.garberex.appcompat.util;

import android.content.Context;
import android.content.res.TypedArray;

import app.R;

/**
 * Theme lookups of the COUI widgets.
 */
public class COUIContextUtil {

    /**
     * Whether the context's theme is a COUI theme, i.e. defines the COUI tint attribute.
     */
    public static boolean isCOUIStyle(Context context) {
        // hasValue(0) is checked rather than a color read, so a theme that sets the tint to any
        // value, even a color of 0, counts as COUI.
        final TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.couiTintControlNormal});
        final boolean hasValue = a.hasValue(0);
        a.recycle();
        return hasValue;
    }

    /**
     * The color the theme gives the attribute, or 0 when the theme lacks it.
     */
    public static int getAttrColor(Context context, int attr) {
        return getAttrColor(context, attr, 0);
    }

    /**
     * The color the theme gives the attribute, or defValue when the theme lacks it.
     */
    public static int getAttrColor(Context context, int attr, int defValue) {
        // Only the one attribute is resolved, so index 0 of the typed array is always attr.
        final TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        final int color = a.getColor(0, defValue);
        a.recycle();
        return color;
    }
}
