package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawable holding child drawables that share its bounds. By default all children are drawn on
 * top of each other in the order they were added; subclasses may draw only some of them.
 * Scale, alpha, colour filters and scale type are passed on to every child.
 */
public class AbsDrawableContainer extends AbsDrawable implements Drawable.Callback {

    protected final List<AbsDrawable> mChildren = new ArrayList<AbsDrawable>();

    /**
     * A null child is ignored. The child draws through this container's callback and takes its
     * current bounds. Adding the same child twice makes it draw twice.
     */
    public void add(AbsDrawable child) {
        if (child == null) {
            return;
        }
        mChildren.add(child);
        child.setCallback(this);
        child.setBounds(getBounds());
        invalidateSelf();
    }

    /**
     * The callback is cleared only when the child was actually held.
     */
    public void remove(AbsDrawable child) {
        if (mChildren.remove(child)) {
            child.setCallback(null);
            invalidateSelf();
        }
    }

    public void clear() {
        for (AbsDrawable child : mChildren) {
            child.setCallback(null);
        }
        mChildren.clear();
        invalidateSelf();
    }

    public int getChildCount() {
        return mChildren.size();
    }

    /** The child at index, or null when index is out of range. */
    public AbsDrawable getChildAt(int index) {
        if (index < 0 || index >= mChildren.size()) {
            return null;
        }
        return mChildren.get(index);
    }

    /**
     * Returns the live list. Adding through it skips the callback and bounds setup done by add.
     */
    public List<AbsDrawable> getChildren() {
        return mChildren;
    }

    @Override
    public void draw(Canvas canvas) {
        for (AbsDrawable child : mChildren) {
            child.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        for (AbsDrawable child : mChildren) {
            child.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // |= keeps going after the first change, so every child receives the state.
        boolean changed = false;
        for (AbsDrawable child : mChildren) {
            changed |= child.setState(state);
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        for (AbsDrawable child : mChildren) {
            if (child.isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        for (AbsDrawable child : mChildren) {
            child.scale(scale);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Children are always updated, even when the container's own alpha was already equal.
        super.setAlpha(alpha);
        for (AbsDrawable child : mChildren) {
            child.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Passed only to the children. The base class ignores a plain ColorFilter.
        for (AbsDrawable child : mChildren) {
            child.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        super.setColorFilter(colors);
        for (AbsDrawable child : mChildren) {
            child.setColorFilter(colors);
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
        for (AbsDrawable child : mChildren) {
            child.setScaleType(scaleType);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size, which is what an empty container returns. Otherwise the
        // largest child wins.
        int w = -1;
        for (AbsDrawable child : mChildren) {
            w = Math.max(w, child.getIntrinsicWidth());
        }
        return w;
    }

    @Override
    public int getIntrinsicHeight() {
        int h = -1;
        for (AbsDrawable child : mChildren) {
            h = Math.max(h, child.getIntrinsicHeight());
        }
        return h;
    }

    // Drawable.Callback: children redraw through this container.

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any child invalidation redraws the whole container.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Scheduling is passed to the container's own callback, so child animations run only while
        // the container has one.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
