/*
 * Draws a TextDrawable's text with one shared Paint. drawText copies color, size, shader and
 * alignment onto that Paint on every call, and getX and getY compute an anchor point inside a rect
 * that matches the alignment. getPaint wraps the same Paint in a DefaultPaintProxy that is created
 * once and reused.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy.PaintProxy;

class DefaultTextDrawingProxy implements TextDrawingProxy
{
    private TextDrawingProxy.PaintProxy paintProxy;
    private Paint paint;

    DefaultTextDrawingProxy(Paint paint)
    {
        this.paint = paint;
        this.paint.setAntiAlias(true);
    }

    public void drawText(TextDrawable textDrawable, Canvas canvas, String text, int start, int end, float x, float y, boolean yIsBaseline)
    {
        float textSize = textDrawable.getTextSize();
        // Sizes below 1 draw nothing and leave the paint untouched.
        if (textSize < 1.0F)
        {
            return;
        }
        this.paint.setAntiAlias(true);
        this.paint.setColor(textDrawable.getTextColor());
        this.paint.setTextSize(textDrawable.getTextSize());
        if (textDrawable.isUseShader())
        {
            this.paint.setShader(textDrawable.getShader());
        }
        else
        {
            // The shader is reset to null rather than left alone, because the same Paint is reused
            // across drawables and would otherwise keep the previous shader.
            this.paint.setShader(null);
        }
        if (textDrawable.isIgnoreSpace())
        {
            this.paint.setTextAlign(Paint.Align.LEFT);
        }
        else
        {
            this.paint.setTextAlign(textDrawable.getAlignReal());
        }
        canvas.drawText(text, start, end, x, y, this.paint);
    }

    public TextDrawingProxy.PaintProxy getPaint()
    {
        if (this.paintProxy == null)
        {
            this.paintProxy = new DefaultPaintProxy(this.paint);
        }
        return this.paintProxy;
    }

    public void release()
    {
    }

    public void onBoundsChanged(TextDrawable textDrawable, Rect rect)
    {
    }

    public float getX(TextDrawable textDrawable, Rect rect, float paddingCompute)
    {
        float x;
        switch (textDrawable.getAlignReal())
        {
            case LEFT:
                x = rect.left;
                break;
            case RIGHT:
                x = rect.right;
                break;
            case CENTER:
                x = rect.centerX();
                break;
            default:
                x = rect.centerX();
        }
        return x;
    }

    public float getY(TextDrawable textDrawable, Rect rect, Paint.FontMetrics fontMetrics)
    {
        // Centers the font's top-to-bottom box in the rect and returns the baseline. For example,
        // a rect from 0 to 100 with fontMetrics top -30 and bottom 10 gives (100 - 40) / 2 - (-30)
        // = 60.
        return rect.top + (rect.bottom - rect.top - (fontMetrics.bottom - fontMetrics.top)) / 2.0F - fontMetrics.top;
    }
}
