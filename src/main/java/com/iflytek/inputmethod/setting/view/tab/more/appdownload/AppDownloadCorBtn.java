/*
 * A view that draws a rounded 1px outline with optional centered text. initAttributes reads
 * colors, text, text size and corner radius from the ColorBtn styleable, using
 * progress_btn_foreground_cor as the color default, and builds the stroke and text paints.
 * setTextAndColors replaces the text and both colors later and asks for a redraw. onDraw works out
 * all geometry from the current size on every pass.
 */
package com.iflytek.inputmethod.setting.view.tab.more.appdownload;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.ColorRes2;
import app.ResStyleable;

/**
 * 圆角边框文字按钮
 *
 */

public class AppDownloadCorBtn extends View
{
    private Context context;

    /**
     * 默认颜色
     */
    private int defaultColor;

    /**
     * 按钮边框颜色
     */
    private int borderColor;

    /**
     * 按钮内文字颜色
     */
    private int innerTextColor;

    /**
     * 按钮内文字
     */
    private String innerText;

    /**
     * 按钮内文字大小
     */
    private float innerTextSize;

    /**
     * 按钮圆角半径
     */
    private float cornerRadius;

    /**
     * 按钮边框画笔
     */
    private Paint borderPaint;

    /**
     * 按钮文字画笔
     */
    private Paint textPaint;

    /**
     * Outline rect, inset by 1px on each side so the 1px stroke is not clipped at the view edges.
     */
    private RectF contentRect;

    private int viewWidth;
    private int viewHeight;
    private Paint.FontMetricsInt fontMetrics;
    private float textBaseline;

    public AppDownloadCorBtn(Context context)
    {
        super(context);
        initAttributes(context, null);
    }

    public AppDownloadCorBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AppDownloadCorBtn(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppDownloadCorBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * 设置按钮文字和颜色
     *
     * @param text             按钮文字
     * @param bc               按钮边框颜色
     * @param textColor        按钮文字颜色
     */
    public void setTextAndColors(String text, int bc, int textColor)
    {
        this.innerText = text;
        this.borderColor = bc;
        this.innerTextColor = textColor;
        // The paints are updated as well, because onDraw reads colors only from the paints and not
        // from these fields.
        borderPaint.setColor(borderColor);
        textPaint.setColor(innerTextColor);
        invalidate();
    }

    /**
     * 初始化属性，笔刷
     */
    private void initAttributes(Context context, AttributeSet attrs)
    {
        this.context = context;
        // attrs is null for the one-argument constructor; every read below then returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.ColorBtn);
        defaultColor = getResources().getColor(ColorRes2.progress_btn_foreground_cor);
        try
        {
            innerTextColor = typedArray.getColor(ResStyleable.ColorBtn_innerTextCor, defaultColor);
            borderColor = typedArray.getColor(ResStyleable.ColorBtn_borderCor, defaultColor);
            innerText = typedArray.getString(ResStyleable.ColorBtn_innerText);
            // getDimension returns pixels, so the defaults 20 and 4 are raw pixels and are not
            // scaled for density.
            innerTextSize = typedArray.getDimension(ResStyleable.ColorBtn_innerTextSize, 20f);
            cornerRadius = typedArray.getDimension(ResStyleable.ColorBtn_ime_cornerRadius, 4f);
        } finally
        {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray.recycle();
        }
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(innerTextColor);
        textPaint.setTextSize(innerTextSize);
        // CENTER alignment makes the x given to drawText the horizontal middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        viewWidth = getWidth();
        viewHeight = getHeight();
        //绘制边框圆角
        contentRect = new RectF(1, 1, viewWidth - 1, viewHeight - 1);
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, borderPaint);
        //绘制按钮中间文字
        fontMetrics = textPaint.getFontMetricsInt();
        // All terms are ints, so the divisions truncate; for example, with height 40, ascent -15
        // and descent 4, the baseline is 20 + 9 - 4 = 25, which centers the glyph box vertically.
        textBaseline = viewHeight / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        // With null or empty text only the outline is drawn.
        if (!TextUtils.isEmpty(innerText))
        {
            canvas.drawText(innerText, viewWidth / 2, textBaseline, textPaint);
        }
        super.onDraw(canvas);
    }
}
