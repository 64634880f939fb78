package com.garberex.appcompat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The install button of the download lists: a rounded outline filled from the left as the
 * download progresses, with its caption (install, waiting, a percentage) drawn over it.
 */
public class COUIInstallLoadProgress extends COUILoadProgress {

    private static final float CORNER_DP = 14f;
    private static final float STROKE_DP = 1f;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public COUIInstallLoadProgress(Context context) {
        super(context);
        init();
    }

    public COUIInstallLoadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public COUIInstallLoadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The stroke is fixed here at 1dp in pixels, e.g. 3px at density 3. Colors are set on each
     * draw, so they follow text color changes.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(STROKE_DP * density);
        fillPaint.setStyle(Paint.Style.FILL);
        setGravity(android.view.Gravity.CENTER);
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float corner = CORNER_DP * density;
        // The bounds are inset by half the stroke so the outline stays whole inside the view
        // instead of being cut at the edges.
        float inset = outlinePaint.getStrokeWidth() / 2;
        int color = getCurrentTextColor();
        outlinePaint.setColor(color);
        fillPaint.setColor(color);
        // Alpha 0x33 (51 of 255, about 20%) makes the fill a faint shade of the text color.
        fillPaint.setAlpha(0x33);
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The fill shows only once a download has left the default state and some progress exists.
        if (getState() != STATE_DEFAULT && getProgress() > 0) {
            canvas.save();
            // The clip width scales with progress, e.g. 30 of 100 on a 200px view fills the left
            // 60px. Max is never below 1, so this never divides by zero.
            canvas.clipRect(0, 0, getWidth() * getProgress() / (float) getMax(), getHeight());
            canvas.drawRoundRect(bounds, corner, corner, fillPaint);
            canvas.restore();
        }
        canvas.drawRoundRect(bounds, corner, corner, outlinePaint);
        // The caption is drawn last, over the fill and the outline.
        super.onDraw(canvas);
    }
}
