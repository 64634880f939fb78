package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.interfaces.ISwitcher;

/**
 * Turns an inner drawable around its centre step by step while started (e.g. a waiting spinner):
 * every rotate interval (ms) the angle grows by the rotate increment (degrees).
 */
public class RotateAnimationDrawable extends AbsDrawable implements Runnable, ISwitcher, Drawable.Callback {

    private AbsDrawable mDrawable;
    private int mRotateInterval = 100;
    /**
     * With the defaults of 100 ms and 30 degrees, a full turn takes 12 steps, or 1.2 s.
     */
    private int mRotateIncrement = 30;
    private float mDegrees;
    private boolean mRunning;

    public RotateAnimationDrawable() {
    }

    public RotateAnimationDrawable(AbsDrawable drawable) {
        setDrawable(drawable);
    }

    public void setDrawable(AbsDrawable drawable) {
        // The old child is detached so its invalidations and schedules no longer reach this
        // drawable.
        if (mDrawable != null) {
            mDrawable.setCallback(null);
        }
        mDrawable = drawable;
        if (drawable != null) {
            // This drawable becomes the child's callback, so child redraws and schedules pass
            // through it.
            drawable.setCallback(this);
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    public AbsDrawable getDrawable() {
        return mDrawable;
    }

    public void setRotateInterval(int intervalMs) {
        // The interval never drops below 16 ms, which is about one frame at 60 fps.
        mRotateInterval = Math.max(16, intervalMs);
    }

    public int getRotateInterval() {
        return mRotateInterval;
    }

    public void setRotateIncrement(int degrees) {
        mRotateIncrement = degrees;
    }

    public int getRotateIncrement() {
        return mRotateIncrement;
    }

    public float getDegrees() {
        return mDegrees;
    }

    @Override
    public void start() {
        // Starting twice must not queue a second runnable, or the rotation would run twice as
        // fast.
        if (mRunning) {
            return;
        }
        mRunning = true;
        // The first step comes one interval after start; until then the current angle is shown.
        scheduleSelf(this, SystemClock.uptimeMillis() + mRotateInterval);
    }

    @Override
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        // The angle is kept on stop; only reset returns it to 0.
        unscheduleSelf(this);
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** Back to the starting angle. */
    public void reset() {
        mDegrees = 0f;
        invalidateSelf();
    }

    @Override
    public void run() {
        // Guards against a step that was already queued before stop.
        if (!mRunning) {
            return;
        }
        // Wraps at a full turn, for example 330 + 30 gives 0.
        mDegrees = (mDegrees + mRotateIncrement) % 360f;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + mRotateInterval);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        Rect b = getBounds();
        // The rotation is undone through restoreToCount so it does not affect later drawing on the
        // canvas.
        int save = canvas.save();
        canvas.rotate(mDegrees, b.exactCenterX(), b.exactCenterY());
        mDrawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mDrawable != null) {
            mDrawable.setBounds(bounds);
        }
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        if (mDrawable != null) {
            mDrawable.scale(scale);
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (mDrawable != null) {
            mDrawable.setScaleType(scaleType);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the child is filtered; this drawable does not draw anything itself.
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        super.setColorFilter(colors);
        if (mDrawable != null) {
            mDrawable.setColorFilter(colors);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The size comes from the child, which applies its own scale.
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Child animations are scheduled on this drawable's own callback.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
