package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * 开/关两态绘制元素：默认显示“开”的一个
 */
public class SwitchDrawable extends AbsDrawable {

    private final AbsDrawable mOpenDrawable;
    private final AbsDrawable mCloseDrawable;
    /**
     * Open is shown by default.
     */
    private boolean mOpen = true;

    public SwitchDrawable(AbsDrawable openDrawable, AbsDrawable closeDrawable) {
        mOpenDrawable = openDrawable;
        mCloseDrawable = closeDrawable;
    }

    public void setOpenDefalut() {
        if (!mOpen) {
            mOpen = true;
            invalidateSelf();
        }
    }

    public void setCloseDefault() {
        if (mOpen) {
            mOpen = false;
            invalidateSelf();
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    public AbsDrawable getCurrentDrawable() {
        // Either child may be null; nothing is drawn then.
        return mOpen ? mOpenDrawable : mCloseDrawable;
    }

    @Override
    public void scale(float scale) {
        // Both children are scaled, not just the visible one, so switching shows the right size at
        // once.
        super.scale(scale);
        if (mOpenDrawable != null) {
            mOpenDrawable.scale(scale);
        }
        if (mCloseDrawable != null) {
            mCloseDrawable.scale(scale);
        }
    }

    @Override
    public boolean isStateful() {
        // Only the shown child decides whether this drawable is stateful.
        AbsDrawable current = getCurrentDrawable();
        return current != null && current.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = false;
        if (mOpenDrawable != null) {
            // Both children get the state, so the hidden one is already up to date when switched
            // to. |= does not short-circuit, so the close child is updated as well.
            changed |= mOpenDrawable.setState(state);
        }
        if (mCloseDrawable != null) {
            changed |= mCloseDrawable.setState(state);
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        AbsDrawable current = getCurrentDrawable();
        // The intrinsic size follows the shown child, so it can change on switch.
        return current != null ? current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        AbsDrawable current = getCurrentDrawable();
        return current != null ? current.getIntrinsicHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        AbsDrawable current = getCurrentDrawable();
        if (current == null) {
            return;
        }
        Rect bounds = getBounds();
        // Bounds and alpha go only to the shown child, at draw time.
        current.setBounds(bounds);
        current.setAlpha(mAlpha);
        current.draw(canvas);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter is applied to both children, so it survives a switch.
        if (mOpenDrawable != null) {
            mOpenDrawable.setColorFilter(colorFilter);
        }
        if (mCloseDrawable != null) {
            mCloseDrawable.setColorFilter(colorFilter);
        }
    }
}
