package app;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;

/**
 * Helpers for tinting: parsing the android:tintMode attribute values, and whether a drawable can
 * be mutated without side effects.
 */
final class TintModes {

    private TintModes() {
    }

    /** Maps the tintMode attribute value (3 src_over, 5 src_in, 9 src_atop, 14 multiply, 15 screen, 16 add) to a mode. */
    static PorterDuff.Mode parseMode(int value, PorterDuff.Mode defaultMode) {
        // Values other than the six listed fall back to defaultMode, so an unknown value never
        // throws.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /** Same as parseMode; name used by the compound button helper. */
    static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return parseMode(value, defaultMode);
    }

    /** Whether mutate() is safe for this drawable (containers are checked child by child). */
    static boolean canSafelyMutate(Drawable drawable) {
        // A null drawable gives false.
        if (drawable == null) {
            return false;
        }
        if (drawable instanceof DrawableContainer) {
            Drawable.ConstantState state = drawable.getConstantState();
            if (state instanceof DrawableContainer.DrawableContainerState) {
                // A container passes only when every non-null child passes.
                for (Drawable child : ((DrawableContainer.DrawableContainerState) state).getChildren()) {
                    if (child != null && !canSafelyMutate(child)) {
                        return false;
                    }
                }
            }
        } else if (drawable instanceof InsetDrawable) {
            // Inset and scale wrappers pass or fail with the drawable they wrap.
            return canSafelyMutate(((InsetDrawable) drawable).getDrawable());
        } else if (drawable instanceof ScaleDrawable) {
            return canSafelyMutate(((ScaleDrawable) drawable).getDrawable());
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                // One failing layer fails the whole LayerDrawable.
                if (!canSafelyMutate(layers.getDrawable(i))) {
                    return false;
                }
            }
        }
        // Any other drawable passes, as does a container whose constant state is not a container
        // state.
        return true;
    }
}
