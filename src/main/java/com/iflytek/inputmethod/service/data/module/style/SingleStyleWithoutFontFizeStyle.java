/*
 * A text-foreground style whose merge takes the text, font, color change array and normal color
 * from the incoming style, but never its font size. Merging another text style or a type-11 solid
 * color goes through mergeStyle on a clone, so this style stays unchanged. Image and dynamic-frame
 * styles replace it, and anything else keeps it.
 */
package com.iflytek.inputmethod.service.data.module.style;

import com.iflytek.common.util.display.ColorUtils;

/**
 * [不合并字号的文字前景styledata]
 */
public class SingleStyleWithoutFontFizeStyle extends SingleTextForeStyle {

    @Override
    public BaseStyleData merge(BaseStyleData data) {
        BaseStyleData dataResult = this;
        // MultiTextForeStyle also passes this test, since it extends SingleTextForeStyle.
        if (data instanceof SingleTextForeStyle) {
            dataResult = mergeStyle((SingleTextForeStyle) data, (SingleTextForeStyle) clone());
        } else if (data instanceof SingleImageStyle || data instanceof DynamicFrameStyle) {
            if (getColorChangeArray() != null) {
                data.setColorChangeArray(getColorChangeArray());
            }
            dataResult = data;
        } else if (data instanceof SingleColorStyle) {
            dataResult = mergeStyle((SingleColorStyle) data, (SingleTextForeStyle) clone());
        } else {
            if (data.getColorChangeArray() != null) {
                setColorChangeArray(data.getColorChangeArray());
            }
        }
        return dataResult;
    }

    @Override
    protected SingleTextForeStyle mergeStyle(SingleTextForeStyle data,
                                             SingleTextForeStyle currentData) {
        if (data.getText() != null) {
            currentData.setText(data.getText());
        }
        // 字体皮肤
        if (data.getFontName() != null) {
            currentData.setFontName(data.getFontName());
            // The style source is copied together with the font name, so the font keeps the source
            // it came with.
            currentData.setStyleFrom(data.getStyleFrom());
        }
        if (data.getColorChangeArray() != null) {
            currentData.setColorChangeArray(data.getColorChangeArray());
        }
        // The incoming color is skipped when it is the default 4178531, or when this style has ID
        // 6238 in theme type 644. When this style's alpha is not 255, it replaces the incoming
        // color's alpha.
        if (data.getNormalColor() != 4178531
                && !(mStyleID == 6238 &&
                mThemeType == 644)) {
            if (mAlpha != 255) {
                currentData.setNormalColor(ColorUtils.changeColorAlpha(data.getNormalColor(), mAlpha));
            } else {
                currentData.setNormalColor(data.getNormalColor());
            }

        }
        return currentData;
    }

    /**
     * 同色皮肤时按当前透明度设置文字颜色
     */
    @Override
    protected SingleTextForeStyle mergeStyle(SingleColorStyle data,
                                             SingleTextForeStyle currentData) {
        // Only a type-11 color with a set value changes the text color. Any other solid color
        // leaves the clone as it was.
        if (data.getStyleType() == 11
                && data.getColor() != 4178531) {
            if (mAlpha != 255) {
                currentData.setNormalColor(ColorUtils.changeColorAlpha(data.getColor(), mAlpha));
            } else {
                currentData.setNormalColor(data.getColor());
            }
        }
        return currentData;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        ((SingleTextForeStyle) styleData).setAlign(mAlign);
        ((SingleTextForeStyle) styleData).setFontName(mFontPath);
        ((SingleTextForeStyle) styleData).setNormalColor(mNormalColor);
        ((SingleTextForeStyle) styleData).setText(mText);
        super.cloneAttribute(styleData);
    }

    @Override
    public BaseStyleData clone() {
        SingleStyleWithoutFontFizeStyle newData = new SingleStyleWithoutFontFizeStyle();
        cloneAttribute(newData);
        return newData;
    }
}
