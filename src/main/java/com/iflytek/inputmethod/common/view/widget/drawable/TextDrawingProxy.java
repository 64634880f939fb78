package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 文字绘制代理：TextDrawable 通过它测量与绘制文字，可替换为不同的字体引擎
 */
public interface TextDrawingProxy {

    /**
     * 画笔代理
     */
    interface PaintProxy {

        void setTextSize(float size);

        float measureText(String text, int start, int end);

        boolean supportMultiLine();

        int breakText(String text, int start, int end, boolean measureForwards, float maxWidth, float[] measuredWidth);

        Paint.FontMetrics getFontMetrics(Paint.FontMetrics metrics);

        /**
         * When false, TextDrawable never calls getTextBounds and lets getX place the text.
         */
        boolean supportGetTextBounds();

        void getTextBounds(String text, int start, int end, Rect bounds);

        /**
         * May return null; TextDrawable.getPaint then uses its own paint.
         */
        Paint getDelegatedPaint();
    }

    /**
     * @param firstLine 是否为第一行
     */
    void drawText(TextDrawable drawable, Canvas canvas, String text, int start, int end, float x, float y,
            boolean firstLine);

    PaintProxy getPaint();

    void release();

    void onBoundsChanged(TextDrawable drawable, Rect bounds);

    /**
     * Returns the x that is later passed to drawText for the measured width.
     */
    float getX(TextDrawable drawable, Rect bounds, float textWidth);

    /**
     * Returns the baseline y that is later passed to drawText.
     */
    float getY(TextDrawable drawable, Rect bounds, Paint.FontMetrics fontMetrics);
}
