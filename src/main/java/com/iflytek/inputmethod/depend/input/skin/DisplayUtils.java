/*
 * Measures the screen and system bars, derives keyboard and candidate sizing ratios from screen
 * width and device size, and switches window and system UI flags between full screen and normal.
 * Values come from PhoneInfoUtils, WindowManager display metrics, platform dimension resources and
 * Secure settings, and none are cached, so each call reads the system again. getScreenWidth feeds
 * the width ratio, which in turn feeds the text and height ratios. The only mutable state is the
 * public CURVED_OFFSET field.
 */
package com.iflytek.inputmethod.depend.input.skin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings.Secure;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 尺寸显示变换工具类
 *
 */
public class DisplayUtils
{
    /**
     * 曲面屏默认预留的空间
     */
    public static int CURVED_OFFSET = 27;
    
    /**
     * Pixel width thresholds: 480 is the base of the width ratio and the minimum for single-hand
     * support, and 720 chooses the height multiplier.
     */
    private static final int SUPPORT_DISPLAY_SINGLE_HAND_DEVICE_480 = 480;
    
    private static final int SUPPORT_DISPLAY_SINGLE_HAND_DEVICE_720 = 720;
    
    /**
     * Device-size range over which the width ratio drops by DISPLAY_INPUT_LAYOUT_RATIO_RANGE; the
     * size is the first value from PhoneInfoUtils.calculateDeviceSize.
     */
    private static final float SUPPORT_DISPLAY_SINGLE_HAND_MAX_SIZE = 6.0f;
    private static final float SUPPORT_DISPLAY_SINGLE_HAND_MIN_SIZE = 4.3f;
    /**
     * Clamp bounds of the width ratio; the max is also its value at width 480 and the minimum
     * size.
     */
    private static final float DISPLAY_INPUT_LAYOUT_MAX_RATIO = 0.85f;
    private static final float DISPLAY_INPUT_LAYOUT_MIN_RATIO = 0.72f;
    private static final float DISPLAY_INPUT_LAYOUT_RATIO_RANGE = 0.07f;

    //720 * 1280
    private static final float DISPLAY_INPUT_LAYOUT_HEIGHT_RATIO_720 = 1.1f;
    //480 * 800
    private static final float DISPLAY_INPUT_LAYOUT_HEIGHT_RATIO_480 = 1.05f;

    /**
     * Secure setting keys read by getCurrentKeyboardBottomHeight, getKeyboardPosition and
     * isOplusHideNavigationBarEnable.
     */
    public static final String KEYBOARD_POSITION = "keyboard_position";

    public static final String HIDE_NAVIGATIONBAR_ENABLE = "hide_navigationbar_enable";
    /**
     * 键盘上移
     */
    public static final int KEYBOARD_LIFT = 1;
    /**
     * 键盘默认
     */
    public static final int KEYBOARD_NO_LIFT = 0;

    /**
     * 有导航栏
     */
    public static final int MODE_NAVIGATIONBAR = 0;
    /**
     * 隐藏导航栏
     */
    public static final int MODE_NAVIGATIONBAR_HIDE = 1;
    /**
     * 导航栏手势
     */
    public static final int MODE_NAVIGATIONBAR_GESTURE = 2;

    /**
     * 导航栏 侧边栏手势
     */
    public static final int MODE_NAVIGATIONBAR_GESTURE_SIDE = 3;

    /**
     * Source-only marker for setVisibility's visibility argument, with no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {}

    /**
     * True for Locale.TRADITIONAL_CHINESE or any locale with language zh and country HK, both
     * compared ignoring case; null gives false.
     */
    public static final boolean isTraditionChinese(Locale locale)
    {
        if (Locale.TRADITIONAL_CHINESE.equals(locale))
        {
            return true;
        }
        else if (locale != null && "zh".equalsIgnoreCase(locale.getLanguage()) && "HK".equalsIgnoreCase(locale.getCountry()))
        {
            return true;
        }
        return false;
    }
    
    /**
     * 根据手机横竖屏获取手机屏的宽度
     */
    public static int getAbsScreenWidth(Context ctx)
    {
        return PhoneInfoUtils.isLandscape(ctx) ? getScreenHeight(ctx) : getScreenWidth(ctx);
    }

