/*
 * Keeps a view's background tinted as its background resource, drawable or tint settings change.
 * Three TintInfo slots are held: backgroundTint comes from the tint manager's color list for the
 * background resource, tintInfo holds the list and mode set through the support setters, and
 * internalTint is scratch space for the framework path. Each setter ends in
 * applySupportBackgroundTint. That method first tries the tint stored on the view itself: always
 * on API 21, and above it only when a resource tint exists. Otherwise it tints the current
 * background with tintInfo, falling back to backgroundTint.
 */
package app;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class AppCompatBackgroundHelper {

    private final View view;
    private final DrawableManager tintManager;

    /**
     * Scratch object reused by applyFrameworkTint; it is reset on every call so values from an
     * earlier pass never carry over.
     */
    private TintInfo internalTint;
    /**
     * Tint list and mode from the support setters; when non-null it wins over backgroundTint in
     * the fallback path, even if only one of its two flags is set.
     */
    private TintInfo tintInfo;
    /**
     * Tint derived from the background resource; null when the resource yields no color list or a
     * drawable was set directly.
     */
    private TintInfo backgroundTint;

    /**
     * Resource id of the current background, or -1 after a drawable was set.
     */
    private int backgroundResId = -1;

    public AppCompatBackgroundHelper(View view) {
        this.view = view;
        tintManager = DrawableManager.getInstance();
    }

    /**
     * The typed array is recycled in finally, so it is released even if one of the lookups throws.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper a = TypedArrayWrapper.obtainStyledAttributes(view.getContext(), attrs,
                ViewBackgroundStyleable.ViewBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(ViewBackgroundStyleable.ViewBackgroundHelper_android_background)) {
                backgroundResId = a.getResourceId(
                        ViewBackgroundStyleable.ViewBackgroundHelper_android_background, -1);
                ColorStateList tint = tintManager.getColorStateList(view.getContext(), backgroundResId);
                if (tint != null) {
                    setInternalBackgroundTint(tint);
                }
            }
            if (a.hasValue(ViewBackgroundStyleable.ViewBackgroundHelper_backgroundTint)) {
                // Tint list and mode from attributes go to the view through ViewCompatHelper, not
                // into tintInfo; applyFrameworkTint reads them back from the view.
                ViewCompatHelper.setBackgroundTintList(view,
                        a.getColorStateList(ViewBackgroundStyleable.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(ViewBackgroundStyleable.ViewBackgroundHelper_backgroundTintMode)) {
                ViewCompatHelper.setBackgroundTintMode(view,
                        TintModes.parseMode(a.getInt(
                                ViewBackgroundStyleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        // If tintManager is null the resource tint is cleared instead of looked up.
        setInternalBackgroundTint(tintManager != null
                ? tintManager.getColorStateList(view.getContext(), resId) : null);
        applySupportBackgroundTint();
    }

    public void setBackgroundDrawable(Drawable background) {
        // A drawable carries no resource id, so any resource-derived tint is dropped.
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (tintInfo == null) {
            tintInfo = new TintInfo();
        }
        tintInfo.tintList = tint;
        // hasTintList marks the list as explicitly set even when tint is null.
        tintInfo.hasTintList = true;
        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return tintInfo != null ? tintInfo.tintList : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (tintInfo == null) {
            tintInfo = new TintInfo();
        }
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;
        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return tintInfo != null ? tintInfo.tintMode : null;
    }

    /**
     * Does nothing without a background. Example: on API 23 with a resource tint, the framework
     * path runs first; if the view reports neither a tint list nor a mode, tintInfo is used, and
     * backgroundTint only when tintInfo is null.
     */
    public void applySupportBackgroundTint() {
        final Drawable background = view.getBackground();
        if (background != null) {
            if (shouldApplyFrameworkTint()
                    && applyFrameworkTint(background)) {
                // Advanced framework tinting has been successfully applied
                return;
            }

            if (tintInfo != null) {
                DrawableManager.tintDrawable(background, tintInfo, view.getDrawableState());
            } else if (backgroundTint != null) {
                DrawableManager.tintDrawable(background, backgroundTint, view.getDrawableState());
            }
        }
    }

    /**
     * Null discards backgroundTint entirely so the fallback skips it; non-null reuses the existing
     * object.
     */
    void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (backgroundTint == null) {
                backgroundTint = new TintInfo();
            }
            backgroundTint.tintList = tint;
            backgroundTint.hasTintList = true;
        } else {
            backgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    private boolean shouldApplyFrameworkTint() {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk > Build.VERSION_CODES.LOLLIPOP) {
            return backgroundTint != null;
        } else if (sdk == Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    /**
     * Copies the view's own tint list and mode into the scratch object and tints with whichever
     * are present; returns false when neither is set, so the caller falls back.
     */
    private boolean applyFrameworkTint(Drawable background) {
        if (internalTint == null) {
            internalTint = new TintInfo();
        }
        final TintInfo tintInfo = internalTint;
        tintInfo.reset();

        final ColorStateList tintList = ViewCompatHelper.getBackgroundTintList(view);
        if (tintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
        }
        final PorterDuff.Mode mode = ViewCompatHelper.getBackgroundTintMode(view);
        if (mode != null) {
            tintInfo.hasTintMode = true;
            tintInfo.tintMode = mode;
        }
        if (tintInfo.hasTintList || tintInfo.hasTintMode) {
            DrawableManager.tintDrawable(background, tintInfo, view.getDrawableState());
            return true;
        }
        return false;
    }
}
