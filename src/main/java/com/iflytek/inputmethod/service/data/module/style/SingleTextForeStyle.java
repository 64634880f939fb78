/*
 * Holds a single-color text foreground style, builds a TextDrawable from it, and layers one style
 * over another. loadDrawable resolves the font through the IDrawableLoader's ttf directory, can
 * lower-case the text, scales the size by ratio and copies color, alignment and color-change data
 * onto the drawable. merge chooses by the incoming style's class: text and color styles are
 * overlaid on a clone through the two mergeStyle overloads, image and frame styles replace this
 * one, and any other style updates this object in place. clone depends on cloneAttribute copying
 * every field.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable.FontConfig;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;

/**
 * 描述: 单色前景单元数据
 */
public class SingleTextForeStyle extends BaseStyleData {
    /**
     * Main label; loadDrawable may lower-case it, and its first code point decides
     * isIconTextStyle.
     */
    protected String mText;
    protected String mTextEn;
    protected String mTextTw;
    /**
     * Relative font file name, read and written through getFontName/setFontName; loadDrawable
     * prefixes it with the loader's ttf directory.
     */
    protected String mFontPath;
    /**
     * -1 marks "no size set"; mergeStyle copies only a size other than -1.
     */
    protected float mFontSize = -1;
    /**
     * Serves as the "no color set" marker: both mergeStyle overloads skip a color equal to this
     * value, so a merge cannot apply exactly this color.
     */
    protected int mNormalColor = 0x3fc263;

    protected String mSystemFontName;

    protected int mAlign = 0;

    /**
     * Only ever switched on by mergeStyle, since that step copies a true value and ignores false.
     */
    protected boolean mAlignIgnoreSpace = false;

