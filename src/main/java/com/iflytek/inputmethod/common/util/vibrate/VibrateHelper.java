/*
 * Static entry point that forwards every vibration call to a single IVibrator chosen when the
 * class loads: VibratorOplus when DeviceUtil.isOplus() is true, otherwise VibratorOrigin.
 */
package com.iflytek.inputmethod.common.util.vibrate;

import android.content.Context;

import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class VibrateHelper {

    private static IVibrator mVibrator = getVibrator();

    private static IVibrator getVibrator() {
        if (DeviceUtil.isOplus()) {
            return new VibratorOplus();
        } else {
            return new VibratorOrigin();
        }
    }

    public static boolean isLinearMotor(Context context) {
        return mVibrator.isLinearMotor(context);
    }

    public static void vibrateKeyDown(Context context, int keyState, int durMillis) {
        mVibrator.vibrateKeyDown(context, keyState, durMillis);
    }

    public static void forceVibrate(Context context, int duration) {
        mVibrator.forceVibrate(context, duration);
    }

    /**
     * 多力度触感统一处理入口，若不支持直接传震动时长, 若支持适配多级震动
     * @param duration 震动时长
     * @param level 震动等级
     */
    public static void vibrateKeyWithMultiLevelIfNeed(Context context, int duration, int level) {
        // With a linear motor and multi-stage vibration enabled, the level replaces the duration
        // at ten per step; for example level 3 gives 30 ms.
        if (isLinearMotor(context)) {
            if (Settings.isMultiStageVibrationEnabled()) {
                duration = level * 10;
            }
        }

        // A zero or negative duration, for example from level 0, skips vibration entirely;
        // keyState is always sent as 0.
        if (duration > 0) {
            vibrateKeyDown(context, 0, duration);
        }
    }
}
