package com.iflytek.inputmethod.depend.input.clipboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded rectangle filled with one colour, and with another while pressed.
 */
public class StateRoundRectDrawable extends Drawable {

    private static final float RADIUS_DP = 4f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private final int mNormalColor;
    private final int mPressedColor;
    private boolean mPressed;

    public StateRoundRectDrawable(Context context, int normalColor, int pressedColor) {
        // Radius in pixels, e.g. 4 dp at density 2.0 gives 8 px, so corners look the same size on
        // every screen.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        mNormalColor = normalColor;
        mPressedColor = pressedColor;
        mPaint.setColor(normalColor);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are read on every draw, so a later setBounds takes effect without overriding
        // onBoundsChange.
        mRect.set(getBounds());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    @Override
    public boolean isStateful() {
        // Without true, views never pass their state to onStateChange and the pressed colour would
        // never show.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean pressed = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                pressed = true;
                break;
            }
        }
        // False tells the caller nothing changed, so no redraw is requested.
        if (pressed == mPressed) {
            return false;
        }
        mPressed = pressed;
        mPaint.setColor(pressed ? mPressedColor : mNormalColor);
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
