package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 文字绘制元素：在区域内按对齐方式绘制一行文字，通过 TextDrawingProxy 测量与绘制，
 * 可为简体、英文、繁体分别设置文字，随语言切换。
 */
public class TextDrawable extends AbsDrawable {

    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * 测量时共用的字体度量（只在一次测量内有效）
     */
    protected static final Paint.FontMetrics FONT_METRICS = new Paint.FontMetrics();

    /**
     * 字体配置：字体文件路径、是否在assets中、是否为图标字体、系统字体名
     */
    public static class FontConfig {
        private final String mFontPath;
        private final boolean mInAsset;
        private final boolean mIcon;
        private final String mSystemFontName;

        public FontConfig(String fontPath, boolean inAsset, boolean icon, String systemFontName) {
            mFontPath = fontPath;
            mInAsset = inAsset;
            mIcon = icon;
            mSystemFontName = systemFontName;
        }

        public FontConfig(FontConfig other) {
            this(other.mFontPath, other.mInAsset, other.mIcon, other.mSystemFontName);
        }

        public String getFontPath() {
            return mFontPath;
        }

        public boolean isInAsset() {
            return mInAsset;
        }

        public boolean isIcon() {
            return mIcon;
        }

        public String getSystemFontname() {
            return mSystemFontName;
        }
    }

    protected String mText;
    protected String mTextEn;
    protected String mTextTw;
    /**
     * 按当前语言实际显示的文字
     */
    protected String mCurrentText;
    protected Locale mLocale;

    protected float mTextSize;
    protected float mScaleTextSize;
    protected int mTextColor = 0xFF000000;
    protected int mAlign = ALIGN_CENTER;
    protected Paint.Align mSecondAlign = Paint.Align.CENTER;
    protected boolean mUseSecondAlign;
    protected boolean mIgnoreSpace;
    protected boolean mFakeBold;
    protected Shader mShader;
    protected boolean mUseShader;
    protected FontConfig mFontConfig;

    protected Paint.FontMetrics mFontMetrics;
    protected TextDrawingProxy mDrawingProxy;
    protected boolean mDirty = true;

    /**
     * 本次测量后文字的起点
     */
    protected float mTextX;
    protected float mTextY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawable() {
        mDrawingProxy = new PaintDrawingProxy(mPaint);
    }

    // ---------------------------------------------------------------- text

    public void setText(String text) {
        mText = text;
        updateCurrentText();
    }

    public String getText() {
        return mCurrentText;
    }

    public void setTextEn(String text) {
        mTextEn = text;
        updateCurrentText();
    }

    public void setTextTw(String text) {
        mTextTw = text;
        updateCurrentText();
    }

    public void updateLocale(Locale locale) {
        mLocale = locale;
        updateCurrentText();
    }

    private void updateCurrentText() {
        String text = mText;
        if (mLocale != null) {
            String language = mLocale.getLanguage();
            if (!"zh".equals(language)) {
                if (!TextUtils.isEmpty(mTextEn)) {
                    text = mTextEn;
                }
            } else {
                String country = mLocale.getCountry();
                if (("TW".equals(country) || "HK".equals(country) || "MO".equals(country))
                        && !TextUtils.isEmpty(mTextTw)) {
                    text = mTextTw;
                }
            }
        }
        if (!TextUtils.equals(text, mCurrentText)) {
            mCurrentText = text;
            mDirty = true;
            invalidateSelf();
        }
    }

    // ---------------------------------------------------------------- attributes

    public void setTextSize(float size) {
        mTextSize = size;
        mScaleTextSize = size * mScale;
        mDirty = true;
        invalidateSelf();
    }

    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    public float getTextSize() {
        return mScaleTextSize;
    }

    /**
     * 未缩放的原始字号
     */
    public float getOriTextSize() {
        return mTextSize;
    }

    public float getScaleTextSize() {
        return mScaleTextSize;
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        mScaleTextSize = mTextSize * scale;
        mDirty = true;
    }

