/*
 * Fallback vibrator that reports no linear motor and sends key and forced vibrations straight to
 * VibrateUtils, skipping AbsVibrator's linear-motor branch.
 */
package com.iflytek.inputmethod.common.util.vibrate;

import android.content.Context;

import com.iflytek.common.util.system.VibrateUtils;

public class VibratorOrigin implements IVibrator {
    @Override
    public boolean isLinearMotor(Context context) {
        return false;
    }

    @Override
    public void vibrateKeyDown(Context context, int keyState, int durMillis) {
        VibrateUtils.vibrateKeyDown(context, keyState, durMillis);
    }

    @Override
    public void forceVibrate(Context context, int duration) {
        VibrateUtils.forceVibrate(context, duration);
    }
}
