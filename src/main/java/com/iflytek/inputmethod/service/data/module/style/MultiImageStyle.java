package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [多状态图片styledata] One image per key state, with optional lower-case variants used when the
 * keyboard shows lower-case letters.
 */
public class MultiImageStyle extends SingleImageStyle {

    protected ImageData mPressedImageData;
    protected ImageData mFocusedImageData;
    protected ImageData mSelectedImageData;
    protected ImageData mDisabledImageData;

    protected ImageData mNormalLowercaseImageData;
    protected ImageData mPressLowercaseImageData;
    protected ImageData mFocusedLowercaseImageData;
    protected ImageData mSelectedLowercaseImageData;
    protected ImageData mDisabledLowercaseImageData;

    public ImageData getPressedImageData() {
        return mPressedImageData;
    }

    public void setPressedImageData(ImageData imageData) {
        mPressedImageData = imageData;
    }

    public ImageData getFocusedImageData() {
        return mFocusedImageData;
    }

    public void setFocusedImageData(ImageData imageData) {
        mFocusedImageData = imageData;
    }

    public ImageData getSelectedImageData() {
        return mSelectedImageData;
    }

    public void setSelectedImageData(ImageData imageData) {
        mSelectedImageData = imageData;
    }

    public ImageData getDisabledImageData() {
        return mDisabledImageData;
    }

    public void setDisabledImageData(ImageData imageData) {
        mDisabledImageData = imageData;
    }

    public void setNormalLowercaseImageData(ImageData imageData) {
        mNormalLowercaseImageData = imageData;
    }

    public void setPressLowercaseImageData(ImageData imageData) {
        mPressLowercaseImageData = imageData;
    }

    public void setFocusedLowercaseImageData(ImageData imageData) {
        mFocusedLowercaseImageData = imageData;
    }

    public void setSelectedLowercaseImageData(ImageData imageData) {
        mSelectedLowercaseImageData = imageData;
    }

    public void setDisabledLowercaseImageData(ImageData imageData) {
        mDisabledLowercaseImageData = imageData;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        ImageData normal = pick(mNormalImageData, mNormalLowercaseImageData, isChangedLowerCase);
        ImageData pressed = pick(mPressedImageData, mPressLowercaseImageData, isChangedLowerCase);
        ImageData focused = pick(mFocusedImageData, mFocusedLowercaseImageData, isChangedLowerCase);
        ImageData selected = pick(mSelectedImageData, mSelectedLowercaseImageData,
                isChangedLowerCase);
        ImageData disabled = pick(mDisabledImageData, mDisabledLowercaseImageData,
                isChangedLowerCase);
        // With only a normal image the style draws like a single image.
        if (pressed == null && focused == null && selected == null && disabled == null) {
            AbsDrawable drawable = getDrawable(normal, context, iDrawableLoader, mStyleFrom,
                    isSkinPack);
            if (drawable != null) {
                drawable.setColorChangeArray(mColorChangeArray);
            }
            return drawable;
        }
        MultiStateDrawable drawable = new MultiStateDrawable();
        // More specific states are added first, the normal state last as the fallback.
        addState(drawable, KeyState.PRESSED_SET, pressed, context, iDrawableLoader, isSkinPack);
        addState(drawable, KeyState.SELECTED_SET, selected, context, iDrawableLoader, isSkinPack);
        addState(drawable, KeyState.FOCUSED_SET, focused, context, iDrawableLoader, isSkinPack);
        addState(drawable, KeyState.NORMAL_SET, normal, context, iDrawableLoader, isSkinPack);
        addState(drawable, KeyState.DISABLE_SET, disabled, context, iDrawableLoader, isSkinPack);
        if (drawable.getStateCount() == 0) {
            return null;
        }
        drawable.setColorChangeArray(mColorChangeArray);
        return drawable;
    }

    private static ImageData pick(ImageData data, ImageData lowercase, boolean isLowerCase) {
        return isLowerCase && lowercase != null ? lowercase : data;
    }

    private void addState(MultiStateDrawable drawable, int[] stateSet, ImageData data,
                          Context context, IDrawableLoader loader, boolean isSkinPack) {
        AbsDrawable state = getDrawable(data, context, loader, mStyleFrom, isSkinPack);
        if (state != null) {
            drawable.addState(stateSet, state);
        }
    }

    @Override
    public BaseStyleData merge(BaseStyleData data) {
        if (data instanceof SingleImageStyle || data instanceof DynamicFrameStyle
                || data instanceof SingleTextForeStyle) {
            if (getColorChangeArray() != null) {
                data.setColorChangeArray(getColorChangeArray());
            }
            return data;
        }
        if (data != null && data.getColorChangeArray() != null) {
            setColorChangeArray(data.getColorChangeArray());
        }
        return this;
    }

    @Override
    public MultiImageStyle clone() {
        MultiImageStyle newData = new MultiImageStyle();
        cloneAttribute(newData);
        return newData;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        MultiImageStyle data = (MultiImageStyle) styleData;
        data.mPressedImageData = mPressedImageData;
        data.mFocusedImageData = mFocusedImageData;
        data.mSelectedImageData = mSelectedImageData;
        data.mDisabledImageData = mDisabledImageData;
        data.mNormalLowercaseImageData = mNormalLowercaseImageData;
        data.mPressLowercaseImageData = mPressLowercaseImageData;
        data.mFocusedLowercaseImageData = mFocusedLowercaseImageData;
        data.mSelectedLowercaseImageData = mSelectedLowercaseImageData;
        data.mDisabledLowercaseImageData = mDisabledLowercaseImageData;
        super.cloneAttribute(styleData);
    }

    @Override
    public void clearDrawable() {
        super.clearDrawable();
        ImageData[] all = {mPressedImageData, mFocusedImageData, mSelectedImageData,
                mDisabledImageData, mNormalLowercaseImageData, mPressLowercaseImageData,
                mFocusedLowercaseImageData, mSelectedLowercaseImageData,
                mDisabledLowercaseImageData};
        for (ImageData data : all) {
            if (data != null) {
                data.clearBitmap();
            }
        }
    }
}