    public void setTextColor(int color) {
        if (mTextColor != color) {
            mTextColor = color;
            invalidateSelf();
        }
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setAlign(int align) {
        mAlign = align;
        mDirty = true;
        invalidateSelf();
    }

    public int getAlign() {
        return mAlign;
    }

    public Paint.Align getAlignReal() {
        switch (mAlign) {
            case ALIGN_LEFT:
                return Paint.Align.LEFT;
            case ALIGN_RIGHT:
                return Paint.Align.RIGHT;
            default:
                return Paint.Align.CENTER;
        }
    }

    public Paint.Align getSecondAlign() {
        return mSecondAlign;
    }

    public void setSecondAlign(Paint.Align align) {
        mSecondAlign = align;
    }

    public boolean isUseSecondAlign() {
        return mUseSecondAlign;
    }

    public void setUseSecondAlign(boolean use) {
        mUseSecondAlign = use;
    }

    public boolean isIgnoreSpace() {
        return mIgnoreSpace;
    }

    public void setIgnoreSpace(boolean ignoreSpace) {
        mIgnoreSpace = ignoreSpace;
        mDirty = true;
    }

    public boolean isFakeBold() {
        return mFakeBold;
    }

    public void setFakeBold(boolean fakeBold) {
        mFakeBold = fakeBold;
        invalidateSelf();
    }

    public Shader getShader() {
        return mShader;
    }

    public void setShader(Shader shader) {
        mShader = shader;
        mUseShader = shader != null;
        invalidateSelf();
    }

    public boolean isUseShader() {
        return mUseShader;
    }

    public FontConfig getFontConfig() {
        return mFontConfig;
    }

    public void setFontConfig(FontConfig config) {
        mFontConfig = config;
        mDirty = true;
        invalidateSelf();
    }

    public TextDrawingProxy getTextDrawingProxy() {
        return mDrawingProxy;
    }

    public void setTextDrawingProxy(TextDrawingProxy proxy) {
        mDrawingProxy = proxy != null ? proxy : new PaintDrawingProxy(mPaint);
        mDirty = true;
        invalidateSelf();
    }

    /**
     * 默认画笔（自定义代理时为代理的画笔）
     */
    public Paint getPaint() {
        TextDrawingProxy.PaintProxy proxy = mDrawingProxy.getPaint();
        Paint paint = proxy != null ? proxy.getDelegatedPaint() : null;
        return paint != null ? paint : mPaint;
    }

    /**
     * 透明度回到默认值
     */
    public void resetAlpha() {
        setAlpha(mDefaultAlpha);
    }

    /**
     * 文字实际占用的区域
     */
    public Rect getContentBounds(Rect outRect) {
        measureIfNeeded();
        Rect bounds = getBounds();
        if (TextUtils.isEmpty(mCurrentText) || mFontMetrics == null) {
            outRect.set(bounds.centerX(), bounds.centerY(), bounds.centerX(), bounds.centerY());
            return outRect;
        }
        TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
        float width = paint.measureText(mCurrentText, 0, mCurrentText.length());
        float left;
        switch (mIgnoreSpace && paint.supportGetTextBounds() ? Paint.Align.LEFT : getAlignReal()) {
            case LEFT:
                left = mTextX;
                break;
            case RIGHT:
                left = mTextX - width;
                break;
            default:
                left = mTextX - width / 2f;
                break;
        }
        outRect.set((int) left, (int) (mTextY + mFontMetrics.top), (int) (left + width),
                (int) (mTextY + mFontMetrics.bottom));
        return outRect;
    }

    // ---------------------------------------------------------------- measure / draw

    /**
     * 按对齐方式得到的文字横坐标
     */
    protected float getPositionX() {
        Rect bounds = getBounds();
        switch (getAlignReal()) {
            case LEFT:
                return bounds.left;
            case RIGHT:
                return bounds.right;
            default:
                return bounds.exactCenterX();
        }
    }

    /**
     * 忽略文字两侧空白时的横坐标：按文字真实边界对齐
     */
    protected float getPositionIgnoreSpace(Rect bounds, Rect textBounds) {
        switch (getAlignReal()) {
            case LEFT:
                return bounds.left - textBounds.left;
            case RIGHT:
                return bounds.right - textBounds.right;
            default:
                return bounds.exactCenterX() - textBounds.exactCenterX();
        }
    }

    private void measureIfNeeded() {
        if (mDirty) {
            mDirty = measure();
        }
    }

    /**
     * 测量文字位置，返回是否仍需重新测量
     */
    protected boolean measure() {
        if (TextUtils.isEmpty(mCurrentText) || mDrawingProxy == null) {
            return false;
        }
        TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
        paint.setTextSize(mScaleTextSize);
        mFontMetrics = paint.getFontMetrics(new Paint.FontMetrics());
        Rect bounds = getBounds();
        float width = paint.measureText(mCurrentText, 0, mCurrentText.length());
        if (mIgnoreSpace && paint.supportGetTextBounds()) {
            Rect textBounds = new Rect();
            paint.getTextBounds(mCurrentText, 0, mCurrentText.length(), textBounds);
            mTextX = getPositionIgnoreSpace(bounds, textBounds);
        } else {
            mTextX = mDrawingProxy.getX(this, bounds, width);
        }
        mTextY = mDrawingProxy.getY(this, bounds, mFontMetrics);
        return false;
    }

    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(mCurrentText) || mScaleTextSize < 1 || mDrawingProxy == null) {
            return;
        }
        mDrawingProxy.drawText(this, canvas, mCurrentText, 0, mCurrentText.length(), mTextX, mTextY, true);
    }

    @Override
    public void draw(Canvas canvas) {
        measureIfNeeded();
        onDraw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mDrawingProxy != null) {
            mDrawingProxy.onBoundsChanged(this, bounds);
        }
        mDirty = true;
    }

    @Override
    public void merge(MultiColorTextDrawable drawable, boolean refresh) {
        if (drawable == null) {
            return;
        }
        setTextSize(drawable.getTextSize());
        setTextColor(drawable.getColor(getState()));
        setFontConfig(drawable.getFontConfig());
        setTextDrawingProxy(drawable.getTextDrawingProxy());
        if (refresh) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (TextUtils.isEmpty(mCurrentText) || mDrawingProxy == null) {
            return -1;
        }
        TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
        paint.setTextSize(mScaleTextSize);
        return (int) Math.ceil(paint.measureText(mCurrentText, 0, mCurrentText.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        if (mDrawingProxy == null) {
            return -1;
        }
        TextDrawingProxy.PaintProxy paint = mDrawingProxy.getPaint();
        paint.setTextSize(mScaleTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics(new Paint.FontMetrics());
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /**
     * 默认的画笔绘制代理
     */
    private static final class PaintDrawingProxy implements TextDrawingProxy, TextDrawingProxy.PaintProxy {
        private final Paint mPaint;

        PaintDrawingProxy(Paint paint) {
            mPaint = paint;
        }

        @Override
        public void drawText(TextDrawable drawable, Canvas canvas, String text, int start, int end, float x, float y,
                boolean firstLine) {
            mPaint.setTextSize(drawable.getTextSize());
            mPaint.setColor(drawable.getTextColor());
            mPaint.setAlpha(drawable.getAlpha() * Math.max(0, drawable.getTextColor() >>> 24) / 255);
            mPaint.setFakeBoldText(drawable.isFakeBold());
            mPaint.setShader(drawable.isUseShader() ? drawable.getShader() : null);
            mPaint.setTextAlign(drawable.isIgnoreSpace() ? Paint.Align.LEFT : drawable.getAlignReal());
            canvas.drawText(text, start, end, x, y, mPaint);
        }

        @Override
        public PaintProxy getPaint() {
            return this;
        }

        @Override
        public void release() {
        }

        @Override
        public void onBoundsChanged(TextDrawable drawable, Rect bounds) {
        }

        @Override
        public float getX(TextDrawable drawable, Rect bounds, float textWidth) {
            switch (drawable.getAlignReal()) {
                case LEFT:
                    return bounds.left;
                case RIGHT:
                    return bounds.right;
                default:
                    return bounds.exactCenterX();
            }
        }

        @Override
        public float getY(TextDrawable drawable, Rect bounds, Paint.FontMetrics fm) {
            return bounds.top + (bounds.height() - (fm.bottom - fm.top)) / 2f - fm.top;
        }

        @Override
        public void setTextSize(float size) {
            mPaint.setTextSize(size);
        }

        @Override
        public float measureText(String text, int start, int end) {
            return mPaint.measureText(text, start, end);
        }

        @Override
        public boolean supportMultiLine() {
            return true;
        }

        @Override
        public int breakText(String text, int start, int end, boolean measureForwards, float maxWidth,
                float[] measuredWidth) {
            return mPaint.breakText(text, start, end, measureForwards, maxWidth, measuredWidth);
        }

        @Override
        public Paint.FontMetrics getFontMetrics(Paint.FontMetrics metrics) {
            mPaint.getFontMetrics(metrics);
            return metrics;
        }

        @Override
        public boolean supportGetTextBounds() {
            return true;
        }

        @Override
        public void getTextBounds(String text, int start, int end, Rect bounds) {
            mPaint.getTextBounds(text, start, end, bounds);
        }

        @Override
        public Paint getDelegatedPaint() {
            return mPaint;
        }
    }
}
