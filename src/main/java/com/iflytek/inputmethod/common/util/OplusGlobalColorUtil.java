/*
 * Resolves the accent color used to tint views and drawables, keeping one theme-derived color in a
 * static cache. The public getters and tintDrawable overloads work out whether the caller is in
 * the simulated keyboard, meaning emulation mode is on and the context is not an Activity. They
 * pass that flag to the private getThemeColor, which returns a fixed highlight color in that case.
 * Otherwise it returns the cached color once one is set, and the first lookup wraps the context
 * through applyThemeOverlays and reads couiTintControlNormal. onConfigurationChanged empties the
 * cache so the next lookup reads the theme again.
 */
package com.iflytek.inputmethod.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;

import app.R;

import com.garberex.appcompat.util.COUIContextUtil;
import com.garberex.appcompat.util.COUIThemeOverlay;
import com.garberex.appcompat.util.COUITintUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class OplusGlobalColorUtil {
    private final static int DEFAULT_GLOBAL_COLOR = Color.parseColor("#2AD181");
    private final static int SIMULATE_KBD_HIGHLIGHT_COLOR = DEFAULT_GLOBAL_COLOR;
    /**
     * Cached theme color; the value 0x3FC263 marks it as not yet read, and every cache check
     * compares against that value.
     */
    private static int sGlobalColor = 0x3FC263;

    /**
     * Resetting to the marker value makes the next getThemeColor call read the theme again instead
     * of returning the old color.
     */
    public static void onConfigurationChanged() {
        sGlobalColor = 0x3FC263;
    }

    /**
     * Without global color support the context is returned unchanged; otherwise a non-COUI context
     * is wrapped in R.style.AppOplusTheme before overlays are applied.
     */
    public static Context applyThemeOverlays(Context context) {
        if (isSupportGlobalColor()) {
            final boolean isXmlThemeDefault = COUIContextUtil.isCOUIStyle(context);
            final Context packagedContext = isXmlThemeDefault ?
                    context : new ContextThemeWrapper(context, R.style.AppOplusTheme);
            COUIThemeOverlay.getInstance().applyThemeOverlays(packagedContext);
            return packagedContext;
        } else {
            return context;
        }
    }

    @SuppressLint({"NewApi"})
    public synchronized static int getThemeColor(Context context, int defaultAttr) {
        // defaultAttr is passed on as the fallback color value itself and is not resolved as a
        // theme attribute.
        return getThemeColor(context, defaultAttr, isInSimulateKbd(context));
    }

    @SuppressLint({"NewApi"})
    public synchronized static int getThemeColorById(Context context, int defaultId) {
        return getThemeColorById(context, defaultId, isInSimulateKbd(context));
    }

    @SuppressLint({"NewApi"})
    public synchronized static int getThemeColorById(Context context, int defaultId,
            boolean forSimulateKbd) {
        // A null context cannot load the resource, so the default color is returned without
        // consulting the cache or the simulated-keyboard flag.
        if (context == null) {
            return DEFAULT_GLOBAL_COLOR;
        }
        int defaultColor = context.getResources().getColor(defaultId);
        return getThemeColor(context, defaultColor, forSimulateKbd);
    }

    private synchronized static int getThemeColor(Context context,
            int defaultColor, boolean forSimulateKbd) {
        // The simulated keyboard gets the fixed highlight color ahead of the cache check, so this
        // path never reads or fills sGlobalColor.
        if (forSimulateKbd) {
            return SIMULATE_KBD_HIGHLIGHT_COLOR;
        }

        if (0x3FC263 != sGlobalColor) {
            return sGlobalColor;
        }

        // Only this branch writes the cache; the fallback branch leaves it at the marker, so a
        // later call with support enabled still reads the theme.
        if (isSupportGlobalColor() && (context != null)) {
            Context wrappedContext = applyThemeOverlays(context);
            sGlobalColor = COUIContextUtil.getAttrColor(
                    wrappedContext, R.attr.couiTintControlNormal);
            return sGlobalColor;
        } else {
            // A fallback equal to the marker value is replaced by DEFAULT_GLOBAL_COLOR; any other
            // fallback is returned as given.
            if (defaultColor == 0x3FC263) {
                return DEFAULT_GLOBAL_COLOR;
            } else {
                return defaultColor;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public static Drawable tintDrawable(Context context, int drawable) {
        return tintDrawable(context, drawable, isInSimulateKbd(context));
    }

    @SuppressLint({"NewApi"})
    public static Drawable tintDrawable(Context context, Drawable drawable) {
        return tintDrawable(context, drawable, isInSimulateKbd(context));
    }

    @SuppressLint({"NewApi"})
    public static Drawable tintDrawable(Context context, int drawable,
            boolean forSimulateKbd) {
        if (context == null) {
            return null;
        }

        return tintDrawable(context, context.getResources().getDrawable(drawable),
                forSimulateKbd);
    }

    @SuppressLint({"NewApi"})
    public static Drawable tintDrawable(Context context, Drawable drawable,
            boolean forSimulateKbd) {
        if ((drawable == null) || (context == null)) {
            return drawable;
        }

        // Without global color support, only the simulated keyboard is tinted and every other
        // drawable comes back unchanged.
        if (!forSimulateKbd && !isSupportGlobalColor()) {
            return drawable;
        }

        // After the check above, getThemeColor always takes either the simulated-keyboard branch
        // or the cache/theme branch here.
        int tintColor = getThemeColor(context, DEFAULT_GLOBAL_COLOR, forSimulateKbd);
        return COUITintUtil.tintDrawable(drawable, tintColor);
    }

    private static boolean isSupportGlobalColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && RunConfig.isThemeModeEnabled();
    }

    private static boolean isInSimulateKbd(Context context) {
        // Activity contexts keep the theme color even while emulation mode is on.
        return Settings.isEmulationModeEnabled() && (!(context instanceof Activity));
    }
}
