package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Per-resource tint rules plugged into ResourceDrawableCache (DrawableInflateListener): special
 * drawables to build, layers to tint, the tint list or colour filter for a resource id, and the
 * blend mode to use.
 */
interface TintResourceHook {
    /** A drawable built in code for resId, or null to load the resource normally. */
    Drawable createDrawable(ResourceDrawableCache cache, Context context, int resId);

    /** Tints the layers of a layered resource; true when handled. */
    boolean tintLayers(Context context, int resId, Drawable drawable);

    /** The tint list for resId, or null. */
    ColorStateList getTintList(Context context, int resId);

    /** Applies a colour filter to resId's drawable; true when handled. */
    boolean tintWithColorFilter(Context context, int resId, Drawable drawable);

    /** Blend mode for resId, or null for the default. */
    PorterDuff.Mode getTintMode(int resId);
}
