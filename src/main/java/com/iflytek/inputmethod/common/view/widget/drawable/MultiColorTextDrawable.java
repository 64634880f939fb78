package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.util.StateSet;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 按状态变色的文字：包装一个 TextDrawable，按当前 Drawable 状态选用对应颜色绘制
 */
public class MultiColorTextDrawable extends TextDrawable {

    private final TextDrawable mTextDrawable;
    private final ArrayList<int[]> mStateSets = new ArrayList<int[]>();
    private final ArrayList<Integer> mColors = new ArrayList<Integer>();

    public MultiColorTextDrawable() {
        this(new TextDrawable());
    }

    public MultiColorTextDrawable(TextDrawable textDrawable) {
        // A null wrapped drawable is replaced, so every text call below always has a target.
        mTextDrawable = textDrawable != null ? textDrawable : new TextDrawable();
    }

    public TextDrawable getTextDrawable() {
        return mTextDrawable;
    }

    // ---------------------------------------------------------------- colors

    /**
     * 为状态集设置颜色，已有相同状态集时替换
     */
    public void addColor(int[] stateSet, int color) {
        for (int i = 0; i < mStateSets.size(); i++) {
            // A stored set that matches the new one and has the same length is replaced. The same
            // states in another order count as the same set.
            if (StateSet.stateSetMatches(mStateSets.get(i), stateSet)
                    && mStateSets.get(i).length == stateSet.length) {
                mColors.set(i, color);
                applyColor();
                return;
            }
        }
        mStateSets.add(stateSet);
        mColors.add(color);
        applyColor();
    }

    /**
     * 为 KeyState 状态值设置颜色
     */
    public void addColor(int state, int color) {
        addColor(KeyState.getStateSet(state), color);
    }

    /**
     * 状态集对应的颜色：先找精确匹配，再找第一个可匹配的；都没有时为第一个颜色
     */
    public int getColor(int[] stateSet) {
        if (mColors.isEmpty()) {
            // With no colours, the wrapped drawable keeps its own text colour.
            return mTextDrawable.getTextColor();
        }
        for (int i = 0; i < mStateSets.size(); i++) {
            if (java.util.Arrays.equals(mStateSets.get(i), stateSet)) {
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
     * 各状态的颜色（key 为序号）
     */
    public SparseIntArray getAllColors() {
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
        for (int i = 0; i < colors.size() && i < mColors.size(); i++) {
            mColors.set(colors.keyAt(i) < mColors.size() ? colors.keyAt(i) : i, colors.valueAt(i));
        }
        applyColor();
    }

    private void applyColor() {
        // The colour for the current state is pushed into the wrapped drawable after every change,
        // so it never draws a stale colour.
        mTextDrawable.setTextColor(getColor(getState()));
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // This is always stateful, so state changes reach onStateChange even before any colour is
        // added.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int old = mTextDrawable.getTextColor();
        int color = getColor(state);
        mTextDrawable.setTextColor(color);
        // This only reports a change when the colour actually differs, so no redraw is asked for
        // otherwise.
        return old != color;
    }

    // ---------------------------------------------------------------- text

    public void setText(String text) {
        mTextDrawable.setText(text);
    }

    public String getText() {
        return mTextDrawable.getText();
    }

    public void setTextEn(String text) {
        mTextDrawable.setTextEn(text);
    }

    public void setTextTw(String text) {
        mTextDrawable.setTextTw(text);
    }

    public void updateLocale(Locale locale) {
        mTextDrawable.updateLocale(locale);
    }

    public void setTextSize(float size) {
        mTextDrawable.setTextSize(size);
    }

    public void setTextSize(int size) {
        mTextDrawable.setTextSize(size);
    }

    public float getTextSize() {
        return mTextDrawable.getTextSize();
    }

    public float getOriTextSize() {
        return mTextDrawable.getOriTextSize();
    }

    public float getScaleTextSize() {
        return mTextDrawable.getScaleTextSize();
    }

    public void setAlign(int align) {
        mTextDrawable.setAlign(align);
    }

    public void setIgnoreSpace(boolean ignoreSpace) {
        mTextDrawable.setIgnoreSpace(ignoreSpace);
    }

    public TextDrawable.FontConfig getFontConfig() {
        return mTextDrawable.getFontConfig();
    }

    public void setFontConfig(TextDrawable.FontConfig config) {
        mTextDrawable.setFontConfig(config);
    }

    public TextDrawingProxy getTextDrawingProxy() {
        return mTextDrawable.getTextDrawingProxy();
    }

    public void setTextDrawingProxy(TextDrawingProxy proxy) {
        mTextDrawable.setTextDrawingProxy(proxy);
    }

    // ---------------------------------------------------------------- drawable

    @Override
    public void scale(float scale) {
        super.scale(scale);
        mTextDrawable.scale(scale);
    }

    @Override
    public void merge(MultiColorTextDrawable drawable, boolean refresh) {
        if (drawable == null || drawable == this) {
            return;
        }
        mStateSets.clear();
        mColors.clear();
        mStateSets.addAll(drawable.mStateSets);
        mColors.addAll(drawable.mColors);
        // The size is taken from getOriTextSize of the other drawable, not from getTextSize.
        mTextDrawable.setTextSize(drawable.mTextDrawable.getOriTextSize());
        mTextDrawable.setFontConfig(drawable.getFontConfig());
        mTextDrawable.setTextDrawingProxy(drawable.getTextDrawingProxy());
        applyColor();
        if (refresh) {
            invalidateSelf();
        }
    }

    @Override
    public void setHighLightColor(int color) {
        super.setHighLightColor(color);
        mTextDrawable.setHighLightColor(color);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The wrapped drawable draws itself, so it has to get this drawable's bounds.
        mTextDrawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        mTextDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        mTextDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mTextDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return mTextDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mTextDrawable.getIntrinsicHeight();
    }
}
