package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.util.StateSet;

import java.util.ArrayList;

/**
 * 按状态切换的绘制元素（同 StateListDrawable：取第一个与当前状态匹配的）
 */
public class MultiStateDrawable extends AbsDrawable {

    private final ArrayList<int[]> mStateSets = new ArrayList<int[]>();
    private final ArrayList<AbsDrawable> mDrawables = new ArrayList<AbsDrawable>();
    private int mCurrentIndex = -1;

    /**
     * A null drawable is dropped, so the state list and the drawable list stay the same length.
     */
    public void addState(int[] stateSet, AbsDrawable drawable) {
        if (drawable == null) {
            return;
        }
        mStateSets.add(stateSet);
        mDrawables.add(drawable);
        // A newly added state may match the current state, so the current choice is made again.
        onStateChange(getState());
    }

    public int getStateCount() {
        return mDrawables.size();
    }

    public AbsDrawable getDrawable(int index) {
        return index >= 0 && index < mDrawables.size() ? mDrawables.get(index) : null;
    }

    public AbsDrawable getCurrentDrawable() {
        return getDrawable(mCurrentIndex >= 0 ? mCurrentIndex : 0);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int index = -1;
        // The first match wins, so more specific sets must be added before general ones.
        for (int i = 0; i < mStateSets.size(); i++) {
            if (StateSet.stateSetMatches(mStateSets.get(i), state)) {
                index = i;
                break;
            }
        }
        // When nothing matches, the index is -1 and getCurrentDrawable shows the first drawable.
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        for (AbsDrawable drawable : mDrawables) {
            drawable.scale(scale);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        AbsDrawable current = getCurrentDrawable();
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
        // Bounds and alpha are pushed to the child on every draw, so a state switch never shows
        // stale values.
        current.setBounds(getBounds());
        current.setAlpha(mAlpha);
        current.draw(canvas);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (AbsDrawable drawable : mDrawables) {
            drawable.setColorFilter(colorFilter);
        }
    }
}
