package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.WeakHashMap;

/**
 * Loads drawables by resource id and tints them with the rules of a TintResourceHook (after
 * AppCompat's resource manager): hook-built drawables first, then the resource; the tint list, or
 * else the hook's colour filter / layer tint, is applied. Colour lists are cached per context and
 * colour filters per (colour, mode).
 */
final class ResourceDrawableCache {

    /**
     * Created lazily under the class lock; instance methods synchronize on the instance, so the
     * hook and the per-context lists are not read mid-change.
     */
    private static ResourceDrawableCache instance;
    private static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Shared by all callers and capped at 6 filters; beyond that the least recently used one is
     * dropped.
     */
    private static final LruCache<Integer, PorterDuffColorFilter> FILTERS =
            new LruCache<Integer, PorterDuffColorFilter>(6);

    /**
     * Weak keys: a context no longer referenced elsewhere loses its cached lists without a call to
     * clearCache.
     */
    private final WeakHashMap<Context, SparseArray<ColorStateList>> tintLists =
            new WeakHashMap<Context, SparseArray<ColorStateList>>();
    /**
     * Null means plain loading: no hook drawables, no tint, and failIfNotKnown has no effect.
     */
    private TintResourceHook hook;

    static synchronized ResourceDrawableCache getInstance() {
        if (instance == null) {
            instance = new ResourceDrawableCache();
        }
        return instance;
    }

    synchronized void setListener(TintResourceHook hook) {
        this.hook = hook;
    }

    synchronized Drawable getDrawable(Context context, int resId) {
        return getDrawableInternal(context, resId, false);
    }

    /**
     * With failIfNotKnown, a drawable the hook cannot colour is answered with null instead of
     * untinted.
     */
    synchronized Drawable getDrawableInternal(Context context, int resId, boolean failIfNotKnown) {
        Drawable drawable = hook != null ? hook.createDrawable(this, context, resId) : null;
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
        }
        if (drawable != null) {
            drawable = tintDrawable(context, resId, failIfNotKnown, drawable);
        }
        return drawable;
    }

    private Drawable tintDrawable(Context context, int resId, boolean failIfNotKnown, Drawable drawable) {
        ColorStateList tintList = getColorStateList(context, resId);
        if (tintList != null) {
            // Mutating first keeps the tint off other drawables that share this one's constant
            // state.
            if (TintModes.canSafelyMutate(drawable)) {
                drawable = drawable.mutate();
            }
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, tintList);
            PorterDuff.Mode mode = hook != null ? hook.getTintMode(resId) : null;
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
            return drawable;
        }
        // Order matters: a tint list wins, then layer tint, and only then the colour filter.
        if (hook != null && hook.tintLayers(context, resId, drawable)) {
            return drawable;
        }
        if (hook != null && !hook.tintWithColorFilter(context, resId, drawable) && failIfNotKnown) {
            return null;
        }
        return drawable;
    }

    synchronized void clearCache(Context context) {
        tintLists.remove(context);
    }

    synchronized ColorStateList getColorStateList(Context context, int resId) {
        SparseArray<ColorStateList> lists = tintLists.get(context);
        ColorStateList list = lists != null ? lists.get(resId) : null;
        // Only non-null answers are cached, so an id without a tint list asks the hook again on
        // every call.
        if (list == null && hook != null) {
            list = hook.getTintList(context, resId);
            if (list != null) {
                if (lists == null) {
                    lists = new SparseArray<ColorStateList>();
                    tintLists.put(context, lists);
                }
                lists.append(resId, list);
            }
        }
        return list;
    }

    /** Applies tint (list and/or mode) to drawable for the given state. */
    static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (drawable == null || tint == null) {
            return;
        }
        // When mutate gives back another object, the given drawable is left untinted.
        if (TintModes.canSafelyMutate(drawable) && drawable.mutate() != drawable) {
            return;
        }
        if (tint.hasTintList || tint.hasTintMode) {
            ColorStateList list = tint.hasTintList ? tint.tintList : null;
            // A list without a mode uses SRC_IN; a mode without a list clears the filter.
            PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : DEFAULT_MODE;
            if (list == null || mode == null) {
                drawable.setColorFilter(null);
            } else {
                int color = list.getColorForState(state, list.getDefaultColor());
                drawable.setColorFilter(getPorterDuffColorFilter(color, mode));
            }
        } else {
            drawable.clearColorFilter();
        }
        drawable.invalidateSelf();
    }

    static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        // The same colour and mode always give the same key, so one filter object is reused. For
        // colour 0 the key is 961 plus the mode's hash.
        int key = (31 + color) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
