/*
 * Shared vibration logic: key and forced vibrations go to the subclass's linearVibrate when
 * isLinearMotor reports a linear motor, and to VibrateUtils otherwise.
 */
package com.iflytek.inputmethod.common.util.vibrate;

import android.content.Context;

import com.iflytek.common.util.system.VibrateUtils;

public abstract class AbsVibrator implements IVibrator {

    public void vibrateKeyDown(Context context, int keyState, int durMillis) {
        if (isLinearMotor(context)) {
            linearVibrate(context, durMillis);
        } else {
            VibrateUtils.vibrateKeyDown(context, keyState, durMillis);
        }
    }

    public void forceVibrate(Context context, int duration) {
        if (isLinearMotor(context)) {
            // A negative duration becomes 30 ms for the linear motor, while the VibrateUtils path
            // receives the duration unchanged.
            if (duration < 0) {
                duration = 30;
            }
            linearVibrate(context, duration);
        } else {
            VibrateUtils.forceVibrate(context, duration);
        }
    }

    protected abstract void linearVibrate(Context context, int durMillis);
}
