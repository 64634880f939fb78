/*
 * Detects which vendor haptic engine the device offers and plays key-press feedback through it.
 * The static block probes a vendor feature field, the phone brand, the model and a vendor haptic
 * utility by reflection, caching the results in static flags, while hasOppoRenoMotor and
 * hasSmartisanVibrate probe later and cache the vibrator or effect that the matching vibrate
 * method then uses. isThirdVibratorType reports whether any engine is usable, and
 * performHapticFeedback picks the first matching engine in a fixed order, reading strength or
 * duration from Settings.
 */
package com.iflytek.inputmethod.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashLogCollection;
import com.oppo.os.LinearmotorVibrator;
import com.oppo.os.WaveformEffect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public final class ThirdVibratorUtil {

    private static final String CLASS_NAME_FLYME_FEATURE = "flyme.config.FlymeFeature";
    private static final String FIELD_SUPPORT_MOTOR = "SHELL_HAPTICFEEDBACK_MOTOR";
    private static final String TAG = "ThirdVibratorUtil";

    /**
     * Feedback constants for the first engine, picked by the 1-based setting
     * "setting_flyme_vibrate_duration"; see performForFlymeLineaMotor.
     */
    private static final int[] FLYME_KEYBOARD_VIBRATE_MODE = {
            22502,
            31022,
            31008,
            30900,
            31003
    };

    /**
     * Effect fetched by hasSmartisanVibrate and played by smartisanVibrate; it stays null until
     * that check succeeds.
     */
    private static VibrationEffect mVibrationEffect;
    /**
     * Lazily created system vibrator shared by smartisanVibrate and vibrateForOneplus7.
     */
    private static Vibrator mVibrator;

    private static final String OPPO_BRAND = "oppo";

    private static final String HW_HAPTIC_TYPE_GRADE_STRENGTH1 = "haptic.grade.strength1";
    private static final String HW_HAPTIC_TYPE_GRADE_STRENGTH2 = "haptic.grade.strength2";
    private static final String HW_HAPTIC_TYPE_GRADE_STRENGTH3 = "haptic.grade.strength3";
    private static final String HW_HAPTIC_TYPE_GRADE_STRENGTH4 = "haptic.grade.strength4";
    private static final String HW_HAPTIC_TYPE_GRADE_STRENGTH5 = "haptic.grade.strength5";

    private static final int FLAG_MIUI_HAPTIC_TAP_NORMAL_ID = 0;
    /**
     * Passed as the feedback constant to View.performHapticFeedback on the last engine path.
     */
    private static final int FLAG_MIUI_HAPTIC_TAP_NORMAL = 268435456;
    private static final int FLAG_MIUI_HAPTIC = 268435456;

    private static boolean mHasFlymeMotor = false;
    private static boolean mHasOppoRenoMotor = false;
    private static boolean mIsSmartisan = false;
    private static boolean mIsOneplus7 = false;

    private static LinearmotorVibrator mLinearmotorVibrator;
    /**
     * Set once the brand-gated probe in hasOppoRenoMotor has run, whether it succeeded or threw,
     * so the system service is looked up at most once.
     */
    private static boolean mHasOppoMotorChecked = false;
    private static Field mShellHapticFeedBackMotor;

    /**
     * Phone brand, read only when the first engine is absent; while it is null or empty,
     * hasOppoRenoMotor returns false.
     */
    private static String mBrand;
    private static boolean sIsSupportMiUILinearMotorVibrate;

    static {
        // Steps run in order inside one try: if any throws, the rest are skipped and their fields
        // keep their defaults, e.g. a failed feature-field lookup leaves mBrand null, mIsOneplus7
        // false and the utility check false.
        try {
            boolean isMeizu = PhoneInfoUtils.isMeizu();
            mIsSmartisan = Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("deltainno");
            if (isMeizu) {
                if (mShellHapticFeedBackMotor == null) {
                    mShellHapticFeedBackMotor = Class.forName(CLASS_NAME_FLYME_FEATURE).getDeclaredField(FIELD_SUPPORT_MOTOR);
                }
                // The feature field is static, hence the null receiver.
                mHasFlymeMotor = mShellHapticFeedBackMotor.getBoolean(null);
            }

            // The brand is needed only by the second engine check, so it is not read when the
            // first engine exists.
            if (!mHasFlymeMotor) {
                mBrand = PhoneInfoUtils.getTelephoneBrand();
            }

            mIsOneplus7 = isOnePlus7();

            //for miui linearmotor
            Class<?> cls = Class.forName("miui.util.HapticFeedbackUtil");
            // The method is static, so invoke ignores the Class object passed as receiver; the
            // boxed result is unboxed into the flag.
            Method method = cls.getDeclaredMethod("isSupportLinearMotorVibrate");
            sIsSupportMiUILinearMotorVibrate = (boolean) method.invoke(cls);
        } catch (Throwable ignore) {

        }
    }

    private ThirdVibratorUtil() {
        throw new IllegalStateException("Utility class");
    }

    public static boolean isThirdVibratorType(Context context) {
        // Checks run left to right and stop at the first true; hasOppoRenoMotor may run its probe,
        // and reaching isMiUILinearMotorEnabled can write settings on its first call.
        return (hasFlymeFeature() && Settings.getBoolean("key_meizu_engine_enable", true))
                || hasOppoRenoMotor(context)
                || hasSmartisanVibrate()
                || mIsOneplus7
                || hasMate30ProLinearMotorFeature()
                || isMiUILinearMotorEnabled();
    }


    /**
     * 判断是否有flyme 引擎
     */
    public static boolean hasFlymeFeature() {
        return mHasFlymeMotor;
    }

    /**
     * OppoReno是否有EaveEngine引擎
     */
    @SuppressLint("WrongConstant")
    public static boolean hasOppoRenoMotor(Context context) {
        // The probe runs only for the matching brand (compared in lower case) and only until it
        // has run once; the context is used only on that first run.
        if (!mHasOppoMotorChecked && !TextUtils.isEmpty(mBrand) && TextUtils.equals(OPPO_BRAND, mBrand.toLowerCase())) {
            try {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "hasOppoRenoMotor check");
                }

                if (mLinearmotorVibrator == null) {
                    // The service is looked up by a plain name string; a failed lookup or cast
                    // lands in the catch and records the engine as absent.
                    mLinearmotorVibrator = (LinearmotorVibrator) context.getSystemService("linearmotor");
                }
                mHasOppoMotorChecked = true;
                mHasOppoRenoMotor = (mLinearmotorVibrator != null);
            } catch (Throwable e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "error msg: " + e.toString());
                }
                mHasOppoMotorChecked = true;
                mHasOppoRenoMotor = false;
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "mHasOppoRenoMotor = " + mHasOppoRenoMotor);
        }
        return mHasOppoRenoMotor;
    }

    public static boolean isOnePlus7() {
        return Build.MODEL.startsWith("GM1910") || Build.MODEL.startsWith("HD1910");
    }

    public static boolean hasMate30ProLinearMotorFeature() {
        return "LIO-AL00".equalsIgnoreCase(Build.MODEL)
                || "LIO-AN00".equalsIgnoreCase(Build.MODEL)
                || "LIO-AN00P".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * 判断Flyme线性马达是否可用
     */
    public static boolean isFlymeMotor() {
        return mHasFlymeMotor && Settings.getBoolean("key_meizu_engine_enable", true);
    }

    @SuppressLint("WrongConstant")
    public static void performHapticFeedback(View view, Context context) {
        // Engines are tried in a fixed priority and only the first match vibrates; the first test
        // is the same one isFlymeMotor makes.
        if (mHasFlymeMotor && Settings.getBoolean("key_meizu_engine_enable", true)) {
            performForFlymeLineaMotor(Settings.getInt("setting_flyme_vibrate_duration", 3), view, context);
        } else if (hasOppoRenoMotor(context)) {
            try {
                if (mLinearmotorVibrator == null) {
                    mLinearmotorVibrator = (LinearmotorVibrator) context.getSystemService("linearmotor");
                }
                // The effect type comes from getOppoRenoEaveEffect; failures while building or
                // playing the effect are logged only when debug logging is on.
                WaveformEffect waveEffect = new WaveformEffect.Builder().setEffectType(getOppoRenoEaveEffect()).build();
                mLinearmotorVibrator.vibrate(waveEffect);
            } catch (Throwable e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "error msg: " + e.toString());
                }
            }
        } else if (hasSmartisanVibrate()) {
            // hasSmartisanVibrate has just refreshed mVibrationEffect, which smartisanVibrate
            // plays.
            smartisanVibrate(context);
        } else if (isOnePlus7()) {
            // The duration setting defaults to 0 and is passed as milliseconds to
            // Vibrator.vibrate(long).
            vibrateForOneplus7(context, Settings.getInt("setting_vibrate_duration", 0));
        } else if (hasMate30ProLinearMotorFeature()) {
            doMate30ProLinearMotorVibrate();
        } else if (isSupportMiUILinearMotorVibrate()) {
            doMiUILinearMotorVibrate(view);
        }
    }

    private static void performForFlymeLineaMotor(int value, View view, Context context) {
        if (mHasFlymeMotor && Settings.getBoolean("key_meizu_engine_enable", true)) {
            // Accepts 1 to the array length (1–5); e.g. the default 3 selects
            // FLYME_KEYBOARD_VIBRATE_MODE[2], while 0, negatives, larger values or a null view do
            // nothing.
            if (view != null && (value < FLYME_KEYBOARD_VIBRATE_MODE.length + 1) && value > 0) {
                view.performHapticFeedback(FLYME_KEYBOARD_VIBRATE_MODE[value - 1]);
            }
        }
    }

    private static int getOppoRenoEaveEffect() {
        // Maps the setting 1–4 (default 4) to effect type ids, e.g. setting 3 gives 1; any other
        // value yields -1.
        int value = Settings.getInt("setting_oppo_reno_vibrate_duration", 4);
        int waveEffect;
        switch (value) {
            case 4:
                waveEffect = 69;
                break;
            case 3:
                waveEffect = 1;
                break;
            case 2:
                waveEffect = 0;
                break;
            case 1:
                waveEffect = 68;
                break;
            default:
                waveEffect = -1;
                break;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "waveEffect = " + waveEffect);
        }
        return waveEffect;
    }

    private static boolean hasSmartisanVibrate() {
        if (!mIsSmartisan) return false;
        try {
            // Requires a positive duration setting and SDK level P or higher; with duration 0 the
            // device counts as having no such engine.
            if (Settings.getInt("setting_vibrate_duration", 0) <= 0
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return false;
            }

            Class<?> clzEffect = Class.forName("android.os.VibrationEffect");
            Method methodGet = clzEffect.getMethod("get", int.class);
            // Static factory called through reflection with id 2; the result is cached only when
            // it is a VibrationEffect, and every call refreshes the cache.
            Object object = methodGet.invoke(null, 2);
            if (object instanceof VibrationEffect) {
                mVibrationEffect = (VibrationEffect) object;
                return true;
            }

        } catch (Exception ignore) {
        }

        return false;
    }

    private static void smartisanVibrate(Context context) {
        try {
            // Does nothing unless hasSmartisanVibrate has cached an effect; all exceptions are
            // swallowed.
            if (mVibrationEffect != null) {
                Class<?> clzEff = Class.forName("android.os.VibrationEffect");
                if (mVibrator == null) {
                    mVibrator = getVibrator(context);
                }
                Class<?> clzVib = Class.forName(Vibrator.class.getName());
                Method method = clzVib.getMethod("vibrate", clzEff);
                method.invoke(mVibrator, mVibrationEffect);
            }
        } catch (Exception e) {
        }
    }

    private static Vibrator getVibrator(Context context) {
        // Returns null for a null context.
        return context != null ? (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE) : null;
    }

    private static void vibrateForOneplus7(Context context, int value) {
        if (mVibrator == null) {
            mVibrator = getVibrator(context);
        }
        try {
            // With a null context mVibrator stays null, the call throws and the exception is
            // swallowed, so no vibration happens.
            mVibrator.vibrate(value);
        } catch (Exception ignore) {

        }
    }

    private static void doMate30ProLinearMotorVibrate() {
        try {
            // The vendor class is loaded and instantiated by name on every call; the grade string
            // from getHWLinearMotorGrade selects the strength.
            Class clazz = Class.forName("com.huawei.android.os.VibratorEx");
            Method method = clazz.getMethod("setHwVibrator", String.class);
            method.invoke(clazz.newInstance(), getHWLinearMotorGrade());
        } catch (Throwable e) {
            // Failures are reported only when the crash SDK is open, wrapped in a RuntimeException
            // carrying the original message.
            if (CrashLogCollection.isCrashSdkOpen()) {
                CrashCollectorHelper.throwCatchException(new RuntimeException("hw linear motor adapter error:" + e.getMessage()));
            }
        }
    }

    public static boolean isSupportMiUILinearMotorVibrate() {
        return sIsSupportMiUILinearMotorVibrate;
    }

    public static boolean isMiUILinearMotorEnabled() {
        // One-time migration: on the first call the switch is seeded from the old duration setting
        // (on when duration > 0), then RunConfig records the check so later calls keep the user's
        // value.
        if (!RunConfig.getEverCheckedOldVibrateDuration()) {
            Settings.setBoolean("key_mi_linear_motor_enable", Settings.getInt("setting_vibrate_duration", 0) > 0);
            RunConfig.setEverCheckedOldVibrateDuration(true);
        }
        // The second read uses the first as its default, so the result is the stored switch value,
        // or false when unset.
        boolean isMiUILinearMotor = (Settings.getBoolean("key_mi_linear_motor_enable", false));
        return isSupportMiUILinearMotorVibrate() && Settings.getBoolean("key_mi_linear_motor_enable", isMiUILinearMotor);
    }

    private static void doMiUILinearMotorVibrate(View view) {
        view.performHapticFeedback(FLAG_MIUI_HAPTIC_TAP_NORMAL);
    }

    private static String getHWLinearMotorGrade() {
        // Level 1–5 (default 3) selects HW_HAPTIC_TYPE_GRADE_STRENGTH1–5, e.g. the default gives
        // HW_HAPTIC_TYPE_GRADE_STRENGTH3; any other level returns an empty string.
        int level = Settings.getInt("setting_mate30pro_vibrate_duration", 3);
        String effect = "";
        switch (level) {
            case 1:
                effect = HW_HAPTIC_TYPE_GRADE_STRENGTH1;
                break;
            case 2:
                effect = HW_HAPTIC_TYPE_GRADE_STRENGTH2;
                break;
            case 3:
                effect = HW_HAPTIC_TYPE_GRADE_STRENGTH3;
                break;
            case 4:
                effect = HW_HAPTIC_TYPE_GRADE_STRENGTH4;
                break;
            case 5:
                effect = HW_HAPTIC_TYPE_GRADE_STRENGTH5;
                break;
            default:
                break;
        }

        return effect;
    }
}
