/*
 * Holds the measuring and background state shared by composing-area drawing data: paints, font
 * metrics, text size, widths, height and a two-slot size array. updateComposing pulls the current
 * decode result from the environment and skips work when text, display mode and fixed length are
 * unchanged. Otherwise it clamps the valid and fixed lengths into the text and hands off to a
 * subclass's measureSingleLine or measureLines, which fill the fields the getters expose.
 * Background drawable and color take their alpha from the environment while the keyboard floats.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

/**
 * 编码区资源基类
 */
public abstract class ComposingDrawingDataBase implements ComposingDrawingInfo {

    /**
     * 背景透明度模式：
     * 0：未设置
     * 1：不透明
     * 2：跟随透明度设置
     */
    private int backgroundMode;
    
    /** 字体大小 */
    protected int textSize;

    /** 编码文本 */
    protected String composingText;

    /** 缩放系数 */
    protected float scale = 1;

    /** 背景块色 */
    private int backgroundColor;

    protected ComposingEnvironment environment;

    protected DecodeResult decodeResult;
    protected Context context;
    protected KeyboardLayoutProvider settings;
    protected ComposingForeStyle style;
    protected ComposingGrid skin;
    protected NavBarState layoutConfig;

    protected Paint textPaint;
    protected Paint backgroundPaint;
    /**
     * Alpha last pushed to the skin while floating; -1 means none has been pushed yet.
     */
    private int cachedAlpha = -1;

    /** 延展区域 */
    protected int[] sizeArray;

    /** 已确定文本长度 */
    protected int fixedLength;

    /**
     * 有效编码的长度
     */
    protected int validLength;

    /** 上次测量的编码文本 */
    private String lastText;
    /**
     * Together with lastText and fixedLength, forms the key that lets updateComposing skip
     * remeasuring.
     */
    private PinyinDisplayMode lastSource;
    private boolean backgroundInitialized;
    /**
     * Single reused metrics object filled by obtainFontMetrics; each call overwrites it.
     */
    protected FontMetricsInt fontMetrics;
    
    /** 行数：默认为1 */
    protected int lineCount = 1;
    /** 可用最大宽度 */
    protected int maxWidth;
    /** 最大行宽度 */
    protected int maxLineWidth;
    /** 内容宽度 */
    protected int contentWidth;
    /** 盒子宽度 */
    protected int boxWidth;
    /** 高度 */
    protected int height;
    /** 宽度比率 */
    protected float widthRatio = 1;
    /** 基准宽度 */
    protected int baseWidth;
    
    /**
     * The text paint is antialiased with the system font weight reset. backgroundMode starts
     * unset, so the first getBackgroundDrawable call sets the skin alpha.
     */
    public ComposingDrawingDataBase(ComposingEnvironment environment, ComposingGrid skin, NavBarState layoutConfig) {
        this.environment = environment;
        this.context = environment.getContext();
        this.settings = environment.getSettings();
        this.fontMetrics = new FontMetricsInt();
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        FontUtils.resetSystemFontWeight(textPaint);
        this.backgroundPaint = new Paint();
        this.sizeArray = new int[2];
        this.scale = 1f;
        this.style = skin.getComposingStyle();
        this.skin = skin;
        this.layoutConfig = layoutConfig;
        
        this.backgroundMode = 0;
    }

    /**
     * Resolves backgroundColor lazily. A single-color skin background gives its color directly,
     * and any other drawable is rendered to a bitmap and reduced to its main color. A null skin or
     * failed conversion falls back to the fixed default. The flag is set first, so this never runs
     * twice.
     */
    private void initBackgroundColor() {
        if (!backgroundInitialized) {
            if (Logging.isDebugLogging()) {
                Logging.d("ComposingBaseDrawingDataImpl", "initBackgroundColor");
            }
            backgroundInitialized = true;
            if (skin != null) {
                Drawable backgroundDrawable = skin.getBackground();
                if (backgroundDrawable instanceof SingleColorDrawable) {
                    backgroundColor = ((SingleColorDrawable) backgroundDrawable)
                            .getColor();
                    return;
                }
                Bitmap backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                if (backgroundBitmap != null) {
                    backgroundColor = ColorUtils.getMainColor(backgroundBitmap);
                    // Only the bitmap made from a non-BitmapDrawable is recycled here.
                    if (!(backgroundDrawable instanceof BitmapDrawable)) {
                        backgroundBitmap.recycle();
                    }
                    return;
                }
            }
            backgroundColor = 0x8F000000;
        }
    }

