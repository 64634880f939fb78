package com.iflytek.common.util.system;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * PhoneInfoUtils
 * 设备信息：屏幕尺寸、横竖屏、机型、系统版本
 */
public final class PhoneInfoUtils {

    /**
     * The two cached arrays are only read and written under the class lock. sUseCache decides
     * whether screenSize and absScreenSize keep their results.
     */
    private static boolean sUseCache;
    private static int[] sScreenSize;
    private static int[] sAbsScreenSize;

    private PhoneInfoUtils() {
    }

    /**
     * 缓存屏幕尺寸，在显示或配置变化时清空
     */
    public static void setUseCache(boolean useCache) {
        // Turning caching off also drops the stored sizes, so turning it back on measures afresh.
        sUseCache = useCache;
        if (!useCache) {
            clearCache();
        }
    }

    /**
     * Call on display changes. Otherwise cached width and height stay those of the old display.
     */
    public static void setOnDisplayChanged() {
        clearCache();
    }

    /**
     * Call on configuration changes. A rotation swaps width and height, so the cached pair would
     * go stale.
     */
    public static void setOnConfigurationChanged() {
        clearCache();
    }

    private static synchronized void clearCache() {
        sScreenSize = null;
        sAbsScreenSize = null;
    }

    /**
     * Real metrics cover the whole display, including the areas of the system bars. Without a
     * WindowManager it falls back to the resource metrics, copied so the caller can change the
     * returned object.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getRealMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }

    /**
     * Width and height in the current orientation. With caching on, the same array is kept until
     * cleared, and the public getters only copy values out of it.
     */
    private static synchronized int[] screenSize(Context context) {
        if (sUseCache && sScreenSize != null) {
            return sScreenSize;
        }
        DisplayMetrics dm = getDisplayMetrics(context);
        int[] size = new int[] {dm.widthPixels, dm.heightPixels};
        if (sUseCache) {
            sScreenSize = size;
        }
        return size;
    }

    /**
     * outValue[0]: 屏幕宽, outValue[1]: 屏幕高（当前方向）
     */
    public static void getScreenResolution(Context context, int[] outValue) {
        // outValue needs room for at least two ints.
        int[] size = screenSize(context);
        outValue[0] = size[0];
        outValue[1] = size[1];
    }

    public static int getScreenWidth(Context context) {
        return screenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return screenSize(context)[1];
    }

    /**
     * Sorted so the pair doesn't depend on orientation: 1080x2340 and 2340x1080 both give [1080,
     * 2340]. It calls screenSize while holding the same class lock, which is reentrant.
     */
    private static synchronized int[] absScreenSize(Context context) {
        if (sUseCache && sAbsScreenSize != null) {
            return sAbsScreenSize;
        }
        int[] size = screenSize(context);
        int[] abs = new int[] {Math.min(size[0], size[1]), Math.max(size[0], size[1])};
        if (sUseCache) {
            sAbsScreenSize = abs;
        }
        return abs;
    }

    /**
     * 与方向无关的屏幕宽度（短边）
     */
    public static int getAbsScreenWidth(Context context) {
        return absScreenSize(context)[0];
    }

    /**
     * 与方向无关的屏幕高度（长边）
     */
    public static int getAbsScreenHeight(Context context) {
        return absScreenSize(context)[1];
    }

