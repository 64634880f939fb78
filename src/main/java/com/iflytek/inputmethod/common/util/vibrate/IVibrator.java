/*
 * Vibration contract with one implementation per device type, chosen once by VibrateHelper.
 */
package com.iflytek.inputmethod.common.util.vibrate;

import android.content.Context;

public interface IVibrator {
    boolean isLinearMotor(Context context);

    void vibrateKeyDown(Context context, int keyState, int durMillis);

    void forceVibrate(Context context, int duration);
}
