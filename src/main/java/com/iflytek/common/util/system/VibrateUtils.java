package com.iflytek.common.util.system;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * VibrateUtils
 * 按键振动
 */
public final class VibrateUtils {

    private static final int DEFAULT_DURATION = 30;

    private VibrateUtils() {
    }

    /**
     * 按键按下时振动
     *
     * @param keyState  按键状态（振动与之无关，仅沿用调用约定）
     * @param durMillis 振动时长，小于等于 0 时不振动
     */
    public static void vibrateKeyDown(Context context, int keyState, int durMillis) {
        if (durMillis > 0) {
            vibrate(context, durMillis);
        }
    }

    /**
     * 立即振动；时长为负时使用默认时长
     */
    public static void forceVibrate(Context context, int duration) {
        // Zero means no vibration, because vibrate ignores durations of 0 or less. Negative values
        // use the 30 ms default.
        vibrate(context, duration < 0 ? DEFAULT_DURATION : duration);
    }

    /**
     * Does nothing for a null context, a device without a vibrator, or any failure from the
     * service.
     */
    private static void vibrate(Context context, long duration) {
        if (context == null || duration <= 0) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