    /**
     * Follows the configuration, which can lag behind a rotation. A null context counts as
     * portrait.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 按当前屏幕实际宽高判断横屏（不依赖配置的更新时机）
     */
    public static boolean isLandscapeImmediate(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // A display with equal sides counts as portrait.
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * 屏幕物理尺寸：[宽英寸, 高英寸, 对角线英寸]
     */
    public static double[] calculateDeviceSize(Context context) {
        // xdpi and ydpi are pixels per inch on each axis. For example, 1080 px at 480 dpi is 2.25
        // in wide, and the diagonal follows by Pythagoras.
        DisplayMetrics dm = getDisplayMetrics(context);
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return new double[] {width, height, Math.sqrt(width * width + height * height)};
    }

    public static boolean hasHardKeyboard(Context context) {
        return context != null && hasHardKeyboard(context.getResources().getConfiguration());
    }

    /**
     * Needs both a keyboard type other than none and the keyboard not hidden, as with an open
     * slider.
     */
    public static boolean hasHardKeyboard(Configuration config) {
        return config != null && config.keyboard != Configuration.KEYBOARD_NOKEYS
                && config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    public static void setMotionEventSplittingEnabled(ViewGroup group, boolean enabled) {
        if (group != null) {
            group.setMotionEventSplittingEnabled(enabled);
        }
    }

    /**
     * 对 ViewGroup 及其所有子 ViewGroup 设置多点触控分发
     */
    public static void dispatchSetMotionEventSplittingEnabled(ViewGroup group, boolean enabled) {
        // Sets the parent first, then each child ViewGroup recursively, depth-first. Plain Views
        // are skipped.
        if (group == null) {
            return;
        }
        group.setMotionEventSplittingEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                dispatchSetMotionEventSplittingEnabled((ViewGroup) child, enabled);
            }
        }
    }

    /**
     * 可用存储空间（MB）
     *
     * @param external true: SD卡, false: 手机内部存储
     */
    public static int getAvailableSpace(boolean external) {
        try {
            File path = external ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Bytes become whole megabytes, truncated, so 1.5 GiB free gives 1536. A result of 0
            // also stands for any failure.
            return (int) (stat.getAvailableBytes() / (1024 * 1024));
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取 android.os.Build 的静态字段，如 "MODEL"
     */
    public static String GetBuildParams(String name) {
        // Only public fields resolve, and an unknown name or any reflection failure gives null.
        // Non-string values come back through toString.
        try {
            Field field = Build.class.getField(name);
            Object value = field.get(null);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getTelephoneSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getTelephoneRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getTelephoneModel() {
        return Build.MODEL;
    }

    public static String getTelephoneBrand() {
        return Build.BRAND;
    }

    public static String getTelephoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isOrAboveM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isUnderKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Substring match on the lowercased manufacturer or brand, so name must be given in lower
     * case.
     */
    private static boolean manufacturerIs(String name) {
        String m = Build.MANUFACTURER;
        String b = Build.BRAND;
        return (m != null && m.toLowerCase().contains(name)) || (b != null && b.toLowerCase().contains(name));
    }

    /**
     * Exact model match, ignoring case.
     */
    private static boolean modelIs(String name) {
        return Build.MODEL != null && Build.MODEL.equalsIgnoreCase(name);
    }

    public static boolean isXiaomi() {
        return manufacturerIs("xiaomi");
    }

    public static boolean isMeizu() {
        return manufacturerIs("meizu");
    }

    public static boolean isHuawei() {
        return manufacturerIs("huawei");
    }

    public static boolean isLetv() {
        return manufacturerIs("letv");
    }

    public static boolean isSmartisan() {
        return manufacturerIs("smartisan");
    }

    public static boolean isM9(Context context) {
        return isMeizu() && modelIs("M9");
    }

    public static boolean isGTS7568() {
        return modelIs("GT-S7568");
    }

    public static boolean isLenovoA5800D() {
        return modelIs("Lenovo A5800-D");
    }

    public static boolean isLGH968() {
        return modelIs("LG-H968");
    }

    /**
     * 所有桌面应用的包名
     */
    public static List<String> getHomes(Context context) {
        // A package with several home activities is listed once per activity, with no
        // de-duplication.
        List<String> homes = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                homes.add(info.activityInfo.packageName);
            }
        }
        return homes;
    }

    /**
     * 指定名字的 Activity 是否在前台
     */
    public static boolean isActivityRunFront(Context context, String activityName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is asked for. Its top activity is matched by substring of the
            // class name, so a short name can match several activities. Any failure gives false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                return top != null && top.getClassName().contains(activityName);
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }
}
