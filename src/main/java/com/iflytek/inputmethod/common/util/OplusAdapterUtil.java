/*
 * Tells whether the current window is in split-screen, a floating zoom window, floating keyboard
 * mode or game mode, using vendor window managers, run-time config and system settings. Each
 * window query tries the vendor API that matches the Android level inside a catch of Throwable. On
 * a device lacking those classes or methods, control falls through to the next candidate or to
 * false. isInFloatingKbMode combines the window checks with RunConfig overrides and the stored
 * float mode setting.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.os.Build;
import android.view.IWindowManager;
import android.view.OppoFreeformManager;
import android.view.WindowManagerGlobal;

import com.color.splitscreen.ColorSplitScreenManager;
import com.color.zoomwindow.ColorZoomWindowInfo;
import com.color.zoomwindow.ColorZoomWindowManager;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.oplus.splitscreen.OplusSplitScreenManager;
import com.oplus.zoomwindow.OplusZoomWindowInfo;
import com.oplus.zoomwindow.OplusZoomWindowManager;

public class OplusAdapterUtil {

    private static final String TAG = OplusAdapterUtil.class.getSimpleName();
    /**
     * Value of getDockedStackSide that means no docked stack.
     */
    private static final int DOCKED_INVALID = -1;

    public static final int DEFAULT_VOLUME_TIME_THRESHHOLD = 1000;
    public static final int DEFAULT_VOLUME_THRESHHOLD = 5;

    /**
     * 是否是分屏状态
     */
    public static boolean isInSplitScreenMode() {
        // Above Q, the Oplus manager is tried first, then the Color one; a Throwable from either,
        // such as a missing class, moves on to the next.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try{
                return OplusSplitScreenManager.getInstance().isInSplitScreenMode();
            }catch (Throwable t) { }
            try{
                return ColorSplitScreenManager.getInstance().isInSplitScreenMode();
            }catch (Throwable t) { }
            return false;
        } else {
            try {
                // Q and below: split screen is inferred from a docked stack side other than
                // DOCKED_INVALID.
                IWindowManager windowManager = WindowManagerGlobal.getWindowManagerService();
                if (windowManager != null) {
                    return windowManager.getDockedStackSide() != DOCKED_INVALID;
                }
            }catch (Throwable t) { }
            return false;
        }
    }

    /**
     * 是否是悬浮球状态
     */
    public static boolean isInFloatingWindowMode() {

        // Above Q, an Oplus result is returned only when zoom mode is supported. If it is not, or
        // on a Throwable, control continues to the Color check, which also runs above Q.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try{
                final OplusZoomWindowManager zoomWindowManager = OplusZoomWindowManager.getInstance();
                if (zoomWindowManager.isSupportZoomWindowMode()) {//Android 11及以上
                    final OplusZoomWindowInfo windowInfo = zoomWindowManager.getCurrentZoomWindowState();
                    return windowInfo != null && windowInfo.windowShown;
                }
            }catch (Throwable t) { }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {//Android 10及以上
            try{
                final ColorZoomWindowManager zoomWindowManager = ColorZoomWindowManager.getInstance();
                if (zoomWindowManager.isSupportZoomWindowMode()) {
                    final ColorZoomWindowInfo windowInfo = zoomWindowManager.getCurrentZoomWindowState();
                    return windowInfo != null && windowInfo.windowShown;
                }
            }catch (Throwable t) {
            }
        } else {//Android 10以下
            // P and below: asks OppoFreeformManager directly.
            try{
                final OppoFreeformManager freeformManager = OppoFreeformManager.getInstance();
                return freeformManager.isInFreeformMode();
            }catch (Throwable t) {
            }
        }
        return false;
    }

    /**
     *判断是否处于悬浮键盘模式：悬浮窗横屏或分屏时依运行配置判断，否则取用户设置
     */
    public static boolean isInFloatingKbMode(Context context) {
        // A floating window counts only in landscape; a portrait floating window falls to the
        // split-screen check. In either window case the RunConfig flag forcing normal mode turns
        // the result to false, and the user setting is not consulted.
        if (isInFloatingWindowMode() && PhoneInfoUtils.isLandscape(context)) {
            return !RunConfig.isFloatingWindowForceShowNormalMode();
        } else {
            if (isInSplitScreenMode()) {
                return !RunConfig.isSplitScreenForceShowNormalMode();
            }
        }
        // Neither window case applies: the stored float mode setting, false when unset.
        return Settings.getBoolean("key_float_mode_enable", false);
    }

    /**
     *是否是欧加游戏模式
     */
    public static boolean isInOplusGameMode(Context context) {
        boolean isInGameMode = false;
        // Only the exact string "1" means game mode; a missing Settings.Global value gives null
        // and so false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            isInGameMode = "1".equals(android.provider.Settings.Global.getString(context.getContentResolver(), "debug_gamemode_value"));
        } else {
            try {
                Class systempropertiesclass = Class.forName("android.os.SystemProperties");
                java.lang.reflect.Method getprop = systempropertiesclass.getMethod("get", new Class[]{String.class, String.class});
                isInGameMode = "1".equals(getprop.invoke(null, new Object[]{"debug.gamemode.value", "0"}));
            } catch (Throwable t) {
                // A reflection failure leaves the result false; the stack trace is printed only
                // with debug logging on.
                if(Logging.isDebugLogging()){
                    t.printStackTrace();
                }
            }
        }
        if(Logging.isDebugLogging()){
            Logging.i(TAG, "isInOplusGameMode: " + isInGameMode);
        }
        return isInGameMode;
    }
}
