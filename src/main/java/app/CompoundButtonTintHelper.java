/*
 * Reads button drawable and tint attributes for a compound button, and keeps an explicitly set
 * tint list and mode so they can be applied again to the button's drawable. applyAttributes
 * installs a drawable from the view's attributes, preferring the compat attribute, and passes tint
 * values through CompoundButtonCompat. The setters store a value and a flag, then call
 * applyButtonTint, which wraps and mutates the current drawable and applies only the flagged
 * properties. compoundWidth lets a caller add the drawable's width on older platform versions.
 */
package app;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Applies button drawable and button tint attributes to a {@link CompoundButton}.
 */
public class CompoundButtonTintHelper {

    private final CompoundButton view;

    private ColorStateList buttonTintList = null;
    private PorterDuff.Mode buttonTintMode = null;

    /**
     * These flags record whether a tint was set explicitly, so a null list or mode set on purpose
     * is still applied, while values never set leave the drawable untouched.
     */
    private boolean hasButtonTint = false;
    private boolean hasButtonTintMode = false;

    /**
     * Flip-flop state for toggleRefresh; it starts false, so the first call applies the tint.
     */
    private boolean ignoreNextToggle;

    public CompoundButtonTintHelper(CompoundButton view) {
        this.view = view;
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = view.getContext().obtainStyledAttributes(attrs,
                ViewBackgroundStyleable.CompoundButton, defStyleAttr, 0);
        try {
            // Set only when the compat drawable loads, so android:button below is used when the
            // compat reference is absent, zero or not found.
            boolean handled = false;
            if (array.hasValue(ViewBackgroundStyleable.CompoundButton_buttonCompat)) {
                final int id = array.getResourceId(ViewBackgroundStyleable.CompoundButton_buttonCompat, 0);
                if (id != 0) {
                    try {
                        final Drawable d = ColorStateListLoader.getDrawable(view.getContext(), id);
                        view.setButtonDrawable(d);
                        handled = true;
                    } catch (Resources.NotFoundException re) {
                        // Reference is not available so move on...
                    }
                }
            }

            if (!handled && array.hasValue(ViewBackgroundStyleable.CompoundButton_android_button)) {
                final int id = array.getResourceId(ViewBackgroundStyleable.CompoundButton_android_button, 0);
                if (id != 0) {
                    final Drawable d = ColorStateListLoader.getDrawable(view.getContext(), id);
                    view.setButtonDrawable(d);
                }
            }

            // Only attributes present in the style are applied; absent ones leave the button's
            // current tint as it is.
            if (array.hasValue(ViewBackgroundStyleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(view,
                        array.getColorStateList(ViewBackgroundStyleable.CompoundButton_buttonTint));
            }

            if (array.hasValue(ViewBackgroundStyleable.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(view,
                        TintModes.parseTintMode(array.getInt(
                                        ViewBackgroundStyleable.CompoundButton_buttonTintMode,
                                        -1),
                                null

                        ));
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a drawable lookup throws.
            array.recycle();
        }
    }

    public void setButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        hasButtonTint = true;

        applyButtonTint();
    }

    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasButtonTintMode = true;

        applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    /**
     * Re-applies the tint on every other call.
     */
    public void toggleRefresh() {
        if (ignoreNextToggle) {
            ignoreNextToggle = false;
        } else {
            ignoreNextToggle = true;

            applyButtonTint();
        }
    }

    /**
     * Does nothing when the button has no drawable or no tint property was ever set, so a plain
     * drawable is never wrapped.
     */
    void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(view);

        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // Wrapping and mutating gives a drawable whose tint changes do not spread to other
            // drawables sharing the same constant state.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }
            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }

            // The wrapped drawable gets the button's current state, so the tint list picks the
            // colour for the checked or pressed state at once.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(view.getDrawableState());
            }
            view.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * Adds the drawable's intrinsic width only below API 17; e.g. a super value of 100 with a
     * 32-pixel drawable gives 132 there, and stays 100 from API 17 on.
     */
    public int compoundWidth(int superValue) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(view);
            if (buttonDrawable != null) {
                superValue += buttonDrawable.getIntrinsicWidth();
            }
        }
        return superValue;
    }
}
