package app;

import android.graphics.Color;

/**
 * Colour arithmetic for tint lists.
 */
final class ColorMath {

    private ColorMath() {
    }

    /** Draws foreground over background (source-over) and returns the resulting colour. */
    static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // Result alpha, e.g. two alphas of 128 give 255 - 127 * 127 / 255 = 255 - 63 = 192.
        int a = 0xFF - ((0xFF - bgAlpha) * (0xFF - fgAlpha) / 0xFF);
        int r = compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // Both alphas zero give a zero result alpha; returning here avoids dividing by zero.
        if (a == 0) {
            return 0;
        }
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    /** Colour with its alpha multiplied by alphaFraction (0..1). */
    static int withAlpha(int color, float alphaFraction) {
        int alpha = Math.round(Color.alpha(color) * alphaFraction);
        // Clamped to 0..255, so a fraction above 1 cannot spill past the alpha byte.
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }
}