    /**
     * 获取当前键盘下部高度
     */
    public static int getCurrentKeyboardBottomHeight(Context ctx,int navBarFlavor,boolean isFlkEnable,boolean isOneHandMode)
    {
        // Returns either 0 or a fixed 45. The 45 needs portrait, isFlkEnable and isOneHandMode
        // both false, and the one-hand setting off unless navBarFlavor is 4 or 5. Above
        // VERSION_CODES.Q with a non-null context, a lifted keyboard or a
        // hide_navigationbar_enable of 0 or 1 still returns 0.
        int height = 0;
        if(!isFlkEnable && !isOneHandMode && !PhoneInfoUtils.isLandscape(ctx)
                && (!Settings.isOneHandModeOn() || navBarFlavor == 4 || navBarFlavor == 5))
        {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q && ctx != null)
            {
                int value = Secure.getInt(ctx.getContentResolver(), KEYBOARD_POSITION, KEYBOARD_NO_LIFT);
                if (KEYBOARD_LIFT == value) {
                    return height;
                }
                value = Secure.getInt(ctx.getContentResolver(), HIDE_NAVIGATIONBAR_ENABLE, 0);
                if (value == 0 || value == 1) {
                    return height;
                }
            }
            height = 45;
        }
        return height;
    }

    /**
     * 获取手机屏宽高中的高度值
     */
    public static int getAbsScreenHeight(Context ctx)
    {
        return PhoneInfoUtils.isLandscape(ctx) ? getScreenWidth(ctx) : getScreenHeight(ctx);
    }
    
    /**
     * 获取横竖屏下手机屏的宽度
     */
    public static int getScreenWidth(Context ctx)
    {
        // Starts from the real display width and, in landscape when isOplusNavBarShow is true,
        // subtracts the navigation bar height, so a 2400 width and a 120 bar give 2280.
        int right = getRealScreenWidth(ctx);
        if (PhoneInfoUtils.isLandscape(ctx))
        {
            //oppo系列手机减去导航栏的宽度
            if(isOplusNavBarShow(ctx)) {
                right = right - getNavigationBarHeight(ctx);
            }
        }
        return right;
    }
    
    /**
     * 获取手机屏的高度
     */
    public static int getScreenHeight(Context ctx)
    {
        int h = PhoneInfoUtils.getScreenHeight(ctx);
        return h;
    }
    
    /**
     * 判断屏幕是否横屏
     */
    public static boolean isLandScape(Context ctx)
    {
        if (PhoneInfoUtils.isLandscape(ctx))
        {
            return true;
        }
        
        return false;
    }

    /**
     * 获取曲面屏图标位置偏移
     */
    public static int getCurvedOffset(Context appContext)
    {
        // Ignores its argument and returns the public, mutable CURVED_OFFSET.
        return CURVED_OFFSET;
    }
    
    /**
     * 判断是否为曲面屏
     */
    public static boolean isCurvedScreen()
    {
        // Compares Build.MODEL with a fixed list of prefixes; every other model counts as not
        // curved.
        if (Build.MODEL.startsWith("LE2120")
                || Build.MODEL.startsWith("LE2110")
                || Build.MODEL.startsWith("PENM00")
                || Build.MODEL.startsWith("PEPM00")
        )
        {
            return true;
        }
        return false;
    }

    // 键盘输入文字的缩放系数
    public static float getInputLayoutTextRatio(Context context) {
        // Halfway between 1 and the width ratio, so 0.74 gives 0.87; 0 when the width ratio is not
        // positive.
        float inputLayoutTextRatio = 0;
        float inputLayoutWidthRatio = getInputLayoutWidthRatio(context);
        if (inputLayoutWidthRatio > 0) {
            inputLayoutTextRatio = (1.0f + inputLayoutWidthRatio) / 2.0f;
        }
        return inputLayoutTextRatio;
    }


    public static float getInputLayoutWidthRatio(Context context) {
        double [] size = PhoneInfoUtils.calculateDeviceSize(context);
        int width = DisplayUtils.getScreenWidth(context);
        double deviceSize = size[0];
        if (deviceSize < SUPPORT_DISPLAY_SINGLE_HAND_MIN_SIZE) {
            deviceSize = SUPPORT_DISPLAY_SINGLE_HAND_MIN_SIZE;
        }
        // Starts at 0.85, loses 0.12 for each 480 pixels of width beyond 480 and 0.07 / 1.7 for
        // each unit of size beyond 4.3, then is clamped to 0.72..0.85. Width 720 and size 5.5 give
        // 0.85 - 0.06 - 0.049 = about 0.741. Sizes under 4.3 are raised first, so the size term
        // can never raise the ratio.
        float ratio = (float) (deviceSize - SUPPORT_DISPLAY_SINGLE_HAND_MIN_SIZE) * (DISPLAY_INPUT_LAYOUT_RATIO_RANGE / (SUPPORT_DISPLAY_SINGLE_HAND_MAX_SIZE - SUPPORT_DISPLAY_SINGLE_HAND_MIN_SIZE) * -1f)
                + ((width / (float) SUPPORT_DISPLAY_SINGLE_HAND_DEVICE_480 - 1.0f) * ((0.79f - DISPLAY_INPUT_LAYOUT_MAX_RATIO) / (1.5f - 1.0f)) + DISPLAY_INPUT_LAYOUT_MAX_RATIO);
        if (ratio > DISPLAY_INPUT_LAYOUT_MAX_RATIO) {
            ratio = DISPLAY_INPUT_LAYOUT_MAX_RATIO;
        } else if (ratio < DISPLAY_INPUT_LAYOUT_MIN_RATIO) {
            ratio = DISPLAY_INPUT_LAYOUT_MIN_RATIO;
        }
        return ratio;
    }

    // 键盘输入高度的缩放系数
    public static float getInputLayoutHeightRatio(Context context) {
        float ratio = getInputLayoutWidthRatio(context);
        int width = DisplayUtils.getScreenWidth(context);
        // Widths under 720 multiply the width ratio by 1.05 and others by 1.1, so 0.741 at 720
        // becomes about 0.815.
        if(width < SUPPORT_DISPLAY_SINGLE_HAND_DEVICE_720) {
            ratio = ratio * DISPLAY_INPUT_LAYOUT_HEIGHT_RATIO_480;
        } else {
            ratio = ratio * DISPLAY_INPUT_LAYOUT_HEIGHT_RATIO_720;
        }
        return ratio;
    }

    public static boolean isSupportSingleHand(Context context) {
        // Uses PhoneInfoUtils.getAbsScreenWidth, not this class's getAbsScreenWidth.
        return PhoneInfoUtils.getAbsScreenWidth(context) >= SUPPORT_DISPLAY_SINGLE_HAND_DEVICE_480;
    }

    public static float getFitCandidateFontSize(Context context) {
        float candidateFontSize;
        // Screens 240 wide or less get 18; larger ones scale 34 by the smaller of width / 480 and
        // height / 800, so 720 by 1280 gives 34 * 1.5 = 51.
        if (getAbsScreenWidth(context) <= 240) {
            candidateFontSize = 18.0f;
        } else {
            candidateFontSize = 34.0f * getScaleRatio(getAbsScreenWidth(context),
                    getAbsScreenHeight(context), 480.0f, 800.0f);
        }
        return candidateFontSize;
    }

    public static float getCandidateTextRatio(Context context) {
        float ratio = 1.0f;

        int absScreenWidth = getAbsScreenWidth(context);

        // Piecewise linear by width: 1.0 up to 480, falling to 0.9 at 720 and 0.86 at 1080, then
        // fixed at 0.86; 600 gives 0.95 and 900 gives 0.88.
        if (absScreenWidth <= DataUtilsBase.RES_480) {
            ratio = 1.0f;
        } else if (absScreenWidth <= DataUtilsBase.RES_720) {
            int delta = absScreenWidth - DataUtilsBase.RES_480;
            ratio = 1.0f - (float) delta / (DataUtilsBase.RES_720 - DataUtilsBase.RES_480) * 0.1f;
        } else if (absScreenWidth <= 1080) {
            int delta = absScreenWidth - DataUtilsBase.RES_720;
            ratio = 0.9f - (float) delta / (1080 - DataUtilsBase.RES_720) * 0.04f;
        } else {
            ratio = 0.86f;
        }
        return ratio;
    }

    public static float getScaleRatio(float desWidth, float desHeight, float oriWidth,
                                      float oriHeight) {
        // A dimension whose raw float bits are zero, i.e. positive 0.0, gives factor 1 instead of
        // a division; the smaller factor is returned so the result fits both ways, e.g. 720 / 480
        // = 1.5 and 1280 / 800 = 1.6 give 1.5.
        float a = Float.floatToRawIntBits(oriWidth) != 0
                ? desWidth / oriWidth : 1;
        float b = Float.floatToRawIntBits(oriHeight) != 0
                ? desHeight / oriHeight : 1;
        return Math.min(a, b);
    }


    public static void setFullScreen(Activity act) {
        // Adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS to the window; any exception is
        // swallowed.
        try {
            WindowManager.LayoutParams params = act.getWindow().getAttributes();
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            act.getWindow().setAttributes(params);
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Throwable e) {
        }
    }

    public static void setNotFullScreen(Activity act) {
        // Clears the two flags setFullScreen adds; any exception is swallowed.
        try {
            WindowManager.LayoutParams params = act.getWindow().getAttributes();
            params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            act.getWindow().setAttributes(params);
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Throwable e) {
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setSystemUIFullScreen(Context context, View view) {
        // Flags grow with the SDK level (hide navigation, then full-screen layout, then immersive
        // sticky) and reach the view only at 4.0 or above with a non-null view, while the window
        // flags are set whenever the context is an Activity, at any SDK level.
        int sdkInt = PhoneInfoUtils.getTelephoneSDKVersionInt();
        if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 4.0
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            // android 4.1
            if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN) {
                flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // android 4.4
                if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                    flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }
            }
            if (view != null) {
                view.setSystemUiVisibility(flag);
            }
        }
        if (context instanceof Activity) {
            setFullScreen((Activity) context);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setSystemUINotFullScreen(Context context, View view) {
        // Restores SYSTEM_UI_FLAG_VISIBLE on the view at 4.0 or above and clears the window flags
        // when the context is an Activity.
        int sdkInt = PhoneInfoUtils.getTelephoneSDKVersionInt();
        if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 4.0
            int flag = View.SYSTEM_UI_FLAG_VISIBLE;
            if (view != null) {
                view.setSystemUiVisibility(flag);
            }
        }

        if (context instanceof Activity) {
            setNotFullScreen((Activity) context);
        }
    }


    /**
     * 包括了导航栏的高度
     */
    public static int getRealScreenHeight(Context cx) {
        // Calls Display.getRealMetrics through reflection, so the height includes the navigation
        // bar; a null display or any failure returns 0.
        int h = 0;
        try {
            Display d = ((WindowManager) cx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (d != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                Class<?> displayClass = Display.class;
                Method m = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
                m.invoke(d, metrics);
                h = metrics.heightPixels;
            }
        } catch (Exception ex) {
        }
        return h;
    }

    public static int getRealScreenWidth(Context ctx) {
        // Unlike getRealScreenHeight, falls back to PhoneInfoUtils.getScreenWidth rather than 0
        // when the real metrics cannot be read.
        int width = PhoneInfoUtils.getScreenWidth(ctx);
        try {
            WindowManager mgr = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (mgr != null) {
                Display d = mgr.getDefaultDisplay();
                if (d != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    d.getRealMetrics(metrics);
                    width = metrics.widthPixels;
                }
            }
        } catch (Exception ex) {
        }
        return width;
    }

    public static int getStatusBarHeight(Context cx) {
        Resources res = cx.getResources();
        // Looks up the platform dimension by name; 0 when no such resource id exists.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (id > 0) {
            height = res.getDimensionPixelSize(id);
        }
        return height;
    }

    public static int getNavigationBarHeight(Context cx) {
        int height = 0;
        Resources res = cx.getResources();
        try {
            // Same lookup for the navigation bar, also giving 0 when the lookup throws.
            int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if(id > 0) {
                height = res.getDimensionPixelSize(id);
            }
        }catch (Exception e) {}
        return height;
    }

    /**
     * 获取键盘上移相关参数
     */
    public static int getKeyboardPosition(Context context) {
        return Secure.getInt(context.getContentResolver(), KEYBOARD_POSITION, KEYBOARD_NO_LIFT);
    }

    public static boolean isOplusHideNavigationBarEnable(Context cx) {
        boolean b = false;

        // Checked only when DeviceUtil.isOplus() holds; any positive value counts as enabled, and
        // a failed read counts as disabled.
        if (DeviceUtil.isOplus()) {
            int value = 0;
            try {
                value = Secure.getInt(cx.getContentResolver(), HIDE_NAVIGATIONBAR_ENABLE, 0);
            } catch (Exception ex) {
            }
            if (value > 0) {
                b = true;
            }
        }
        return b;
    }

    /**
     * navbar是否有显示
     */
    public static boolean isOplusNavBarShow(Context cx) {
        boolean value = false;
        // False unless DeviceUtil.isOplus() holds. A manual_hide_navigationbar of 1 means hidden;
        // otherwise a nav_bar_immersive of 1 or a navigation_mode of 2 also means no bar, and
        // anything else means it is shown.
        if (DeviceUtil.isOplus()) {
            int manual = Secure.getInt(cx.getContentResolver(), "manual_hide_navigationbar", 0);
            if (manual != 1) { // 1 表示隐藏了navbar
                int nav_mode = Secure.getInt(cx.getContentResolver(), "nav_bar_immersive", 0);
                if (nav_mode == 1 || Secure.getInt(cx.getContentResolver(), "navigation_mode", 0) == 2) {
                    value = false;
                } else {
                    value = true;
                }
            } else if (manual == 1) {
                value = false;
            }
        }
        return value;
    }

    /**
     * 设置view隐藏或者显示
     */
    public static void setVisibility(@Visibility int visibility, View... views) {
        // Skips a null array and null entries and gives every other view the same visibility.
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(visibility);
                }
            }
        }
    }

}
