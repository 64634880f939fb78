package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Ten background colors as hex strings, in fixed order; and theme colour lookups used by the tint
 * rules (colour of a theme attribute, its disabled variant, common state sets).
 */
public final class ThemeColors {
    public static final String[] COLORS = new String[] {
        "#f0e2fe", "#feeee2", "#8bf2fe", "#ffd1da", "#bbfff8",
        "#fddcf2", "#b9fbb1", "#e5d3ff", "#f2f7bc", "#caecff"
    };

    static final int[] DISABLED_STATES = new int[] {-android.R.attr.state_enabled};
    static final int[] FOCUSED_STATES = new int[] {android.R.attr.state_focused};
    static final int[] ACTIVATED_STATES = new int[] {android.R.attr.state_activated};
    static final int[] PRESSED_STATES = new int[] {android.R.attr.state_pressed};
    static final int[] CHECKED_STATES = new int[] {android.R.attr.state_checked};
    static final int[] SELECTED_STATES = new int[] {android.R.attr.state_selected};
    static final int[] NOT_PRESSED_OR_FOCUSED_STATES =
            new int[] {-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] EMPTY_STATES = new int[0];

    private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<TypedValue>();
    private static final int[] TEMP_ARRAY = new int[1];

    private ThemeColors() {
    }

    /** The colour of theme attribute attr (0 when unset). */
    static int getThemeColor(Context context, int attr) {
        synchronized (TEMP_ARRAY) {
            TEMP_ARRAY[0] = attr;
            TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
            try {
                return a.getColor(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    /** The colour list of theme attribute attr, or null. */
    static ColorStateList getThemeColorList(Context context, int attr) {
        synchronized (TEMP_ARRAY) {
            TEMP_ARRAY[0] = attr;
            TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
            try {
                return a.getColorStateList(0);
            } finally {
                a.recycle();
            }
        }
    }

    /** The disabled-state colour of attr: its list's disabled colour, else the colour at the theme's disabled alpha. */
    static int getDisabledThemeColor(Context context, int attr) {
        ColorStateList list = getThemeColorList(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(DISABLED_STATES, list.getDefaultColor());
        }
        TypedValue tv = TYPED_VALUE.get();
        if (tv == null) {
            tv = new TypedValue();
            TYPED_VALUE.set(tv);
        }
        float alpha = 0.3f;
        if (context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true)) {
            alpha = tv.getFloat();
        }
        int color = getThemeColor(context, attr);
        int a = Math.round(Color.alpha(color) * alpha);
        return (color & 0x00FFFFFF) | (a << 24);
    }
}
