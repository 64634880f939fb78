/*
 * Static helpers convert between dp and px using the display density, and choose between newer and
 * older framework calls by SDK level for drawables, colors and backgrounds. They also read the
 * default display's height and match device manufacturer strings. The int conversions build on the
 * float ones and round half away from zero. No method keeps state.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.common.util.system.PhoneInfoUtils;

public class DeviceUtil {
    
    
    public static float dpToPx(Context context, float dp) {
        if (context == null) {
            // A null context returns -1 instead of throwing.
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    
    public static float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return px / scale;
    }
    
    
    public static int dpToPxInt(Context context, float dp) {
        // Adds 0.5 in the direction of dp's sign before truncating, which rounds half away from
        // zero. For example, dp 10 at density 1.5 gives 15.0 + 0.5, which truncates to 15, and dp
        // -1.5 at density 1 gives -2.0, which becomes -2. A null context gives -1 ± 0.5, which
        // truncates to 0 or -1.
        return (int) (dpToPx(context, dp) + 0.5f * (dp >= 0 ? 1 : -1));
    }

    
    public static int pxToDpInt(Context context, float px) {
        // Uses the same rounding as dpToPxInt, keyed on px's sign: px 7 at density 2 gives 3.5 +
        // 0.5, which becomes 4.
        return (int) (pxToDp(context, px) + 0.5f * (px >= 0 ? 1 : -1));
    }

    
    public static Drawable compatGetDrawable(Context context, int id) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? context.getDrawable(id)
                : context.getResources().getDrawable(id);
    }

    
    public static void compatSetBackground(View view, Drawable bg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(bg);
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Returns 0 when the window service is unavailable.
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17, getRealMetrics reports the full display size, including system
            // decorations; older levels fall back to getMetrics.
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Unlike getScreenHeight, this always uses getMetrics, which reports the application
        // display area and can be smaller than the physical height.
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 兼容模式获取color
     */
    public static int compatGetColor(Context context,int id) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getResources().getColor(id, context.getTheme())
                : context.getResources().getColor(id);
    }

    /**
     * A phone whose screen is at least 1080 pixels wide in portrait counts as high resolution.
     */
    public static boolean isHighResolutionPhone(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Takes the shorter side so orientation doesn't matter: a 1920x1080 screen in landscape
        // still yields 1080 and passes.
        return Math.min(metrics.widthPixels, metrics.heightPixels) >= 1080;
    }

    public static boolean isOplus(String manufacturer) {
        // Compares case-insensitively against three names; a null manufacturer gives false,
        // because equalsIgnoreCase is called on the literals.
        return "OPPO".equalsIgnoreCase(manufacturer) || "realme".equalsIgnoreCase(manufacturer) || "oneplus".equalsIgnoreCase(manufacturer);
    }

    public static boolean isOplus() {
        return isOplus(PhoneInfoUtils.getTelephoneManufacturer());
    }
}
