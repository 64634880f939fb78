/*
 * Drives a linear motor through the linearmotor system service, trying the com.oplus.os vibrator
 * class first and the com.oppo.os class as fallback. isLinearMotor looks up and stores the
 * service, so it has to run before linearVibrate, and AbsVibrator calls it first each time. Its
 * result is cached per instance. linearVibrate turns a duration into a level and that level into a
 * waveform effect type.
 */
package com.iflytek.inputmethod.common.util.vibrate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.oplus.os.LinearmotorVibrator;
import com.oplus.os.WaveformEffect;

public class VibratorOplus extends AbsVibrator {

    LinearmotorVibrator mLinearMotorVibrator;
    com.oppo.os.LinearmotorVibrator mLinearMotorVibratorOld;

    /**
     * Null until the first isLinearMotor call; afterwards it holds the result, so the service
     * lookup happens once per instance.
     */
    private Boolean mSupportLinearMotor = null;

    @SuppressLint("WrongConstant")
    @Override
    public boolean isLinearMotor(Context context) {
        if (null == mSupportLinearMotor) {
            Object service = null;
            try {
                // A failure to get the service is swallowed and leaves service null, which makes
                // the result false.
                service = context.getSystemService("linearmotor");
            } catch (Throwable ignored) {}

            // The newer class is matched only above API 29; on older versions only the com.oppo.os
            // class can be found.
            if (Build.VERSION.SDK_INT > 29) {
                try {
                    if (service instanceof LinearmotorVibrator) {
                        mLinearMotorVibrator = (LinearmotorVibrator) service;
                    }
                } catch (Throwable ignored) {
                }
            }

            // fall back to the older vibrator service
            try {
                // The older com.oppo.os service is used only when the newer one was not found.
                if (null == mLinearMotorVibrator && service instanceof com.oppo.os.LinearmotorVibrator) {
                    mLinearMotorVibratorOld = (com.oppo.os.LinearmotorVibrator) service;
                }
            } catch (Throwable ignored) {
            }

            // True when either vibrator was found.
            mSupportLinearMotor = !(null == mLinearMotorVibrator && null == mLinearMotorVibratorOld) ? Boolean.TRUE : Boolean.FALSE;
        }

        return mSupportLinearMotor;
    }

    @Override
    protected void linearVibrate(Context context, int duration) {
        // The newer vibrator takes precedence; when neither was found nothing happens, and errors
        // during vibration are ignored.
        if (mLinearMotorVibrator != null) {
            try {
                final WaveformEffect waveformEffect = new WaveformEffect.Builder().setEffectType(getOplusEaveEffect(duration)).build();
                mLinearMotorVibrator.vibrate(waveformEffect);
            } catch (Throwable ignored) {
            }
        } else if (null != mLinearMotorVibratorOld) {
            try {
                final com.oppo.os.WaveformEffect oneShot = new com.oppo.os.WaveformEffect.Builder()
                        .setEffectType(getOplusEaveEffect(duration))
                        .build();
                mLinearMotorVibratorOld.vibrate(oneShot);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Rounds up to the next ten and caps at 4: 25 gives 2 + 1 = 3, 30 gives 3, 41 or more gives 4,
     * and 0 gives 0.
     */
    public static int durationToLevel(int duration) {
        int level;
        if (duration > 40) {
            level = 4;
        } else {
            level = duration / 10 + (duration % 10 == 0 ? 0 : 1);
        }
        return level;
    }

    private static int getOplusEaveEffect(int durationMillis) {
        int level = durationToLevel(durationMillis);
        // Levels 2 to 4 each map to their own effect type; any other level, including 0 and 1,
        // uses the default type.
        switch (level) {
            case 2: //震动强度2
                return 0;
            case 3: //震动强度3
                return 1;
            case 4: //震动强度4
                return 69;
            default: //强度默认
                return 68;
        }
    }
}
