/*
 * Describes key-label text that can take a different color for each key state, and turns that
 * description into a MultiColorTextDrawable. It adds pressed, selected, focused and disabled
 * colors to the inherited single-text settings. Each of these starts at 4178531, which mergeStyle
 * treats as not set and so never copies over. merge picks the winning style: another multi-color
 * text style is layered onto a clone of this one, a multi-image or dynamic-frame style replaces
 * it, and anything else keeps this one. clone and cloneAttribute copy the four colors first and
 * then leave the rest to the parent.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

/**
 * [四方向文字显示styledata  多颜色的wrapstyle]
 */
public class MultiTextForeStyle extends SingleTextForeStyle {

    /**
     * The default 4178531 marks the color as unset. The other three state colors share it for the
     * same test in mergeStyle.
     */
    private int mPressedColor = 4178531;

    private int mSelectedColor = 4178531;

    private int mFocusedColor = 4178531;

    private int mDisabledColor = 4178531;

    public int getPressedColor() {
        return mPressedColor;
    }

    public void setPressedColor(int pressedColor) {
        mPressedColor = pressedColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getFocusedColor() {
        return mFocusedColor;
    }

    public void setFocusedColor(int focusedColor) {
        mFocusedColor = focusedColor;
    }

    public int getDisabledColor() {
        return mDisabledColor;
    }

    public void setDisabledColor(int disabledColor) {
        mDisabledColor = disabledColor;
    }

    /**
     * Builds a new drawable on each call. The text size is the style's relative font size times
     * defaultSize, so 0.8 with a defaultSize of 40 gives 32.
     */
    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader drawableLoader,
                                    boolean isSkinPack, boolean isChangeToLowercase, float defaultSize) {
        MultiColorTextDrawable drawable = new MultiColorTextDrawable();
        // 创建FontConfig
        TextDrawable.FontConfig f = null;
        // With no font path, the config carries only the system font name and both flags are
        // false. Otherwise the path is joined to the ttf directory for this style's source and
        // skin-pack flag, and the asset flag comes from the same source.
        if (TextUtils.isEmpty(mFontPath)) {
            f = new TextDrawable.FontConfig(mFontPath, false, false, mSystemFontName);
        } else {
            f = new TextDrawable.FontConfig(
                    drawableLoader.getDir(IResConfig.ResDataType.ttf, isSkinPack, this.mStyleFrom)
                            + mFontPath, drawableLoader.isAsserts(this.mStyleFrom),
                    isIconTextStyle(),
                    mSystemFontName);
        }
        drawable.setFontConfig(f);
        // A null text skips lowercasing, so a missing label stays null instead of failing on
        // toLowerCase.
        if (isChangeToLowercase && mText != null) {
            drawable.setText(mText.toLowerCase());
        } else {
            drawable.setText(mText);
        }

        //设置英文文字
        drawable.setTextEn(mTextEn);
        //设置繁体文字
        drawable.setTextTw(mTextTw);

        //对齐方式
        drawable.setAlign(mAlign);
        drawable.setTextSize(mFontSize * defaultSize);
        drawable.setIgnoreSpace(mAlignIgnoreSpace);
        // Each key state set is mapped to its color. State colors still at the default are added
        // as they are.
        drawable.addColor(KeyState.NORMAL_SET, mNormalColor);
        drawable.addColor(KeyState.PRESSED_SET, mPressedColor);
        drawable.addColor(KeyState.FOCUSED_SET, mFocusedColor);
        drawable.addColor(KeyState.SELECTED_SET, mSelectedColor);
        drawable.addColor(KeyState.DISABLE_SET, mDisabledColor);
        drawable.setColorChangeArray(this.mColorChangeArray);
        return drawable;
    }

    /**
     * Returns one of three things: a clone of this with data layered on, data itself, or this. The
     * last two paths change an object in place: data receives this style's color change array, or
     * this takes data's array.
     */
    @Override
    public BaseStyleData merge(BaseStyleData data) {
        BaseStyleData dataResult = this;
        if (data instanceof MultiTextForeStyle) {
            // Working on clone() leaves this instance unchanged, so the same base style can be
            // merged with several others.
            dataResult = mergeStyle((MultiTextForeStyle) data, (MultiTextForeStyle) clone());
        } else if (data instanceof MultiImageStyle || data instanceof DynamicFrameStyle) {
            if (getColorChangeArray() != null) {
                data.setColorChangeArray(getColorChangeArray());
            }
            dataResult = data;
        } else {
            if (data.getColorChangeArray() != null) {
                setColorChangeArray(data.getColorChangeArray());
            }
        }
        return dataResult;
    }

    /**
     * The parent merge runs first. After that, each state color from data overrides currentData's
     * only when it differs from the default. For example, a pressed color left at 4178531 in data
     * keeps currentData's pressed color.
     */
    protected MultiTextForeStyle mergeStyle(MultiTextForeStyle data,
                                            MultiTextForeStyle currentData) {
        super.mergeStyle(data, currentData);
        if (data.getPressedColor() != 4178531) {
            currentData.setPressedColor(data.getPressedColor());
        }
        if (data.getFocusedColor() != 4178531) {
            currentData.setFocusedColor(data.getFocusedColor());
        }
        if (data.getDisabledColor() != 4178531) {
            currentData.setDisabledColor(data.getDisabledColor());
        }
        if (data.getSelectedColor() != 4178531) {
            currentData.setSelectedColor(data.getSelectedColor());
        }
        if (data.getColorChangeArray() != null) {
            currentData.setColorChangeArray(data.getColorChangeArray());
        }
        if (data.getText() != null) {
            currentData.setFontName(data.getFontName());
        }
        return currentData;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        ((MultiTextForeStyle) styleData).setDisabledColor(mDisabledColor);
        ((MultiTextForeStyle) styleData).setPressedColor(mPressedColor);
        ((MultiTextForeStyle) styleData).setFocusedColor(mFocusedColor);
        ((MultiTextForeStyle) styleData).setSelectedColor(mSelectedColor);
        super.cloneAttribute(styleData);
    }

    @Override
    public BaseStyleData clone() {
        MultiTextForeStyle newData = new MultiTextForeStyle();
        cloneAttribute(newData);
        return newData;
    }

}