    @Override
    public int getFixedColor() {
        return style != null ? style.getFixedColor() : Color.TRANSPARENT;
    }

    @Override
    public int getNormalColor() {
        return style != null ? style.getNormalColor() : Color.TRANSPARENT;
    }

    @Override
    public int getInvalidColor() {
        return style != null ? style.getInvalidColor() : Color.TRANSPARENT;
    }

    @Override
    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    @Override
    public Paint getTextPaint() {
        return textPaint;
    }

    /**
     * Returns the shared fontMetrics filled from the paint, or null when the paint is null or its
     * text size is below 1. As a side effect, the paint is switched to antialiasing.
     */
    @Override
    public FontMetricsInt obtainFontMetrics(Paint paint) {
        FontMetricsInt metrics = null;
        if (paint != null && fontMetrics != null && paint.getTextSize() >= 1) {
            paint.setAntiAlias(true);
            paint.getFontMetricsInt(fontMetrics);
            return fontMetrics;
        }
        return metrics;
    }

    @Override
    public int getContentWidth() {
        return contentWidth;
    }

    @Override
    public int[] getSize() {
        return sizeArray;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getLineLimit() {
        return 20;
    }

    @Override
    public int getInitialOffset() {
        return 0;
    }

    @Override
    public int getBoxWidth() {
        return boxWidth;
    }

    @Override
    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        if (skin != null && skin.getBackground() != null) {
            // While floating, the skin alpha follows the environment and is pushed again only when
            // the mode or the value changed. Otherwise it is set opaque once on leaving floating
            // mode.
            if (FloatKeyboardState.isFloatAvailable()) {
                int value = environment.getAlphaValue();
                if (backgroundMode != 2 || cachedAlpha != value) {
                    backgroundMode = 2;
                    cachedAlpha = value;
                    skin.setBackgroundAlpha(value);
                }
            } else if (backgroundMode != 1) {
                backgroundMode = 1;
                skin.setBackgroundAlpha(255);
            }
            return skin.getBackground();
        }
        return null;
    }

    @Override
    public int getBackgroundColor() {
        initBackgroundColor();
        // While floating, the resolved color keeps its RGB and its top byte is replaced by the
        // environment alpha: 0xFF336699 with alpha 128 becomes 0x80336699.
        return FloatKeyboardState.isFloatAvailable()
                ? (backgroundColor & 0xffffff) | (environment.getAlphaValue() << 24)
                : backgroundColor;
    }

    @Override
    public float[] getColorStops() {
        return null;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void updateComposing(PinyinDisplayMode source) {
        decodeResult = environment.getDecodeResult();
        composingText = decodeResult.getComposingDisplayText();
        int fixedLengthTmp = decodeResult.getFixedTextLength();

        // Empty text is measured as a single line. Only lastText is updated, so the cached mode
        // and fixed length keep their old values.
        if (TextUtils.isEmpty(composingText)) {
            measureSingleLine();
            lastText = composingText;
            return;
        }

        // Same text, display mode and fixed length as last time means the sizes are still current.
        if (lastText != null
                && lastText.equals(composingText)
                && lastSource == source && fixedLength == fixedLengthTmp) {
            return;
        }
        lastText = composingText;
        lastSource = source;
        fixedLength = fixedLengthTmp;

        validLength = decodeResult.getValidTextLength();
        int textLen = composingText.length();
        // Clamps so that 0 <= fixedLength <= validLength <= text length, and a negative valid
        // length becomes the full length. With text length 5, valid 7 becomes 5 and fixed 6
        // becomes 5; with valid 2 and fixed 3, fixed drops to 2.
        if (validLength < 0 || validLength > textLen) {
            validLength = textLen;
        }
        if (fixedLength > textLen) {
            fixedLength = textLen;
        } else if (fixedLength < 0) {
            fixedLength = 0;
        }
        if (fixedLength > validLength) {
            fixedLength = validLength;
        }

        measureLines();
    }

    @Override
    public String getComposingText() {
        return composingText;
    }

    @Override
    public int getExtraOffset() {
        return 0;
    }

    /**
     * Called by updateComposing when the composing text is null or empty.
     */
    protected abstract void measureSingleLine();

    /**
     * Called by updateComposing for non-empty text, with fixedLength and validLength already
     * clamped.
     */
    protected abstract void measureLines();

}
