package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseIntArray;
import android.util.StateSet;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 按状态变色的纯色绘制元素
 */
public class MultiColorDrawable extends AbsDrawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<int[]> mStateSets = new ArrayList<int[]>();
    private final ArrayList<Integer> mColors = new ArrayList<Integer>();

    /**
     * An equal state set replaces its colour in place, so each set has exactly one colour and
     * keeps its index.
     */
    public void addColor(int[] stateSet, int color) {
        for (int i = 0; i < mStateSets.size(); i++) {
            if (Arrays.equals(mStateSets.get(i), stateSet)) {
                mColors.set(i, color);
                invalidateSelf();
                return;
            }
        }
        mStateSets.add(stateSet);
        mColors.add(color);
        invalidateSelf();
    }

    public void addColor(int state, int color) {
        addColor(KeyState.getStateSet(state), color);
    }

    /**
     * 当前状态的颜色
     */
    public int getColor() {
        return getColor(getState());
    }

    /**
     * An exact match wins first, then the first stored set that matches, then the first colour.
     * With no colours the result is 0, which is fully transparent and draws nothing.
     */
    public int getColor(int[] stateSet) {
        if (mColors.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < mStateSets.size(); i++) {
            if (Arrays.equals(mStateSets.get(i), stateSet)) {
                return mColors.get(i);
            }
        }
        for (int i = 0; i < mStateSets.size(); i++) {
            if (StateSet.stateSetMatches(mStateSets.get(i), stateSet)) {
                return mColors.get(i);
            }
        }
        return mColors.get(0);
    }

    /**
     * 各状态的颜色（key 为添加顺序）
     */
    public SparseIntArray getAllColors() {
        // Keys are indices in the order colours were added. setColorFilter(SparseIntArray) uses
        // the same keys.
        SparseIntArray colors = new SparseIntArray(mColors.size());
        for (int i = 0; i < mColors.size(); i++) {
            colors.put(i, mColors.get(i));
        }
        return colors;
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        super.setColorFilter(colors);
        if (colors == null) {
            return;
        }
        for (int i = 0; i < colors.size(); i++) {
            int index = colors.keyAt(i);
            // Keys outside the stored colours are ignored. Matching indices overwrite the stored
            // colour and stay overwritten.
            if (index >= 0 && index < mColors.size()) {
                mColors.set(index, colors.valueAt(i));
            }
        }
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // One colour looks the same in every state, so state changes are only asked for when there
        // are several.
        return mStateSets.size() > 1;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int color = getColor();
        // The colour's own alpha is scaled by the drawable's alpha. For example, 128 * 128 / 255 =
        // 64.
        int alpha = (color >>> 24) * mAlpha / 255;
        if (alpha == 0) {
            return;
        }
        mPaint.setColor(color);
        // setColor also sets the paint's alpha from the colour, so the combined alpha has to be
        // set after it.
        mPaint.setAlpha(alpha);
        canvas.drawRect(getBounds(), mPaint);
    }
}
