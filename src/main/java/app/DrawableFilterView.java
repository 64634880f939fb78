/*
 * Filters one drawable out of the grid's content drawing. The two setters store a drawable for
 * each state, and setSlipFlag picks which one is suppressed. drawContent passes every other
 * drawable to OneHandGrid unchanged.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * 去除掉特定Drawable的绘制
 */
public class DrawableFilterView extends OneHandGrid
{
    /**
     * True makes trueStateDrawable the skipped one and false makes falseStateDrawable the skipped
     * one; the field starts as true.
     */
    private boolean useTrueState = true;
    private AbsDrawable trueStateDrawable;
    private AbsDrawable falseStateDrawable;
    public DrawableFilterView(Context context)
    {
        super(context);
    }

    public void setFalseStateDrawable(final AbsDrawable falseStateDrawable)
    {
        this.falseStateDrawable = falseStateDrawable;
    }

    public void setTrueStateDrawable(final AbsDrawable trueStateDrawable)
    {
        this.trueStateDrawable = trueStateDrawable;
    }

    public void setSlipFlag(boolean use)
    {
        useTrueState = use;
    }

    @Override
    public void drawContent(final Canvas canvas, final Rect rect, Drawable drawable, final int alpha)
    {
        boolean drawFlag=true;
        if (useTrueState)
        {
            // This is an identity comparison, not equals. While the chosen state drawable is unset
            // (null), a null drawable argument is the one skipped.
            if (drawable == trueStateDrawable)
            {
                drawFlag=false;
            }
        }
        else
        {
            if (drawable == falseStateDrawable)
            {
                drawFlag=false;
            }
        }
        if(drawFlag)
        super.drawContent(canvas, rect, drawable, alpha);
    }
}
