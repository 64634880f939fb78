package com.iflytek.inputmethod.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼状进度条：按进度画出扇形
 */
public class PieProgressBar extends View {

    private static final int DEFAULT_COLOR = 0xFF2AA4F4;
    private static final int DEFAULT_BG_COLOR = 0x332AA4F4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public PieProgressBar(Context context) {
        this(context, null);
    }

    public PieProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(DEFAULT_COLOR);
        mBgPaint.setColor(DEFAULT_BG_COLOR);
    }

    public void setMax(int max) {
        // A zero or negative max becomes 1, so onDraw never divides by zero.
        mMax = max > 0 ? max : 1;
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, using the max in force at the time of the call.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgressColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pie is a circle with the diameter of the smaller inner side, centred in the padded
        // area. A 200x100 view without padding gives size 100 at left 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        canvas.drawOval(mRect, mBgPaint);
        // Starts at 12 o'clock and sweeps clockwise: 25 of 100 gives 90 degrees.
        canvas.drawArc(mRect, -90f, 360f * mProgress / mMax, true, mPaint);
    }
}
