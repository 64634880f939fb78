package app;

import android.graphics.drawable.Drawable;

/**
 * The Class ForwardingDrawableCallback.
 */
class ForwardingDrawableCallback implements Drawable.Callback {

    /** The delegate. */
    private Drawable.Callback delegate;

    /**
     * Sets the delegate.
     *
     * @param delegate the delegate
     * @return the forwarding drawable callback
     */
    public ForwardingDrawableCallback setDelegate(Drawable.Callback delegate) {
        // Returns this so the callback can be set on a drawable in one expression.
        this.delegate = delegate;
        return this;
    }

    /**
     * Clear delegate.
     *
     * @return the drawable. callback
     */
    public Drawable.Callback clearDelegate() {
        // Returns the old delegate so the caller can restore or compare it.
        Drawable.Callback delegate = this.delegate;
        this.delegate = null;
        return delegate;
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable.Callback#invalidateDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable.Callback#scheduleDrawable(android.graphics.drawable.Drawable, java.lang.Runnable, long)
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // With no delegate, animation frames are silently dropped.
        if (delegate != null) {
            delegate.scheduleDrawable(who, what, when);
        }
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.Drawable.Callback#unscheduleDrawable(android.graphics.drawable.Drawable, java.lang.Runnable)
     */
    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (delegate != null) {
            delegate.unscheduleDrawable(who, what);
        }
    }

}
