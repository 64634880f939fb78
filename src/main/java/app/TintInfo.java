package app;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A tint to apply to a drawable: a colour list and/or a blend mode, each with a "was set" flag.
 */
class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTintList;

    /**
     * Clears both values and flags, so a reused instance carries no earlier tint.
     */
    void reset() {
        tintList = null;
        hasTintList = false;
        tintMode = null;
        hasTintMode = false;
    }
}
