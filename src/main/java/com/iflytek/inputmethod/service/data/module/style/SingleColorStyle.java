/*
 * Describes a key background drawn as one solid color and builds a SingleColorDrawable from it.
 * merge lets an incoming image, solid-color or dynamic-frame style replace this one; for any other
 * style this one is kept. clone copies the color first and then the parent's attributes.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [同色皮肤整合显示styledata]
 */
public class SingleColorStyle extends BaseStyleData {

    /**
     * 4178531 is the default when no color is given. Other styles compare getColor against it to
     * tell whether a color was set.
     */
    protected int mColor = 4178531;//颜色

    public SingleColorStyle() {
    }

    public SingleColorStyle(int color) {
        mColor = color;
    }

    /**
     * @return 返回 mColor
     */
    public int getColor() {
        return mColor;
    }

    /**
     * @param color 设置 mColor
     */
    public void setColor(int color) {
        this.mColor = color;
    }

    /**
     * Ignores the context, loader, skin-pack, lowercase and size arguments. The drawable depends
     * only on the color and the color change array.
     */
    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        AbsDrawable drawable = new SingleColorDrawable(mColor);
        drawable.setColorChangeArray(this.mColorChangeArray);
        return drawable;
    }

    /**
     * Works in place, not on a clone. A replacing style receives this style's color change array
     * when one is set; when this style is kept, it takes the incoming style's array if that is
     * set.
     */
    @Override
    public BaseStyleData merge(BaseStyleData data) {
        BaseStyleData dataResult = this;
        if (data instanceof SingleImageStyle || data instanceof SingleColorStyle
                || data instanceof DynamicFrameStyle) {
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

    @Override
    public void setStyleFrom(int styleFrom) {
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        ((SingleColorStyle) styleData).setColor(this.mColor);
        super.cloneAttribute(styleData);
    }

    @Override
    public SingleColorStyle clone() {
        SingleColorStyle newData = new SingleColorStyle();
        cloneAttribute(newData);
        return newData;
    }
}
