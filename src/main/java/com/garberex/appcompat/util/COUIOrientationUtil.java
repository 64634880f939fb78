package com.garberex.appcompat.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Orientation of the real screen, read from its size rather than the configuration (which a
 * multi-window or floating context may report differently).
 */
public class COUIOrientationUtil {

    public static int getRealOrientation(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager, the configuration's orientation is the fallback.
            return context.getResources().getConfiguration().orientation;
        }
        final Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        // A square screen (x equal to y) counts as portrait. For example, 1080x2400 is portrait
        // and 2400x1080 is landscape.
        return size.x <= size.y ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isPortrait(Context context) {
        return isPortrait(getRealOrientation(context));
    }
}
