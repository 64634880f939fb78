/*
 * Single shared facade over ResourceDrawableCache: initialize creates it once, attaches the cache
 * and registers a DrawableInflateListener, and getInstance initializes lazily. Each instance
 * method forwards to the cache under the instance lock. initialize, getInstance and
 * getPorterDuffColorFilter lock on the class instead, so the two groups use different monitors,
 * and tintDrawable forwards without locking.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableManager {

    private static DrawableManager instance;

    static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;


    /**
     * Set once in initialize; every instance method depends on it being non-null.
     */
    private ResourceDrawableCache delegate;

    /**
     * Repeat calls do nothing once the instance exists, so the delegate and listener are set only
     * on first creation.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DrawableManager();
            instance.delegate = ResourceDrawableCache.getInstance();
            instance.delegate.setListener(new DrawableInflateListener());
        }
    }

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        return delegate.getDrawable(context, resId);
    }

    synchronized Drawable getDrawableInternal(Context context, int resId,
                                              boolean failIfNotKnown) {
        return delegate.getDrawableInternal(context, resId, failIfNotKnown);
    }

    public synchronized void clearCache(Context context) {
        delegate.clearCache(context);
    }

    synchronized ColorStateList getColorStateList(Context context, int resId) {
        return delegate.getColorStateList(context, resId);
    }

    static void tintDrawable(Drawable drawable, TintInfo tint, int[] mStateSet) {
        ResourceDrawableCache.tintDrawable(drawable, tint, mStateSet);
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int colo, PorterDuff.Mode mode) {
        return ResourceDrawableCache.getPorterDuffColorFilter(colo, mode);
    }
}
