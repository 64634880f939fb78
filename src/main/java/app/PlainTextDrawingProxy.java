/*
 * Draws text straight onto the caller's canvas with one Android Paint, which drawText reconfigures
 * from the drawable on each call: color, size, shader, weight and alignment. Because the paint
 * aligns the text itself, getX returns the anchor point for the chosen alignment rather than the
 * left edge, and getY returns a baseline. getX also compares the bounds width with the text width
 * to set the drawable's second-alignment flag, which drawText then reads.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy.PaintProxy;

/**
 * 使用android api 实现 {@link TextDrawingProxy} 接口。
 *
 */
class PlainTextDrawingProxy implements TextDrawingProxy {
    private Paint paint;
    private PaintProxy paintProxy;

    PlainTextDrawingProxy(Paint paint) {
        this.paint = paint;
        this.paint.setAntiAlias(true);
    }

    @Override
    public void drawText(TextDrawable drawable, Canvas canvas, String text,
                         int start, int end, float x, float y, boolean erase) {
        if (drawable.getTextSize() < 1.0f) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setColor(drawable.getTextColor());
        // Unlike the etrump proxy, the unscaled text size is used here.
        paint.setTextSize(drawable.getTextSize());
        if (drawable.isUseShader()) {
            paint.setShader(drawable.getShader());
        } else {
            paint.setShader(null);
        }
        if (drawable.isFakeBold()) {
            FontUtils.resetSystemFontWeightBold(paint);
        } else {
            FontUtils.resetSystemFontWeight(paint);
        }
        // Alignment precedence: ignoring spaces forces LEFT, then the second alignment if getX
        // flagged it, then the real alignment. This order must match the x that getX returned.
        if (drawable.isIgnoreSpace()) {
            paint.setTextAlign(Align.LEFT);
        } else if (drawable.isUseSecondAlign()) {
            paint.setTextAlign(drawable.getSecondAlign());
        } else {
            paint.setTextAlign(drawable.getAlignReal());
        }
        canvas.drawText(text, start, end, x, y, paint);
    }

    /**
     * Nothing is cached per drawable, so a change of bounds needs no work.
     */
    @Override
    public void onBoundsChanged(TextDrawable owner, Rect bounds) {
    }

    @Override
    public PaintProxy getPaint() {
        if (paintProxy == null) {
            paintProxy = new DefaultPaintProxy(paint);
        }
        return paintProxy;
    }

    @Override
    public float getX(TextDrawable owner, Rect bounds, float textWidth) {
        float x = 0.0f;
        // The second alignment is checked first, and only LEFT or RIGHT can take over from the
        // real alignment.
        Align align = owner.getSecondAlign();
        switch(align) {
            case LEFT:
                x = bounds.left;
                // If the text is wider than the bounds, x is anchored at this edge and the flag is
                // set, so drawText aligns by the second alignment. For example, width 80, text
                // width 100 and second alignment RIGHT return bounds.right.
                if ((bounds.right - bounds.left) < textWidth) {
                    owner.setUseSecondAlign(true);
                    return x;
                } else {
                    // The text fits, so the flag is cleared and the real alignment below decides
                    // x.
                    owner.setUseSecondAlign(false);
                }
                break;
            case RIGHT:
                x = bounds.right;
                if ((bounds.right - bounds.left) < textWidth) {
                    owner.setUseSecondAlign(true);
                    return x;
                } else {
                    owner.setUseSecondAlign(false);
                }
                break;
            default:
                break;
        }
        Align aliganReal = owner.getAlignReal();
        switch (aliganReal) {
            case LEFT:
                x = bounds.left;
                break;
            case CENTER:
                // Centre anchor, which matches Paint.Align.CENTER as set in drawText.
                x = bounds.centerX();
                break;
            case RIGHT:
                x = bounds.right;
                break;
            default:
                // Any other alignment falls back to the centre.
                x = bounds.centerX();
        }
        return x;
    }

    @Override
    public float getY(TextDrawable owner, Rect bounds, FontMetrics fontmertics) {
        // Centres the line height, then subtracts fm.top (negative) to move from the box top to
        // the baseline. For example, top 0, height 50, fm.top -24 and fm.bottom 6 give 10 + 24 =
        // 34.
        return (float)bounds.top + ((float)(bounds.bottom - bounds.top) - (fontmertics.bottom - fontmertics.top)) / 2f - fontmertics.top;
    }

    @Override
    public void release() {
    }
}