    public SingleTextForeStyle() {

    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setTextEn(String text) {
        this.mTextEn = text;
    }

    public String getTextEn() {
        return this.mTextEn;
    }

    public void setTextTw(String text) {
        this.mTextTw = text;
    }

    public String getTextTw() {
        return this.mTextTw;
    }

    public void setAlign(int align) {
        this.mAlign = align;
    }

    public int getAlign() {
        return mAlign;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public void setFontSize(float size) {
        this.mFontSize = size;
    }

    public String getFontName() {
        return mFontPath;
    }

    public void setFontName(String name) {
        this.mFontPath = name;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int color) {
        this.mNormalColor = color;
    }

    public boolean isAlignIgnoreSpace() {
        return mAlignIgnoreSpace;
    }

    public void setAlignIgnoreSpace(boolean ignoreSpace) {
        this.mAlignIgnoreSpace = ignoreSpace;
    }

    public void setSystemFontName(String systemFontName) {
        this.mSystemFontName = systemFontName;
    }

    public String getSystemFontName() {
        return mSystemFontName;
    }

    /**
     * Builds a fresh TextDrawable on each call, so drawables never share state with this style.
     */
    @Override
    public AbsDrawable loadDrawable(Context mContext, IDrawableLoader loader, boolean isDefaultStyle, boolean doLowerCase, float ratio) {
        TextDrawable textDrawable = new TextDrawable();

        String fontPath;
        // With no font path, the empty or null value goes to FontConfig unchanged, with no
        // directory prefix and both flags false.
        if (TextUtils.isEmpty(mFontPath)) {
            fontPath = mFontPath;
            textDrawable.setFontConfig(new FontConfig(fontPath, false, false, mSystemFontName));
        } else {
            // The directory depends on whether this is the default style and on mStyleFrom, which
            // mergeStyle updates together with the font name.
            String dir = loader.getDir(ResDataType.ttf, isDefaultStyle, mStyleFrom);
            fontPath = dir + mFontPath;
            textDrawable.setFontConfig(new FontConfig(fontPath, loader.isAsserts(mStyleFrom), isIconTextStyle(),
                    mSystemFontName));
        }

        // The null check is needed because mText may be unset, and toLowerCase would then throw.
        if (doLowerCase && mText != null) {
            textDrawable.setText(mText.toLowerCase());
        } else {
            textDrawable.setText(mText);
        }
        textDrawable.setTextEn(mTextEn);
        textDrawable.setTextTw(mTextTw);
        textDrawable.setAlign(mAlign);
        // The size is scaled for the display, for example 20 with ratio 1.5 gives 30.
        textDrawable.setTextSize(mFontSize * ratio);
        textDrawable.setTextColor(mNormalColor);

        textDrawable.setIgnoreSpace(mAlignIgnoreSpace);
        textDrawable.setColorChangeArray(mColorChangeArray);
        return textDrawable;
    }

    /**
     * newStyleData is the incoming style and this object is the base it is layered over.
     */
    @Override
    public BaseStyleData merge(BaseStyleData newStyleData) {
        if (newStyleData instanceof SingleTextForeStyle) {
            // Works on a clone so this style is left unchanged by the overlay.
            return mergeStyle((SingleTextForeStyle) newStyleData, (SingleTextForeStyle) clone());
        } else if (newStyleData instanceof SingleImageStyle || newStyleData instanceof DynamicFrameStyle) {
            // Here the incoming style wins but inherits this style's color-change array, which
            // changes newStyleData itself.
            if (getColorChangeArray() != null) {
                newStyleData.setColorChangeArray(getColorChangeArray());
            }
            return newStyleData;
        } else if (newStyleData instanceof SingleColorStyle) {
            return mergeStyle((SingleColorStyle) newStyleData, (SingleTextForeStyle) clone());
        } else {
            // For other types this object is modified and returned, taking over the incoming
            // color-change array if it has one.
            if (newStyleData.getColorChangeArray() != null) {
                setColorChangeArray(newStyleData.getColorChangeArray());
            }
            return this;
        }
    }

    /**
     * Copies onto origin only the fields that target has actually set: non-null strings and
     * arrays, a size other than -1, a color other than the marker, and a true ignore-space flag.
     */
    protected SingleTextForeStyle mergeStyle(SingleTextForeStyle target, SingleTextForeStyle origin) {
        if (target.getText() != null) {
            origin.setText(target.getText());
        }
        if (target.getTextEn() != null) {
            origin.setTextEn(target.getTextEn());
        }
        if (target.getTextTw() != null) {
            origin.setTextTw(target.getTextTw());
        }
        if (target.getFontSize() != -1) {
            origin.setFontSize(target.getFontSize());
        }
        if (target.getFontName() != null) {
            origin.setFontName(target.getFontName());
            // The style source moves with the font name, so loadDrawable later looks in the
            // directory of the style that supplied the font.
            origin.setStyleFrom(target.getStyleFrom());
        }
        if (target.getSystemFontName() != null) {
            origin.setSystemFontName(target.getSystemFontName());
        }
        if (target.getColorChangeArray() != null) {
            origin.setColorChangeArray(target.getColorChangeArray());
        }
        if (target.getNormalColor() != 0x3fc263) {
            // 此样式与主题类型组合下保留原有颜色
            if (mStyleID == 6238 && mThemeType == 644) {
                return origin;
            }
            // An alpha below 255 is applied to the incoming color through
            // ColorUtils.changeColorAlpha; otherwise the color is taken as is.
            if (mAlpha != 255) {
                origin.setNormalColor(ColorUtils.changeColorAlpha(target.getNormalColor(), mAlpha));
            } else {
                origin.setNormalColor(target.getNormalColor());
            }
        }
        if (target.isAlignIgnoreSpace()) {
            origin.setAlignIgnoreSpace(target.isAlignIgnoreSpace());
        }

        return origin;
    }

    /**
     * Takes only the color from a SingleColorStyle, and only when its style type is 11 and the
     * color differs from the marker.
     */
    protected SingleTextForeStyle mergeStyle(SingleColorStyle colorStyle, SingleTextForeStyle origin) {
        if (colorStyle.getStyleType() == 11 && colorStyle.getColor() != 0x3fc263) {
            if (mAlpha != 255) {
                origin.setNormalColor(ColorUtils.changeColorAlpha(colorStyle.getColor(), mAlpha));
            } else {
                origin.setNormalColor(colorStyle.getColor());
            }
        }
        return origin;
    }

    @Override
    protected void cloneAttribute(BaseStyleData newStyleData) {
        ((SingleTextForeStyle) newStyleData).setAlign(mAlign);
        ((SingleTextForeStyle) newStyleData).setFontName(mFontPath);
        ((SingleTextForeStyle) newStyleData).setSystemFontName(mSystemFontName);
        ((SingleTextForeStyle) newStyleData).setFontSize(mFontSize);
        ((SingleTextForeStyle) newStyleData).setNormalColor(mNormalColor);
        ((SingleTextForeStyle) newStyleData).setText(mText);
        ((SingleTextForeStyle) newStyleData).setTextEn(mTextEn);
        ((SingleTextForeStyle) newStyleData).setTextTw(mTextTw);
        ((SingleTextForeStyle) newStyleData).setAlignIgnoreSpace(mAlignIgnoreSpace);
        super.cloneAttribute(newStyleData);
    }

    /**
     * Makes a new instance and fills it through cloneAttribute, so any new field must also be
     * copied there.
     */
    @Override
    public BaseStyleData clone() {
        SingleTextForeStyle clonedSingleTextForeStyle = new SingleTextForeStyle();
        cloneAttribute(clonedSingleTextForeStyle);
        return clonedSingleTextForeStyle;
    }

    /**
     * Treats text as an icon glyph when its first code point falls in U+E000 to U+F8FF, the
     * Unicode private use area; null or empty text gives false.
     */
    protected boolean isIconTextStyle(){
        boolean isIconText = false;
        if (!TextUtils.isEmpty(mText)) {
            // codePointAt reads a whole surrogate pair, so a supplementary character is checked as
            // one code point.
            int unicode = mText.codePointAt(0);
            isIconText = unicode >= 0xe000 && unicode <= 0xf8ff;
        }
        return isIconText;
    }
}
