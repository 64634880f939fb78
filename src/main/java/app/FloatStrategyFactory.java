/*
 * Chooses the InputFloatController from two remote config switches, the device manufacturer and
 * the API level. NoopFloatController is returned whenever no branch matches.
 */
package app;

import android.content.Context;
import android.os.Build;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;

/**
 * Factory for floating keyboard strategies.
 */
public final class FloatStrategyFactory {

    public static InputFloatController create(
            Context ctx, KeyboardSettings settings, FloatState state) {
        // With both switches on, the matched manufacturer on Oreo or later gets
        // SmartFloatController with true; other devices on N or later get the pass-through
        // controller.
        if (1 == BlcConfig.getConfigValue("010254")
                && 1 == BlcConfig.getConfigValue("010255")) {
            if (isXiaomiOreo()) {
                return new SmartFloatController(ctx, state, true);
            }
            if (isNougatOrLater()) {
                return new PassThroughFloatController(ctx, state);
            }
        } else if (1 == BlcConfig.getConfigValue("010254")) {
            if (isXiaomiOreo()) {
                return new SmartFloatController(ctx, state, false);
            }
        } else if (1 == BlcConfig.getConfigValue("010255") && isNougatOrLater()) {
            return new PassThroughFloatController(ctx, state);
        }
        return new NoopFloatController(ctx, state);
    }

    /**
     * Whether this is a Xiaomi device on Android 8.0 or later.
     */
    private static boolean isXiaomiOreo() {
        // The manufacturer string is compared without regard to case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && isOreoOrLater();
    }

    private static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
