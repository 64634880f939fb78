package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [多状态颜色styledata] A color per key state; the normal color is the single color's.
 */
public class MultiColorStyle extends SingleColorStyle {

    private int mPressedColor = 4178531;

    private int mFocusedColor = 4178531;

    private int mSelectedColor = 4178531;

    private int mDisabledColor = 4178531;

    public int getPressedColor() {
        return mPressedColor;
    }

    public void setPressedColor(int pressedColor) {
        mPressedColor = pressedColor;
    }

    public int getFocusedColor() {
        return mFocusedColor;
    }

    public void setFocusedColor(int focusedColor) {
        mFocusedColor = focusedColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getDisabledColor() {
        return mDisabledColor;
    }

    public void setDisabledColor(int disabledColor) {
        mDisabledColor = disabledColor;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        MultiColorDrawable drawable = new MultiColorDrawable();
        // Unset state colors (4178531) are left out, so those states draw the normal color.
        addColor(drawable, KeyState.PRESSED_SET, mPressedColor);
        addColor(drawable, KeyState.SELECTED_SET, mSelectedColor);
        addColor(drawable, KeyState.FOCUSED_SET, mFocusedColor);
        addColor(drawable, KeyState.DISABLE_SET, mDisabledColor);
        drawable.addColor(KeyState.NORMAL_SET, mColor);
        drawable.setColorChangeArray(this.mColorChangeArray);
        return drawable;
    }

    private static void addColor(MultiColorDrawable drawable, int[] stateSet, int color) {
        if (color != 4178531) {
            drawable.addColor(stateSet, color);
        }
    }

    @Override
    public BaseStyleData merge(BaseStyleData data) {
        if (data instanceof MultiColorStyle) {
            MultiColorStyle other = (MultiColorStyle) data;
            MultiColorStyle merged = clone();
            if (other.getColor() != 4178531) {
                merged.setColor(other.getColor());
            }
            if (other.getPressedColor() != 4178531) {
                merged.setPressedColor(other.getPressedColor());
            }
            if (other.getFocusedColor() != 4178531) {
                merged.setFocusedColor(other.getFocusedColor());
            }
            if (other.getSelectedColor() != 4178531) {
                merged.setSelectedColor(other.getSelectedColor());
            }
            if (other.getDisabledColor() != 4178531) {
                merged.setDisabledColor(other.getDisabledColor());
            }
            if (other.getColorChangeArray() != null) {
                merged.setColorChangeArray(other.getColorChangeArray());
            }
            return merged;
        }
        return super.merge(data);
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        MultiColorStyle data = (MultiColorStyle) styleData;
        data.setPressedColor(mPressedColor);
        data.setFocusedColor(mFocusedColor);
        data.setSelectedColor(mSelectedColor);
        data.setDisabledColor(mDisabledColor);
        super.cloneAttribute(styleData);
    }

    @Override
    public MultiColorStyle clone() {
        MultiColorStyle newData = new MultiColorStyle();
        cloneAttribute(newData);
        return newData;
    }
}
