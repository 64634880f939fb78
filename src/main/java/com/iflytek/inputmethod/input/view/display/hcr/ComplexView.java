package com.iflytek.inputmethod.input.view.display.hcr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.CanvasTouchHandler;

/**
 * The handwriting layer laid over the keyboard: it draws what its delegate (the handwriting
 * manager) paints and hands it the touches. In mask mode the area outside the mask rectangle is
 * dimmed, for half-screen handwriting.
 */
public class ComplexView extends View {

    /**
     * 0x66 is 102 of 255, about 40% black. The night color, 0x99 (153), is about 60%.
     */
    private static final int MASK_COLOR = Color.argb(0x66, 0, 0, 0);
    private static final int NIGHT_MASK_COLOR = Color.argb(0x99, 0, 0, 0);

    private CanvasTouchHandler delegate;
    private boolean nightMode;
    private boolean courseMove;
    private boolean maskMode;
    private final Rect maskRect = new Rect();
    private final Paint maskPaint = new Paint();

    public ComplexView(Context context) {
        super(context);
    }

    public ComplexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the visibility an animation ended with.
     */
    public static void onAnimationFinished(ComplexView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null detaches the current delegate: nothing is drawn and touches pass through.
     */
    public void setComplexViewDelegate(CanvasTouchHandler delegate) {
        this.delegate = delegate;
        invalidate();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        invalidate();
    }

    /**
     * The cursor-moving gesture draws on this layer too, so it stays visible while the gesture runs.
     */
    public void setCourseMove(boolean courseMove) {
        this.courseMove = courseMove;
        invalidate();
    }

    public boolean isCourseMoving() {
        return courseMove;
    }

    /**
     * Whether a delegate draws on this layer.
     */
    public boolean hasContent() {
        return delegate != null;
    }

    public boolean isActive() {
        return delegate != null || courseMove;
    }

    public void setMaskMode(boolean maskMode) {
        this.maskMode = maskMode;
        invalidate();
    }

    public void setMaskRect(int left, int top, int right, int bottom) {
        maskRect.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty rectangle, such as one with zero width, turns the dimming off instead of
        // dimming the whole view.
        if (maskMode && !maskRect.isEmpty()) {
            maskPaint.setColor(nightMode ? NIGHT_MASK_COLOR : MASK_COLOR);
            // The save and restore keep the clip from reaching the delegate's drawing below.
            canvas.save();
            // Canvas.clipOutRect exists from API level 26.
            canvas.clipOutRect(maskRect);
            canvas.drawPaint(maskPaint);
            canvas.restore();
        }
        // The delegate draws after the mask, so its strokes are never dimmed.
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (delegate != null) {
            // The delegate's return value decides whether the touch is consumed.
            return delegate.onTouch(event);
        }
        return super.onTouchEvent(event);
    }
}
