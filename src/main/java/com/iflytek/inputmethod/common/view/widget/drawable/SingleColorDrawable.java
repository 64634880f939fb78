package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 纯色绘制元素
 */
public class SingleColorDrawable extends AbsDrawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor;

    public SingleColorDrawable() {
        this(0);
    }

    public SingleColorDrawable(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        if (mColor != color) {
            mColor = color;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The colour's alpha is scaled by the drawable alpha; >>> keeps it in 0..255 even for
        // colours 0x80 and above. For example 0x80 with mAlpha 128 gives 128*128/255 = 64.
        int alpha = (mColor >>> 24) * mAlpha / 255;
        // A fully transparent result skips the drawRect call.
        if (alpha == 0) {
            return;
        }
        mPaint.setColor(mColor);
        mPaint.setAlpha(alpha);
        canvas.drawRect(getBounds(), mPaint);
    }
}
