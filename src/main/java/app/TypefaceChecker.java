package app;

import android.graphics.Paint;
import android.os.Build;

/**
 * Checks made by FontUtils after it set a typeface on a Paint: that the typeface is in place and
 * that a sample character can be drawn with it.
 */
public final class TypefaceChecker {

    private TypefaceChecker() {
    }

    /**
     * The paint holds a typeface; when strict, the sample character must also have a glyph in it,
     * otherwise it must merely measure wider than zero.
     */
    public static boolean checkTypefaceField(Paint paint, String character, boolean strict) {
        if (paint == null || paint.getTypeface() == null) {
            return false;
        }
        // With no sample to test, a typeface that is set is enough to pass.
        if (character == null || character.isEmpty()) {
            return true;
        }
        if (strict) {
            return checkCharacterRenderable(paint, character);
        }
        // A lenient check: any width above zero passes, even when the glyph comes from a fallback
        // font.
        return paint.measureText(character) > 0;
    }

    /**
     * The character has a glyph in the paint's typeface.
     */
    public static boolean checkCharacterRenderable(Paint paint, String character) {
        if (paint == null || character == null || character.isEmpty()) {
            return false;
        }
        try {
            // hasGlyph exists from API 23 (M); older releases get only the width check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return paint.hasGlyph(character);
            }
            return paint.measureText(character) > 0;
        } catch (Throwable t) {
            return false;
        }
    }
}
