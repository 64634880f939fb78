package com.iflytek.inputmethod.setting.base.list.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal download bar that writes its percentage in the middle.
 */
public class AppRecommendDownloadProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppRecommendDownloadProgressBar(Context context) {
        // The horizontal style draws a bar instead of a spinner.
        this(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public AppRecommendDownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The percentage text is 14 sp until setTextSize changes it.
        setTextSize(14);
    }

    /**
     * Size of the percentage text in sp.
     */
    public void setTextSize(int size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // Integer percent, rounded down: progress 1 of max 3 shows 33%. A max of 0 shows 0%.
        int percent = max > 0 ? getProgress() * 100 / max : 0;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically; ascent is negative. With ascent -14 and descent 4, y =
        // height / 2 + 5.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(percent + "%", getWidth() / 2f, y, textPaint);
    }
}
