package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Waiting indicator of the translate bar: three dots, one after another drawn in the highlight
 * colour, stepping once per period while the view is shown.
 */
public class TranslateWaitingView extends View {

    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long period = 400L;
    private int radius = 6;
    private int activeColor = 0xFF000000;
    private int inactiveColor = 0x66000000;

    public TranslateWaitingView(Context context) {
        super(context);
    }

    public TranslateWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param period        time each dot stays highlighted, in ms
     * @param radius        dot radius in px
     * @param activeColor   colour of the highlighted dot
     * @param inactiveColor colour of the other dots
     */
    public void setStyle(long period, int radius, int activeColor, int inactiveColor) {
        // Period divides the clock in onDraw, so zero or a negative value falls back to 400 ms.
        this.period = period > 0 ? period : 400L;
        this.radius = radius;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        // Radius sets the measured size, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots are 2r wide with 2r gaps between them: radius 6 gives 36 + 24 = 60 px plus padding.
        int w = getPaddingLeft() + getPaddingRight() + radius * 2 * DOTS + radius * 2 * (DOTS - 1);
        int h = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The highlighted dot comes from the uptime clock: period 400 at 1000 ms gives 1000 / 400
        // = 2, the third dot.
        int active = (int) ((SystemClock.uptimeMillis() / period) % DOTS);
        float cy = getHeight() / 2f;
        float x = getPaddingLeft() + radius;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == active ? activeColor : inactiveColor);
            canvas.drawCircle(x, cy, radius, paint);
            // One diameter plus one gap, matching onMeasure.
            x += radius * 4;
        }
        // The redraw loop stops once this view is not VISIBLE; only its own visibility is checked.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(period);
        }
    }
}
