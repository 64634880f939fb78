/*
 * Adapts the etrump font and space objects to the PaintProxy interface, so measuring and line
 * breaking use the same engine that draws the text. An Android Paint is kept in step with the font
 * and passed with it to each engine call. Bounds queries are reported as unsupported.
 */
package app;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;

import com.etrump.mixlayout.ETFont;
import com.etrump.mixlayout.ETSpace;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy.PaintProxy;

/**
 * {@link PaintProxy} used by {@link EtrumpTextDrawingProxy}, measuring text
 * through the etrump engine.
 */
final class EtrumpPaintProxy implements PaintProxy {

    private ETFont font;
    private ETSpace space;
    private Paint paint;

    EtrumpPaintProxy(ETFont font, ETSpace space, Paint paint) {
        this.font = font;
        this.space = space;
        this.paint = paint;
    }

    @Override
    public void setTextSize(float size) {
        // Both the engine font and the paint get the size, because later measure and break calls
        // hand both of them to the engine.
        font.setSize(size);
        paint.setTextSize(size);
    }

    @Override
    public float measureText(String text, int start, int end) {
        return space.measureText(text, start, end, font, paint);
    }

    @Override
    public boolean supportMultiLine() {
        return true;
    }

    @Override
    public int breakText(String text, int start, int end, boolean fixedWidth, float maxWidth,
                         float[] measuredWidth) {
        // The engine's breakText takes no range, so the slice is copied first; the returned count
        // is therefore counted from start.
        String txt = text.substring(start, end);
        return space.breakText(txt, fixedWidth, maxWidth, measuredWidth, font, paint);
    }

    @Override
    public FontMetrics getFontMetrics(FontMetrics fm) {
        // The fm argument is not filled in; the result comes from the engine's metrics for the
        // current font.
        return space.getFontMetrics(font);
    }

    @Override
    public boolean supportGetTextBounds() {
        return false;
    }

    @Override
    public void getTextBounds(String text, int start, int end, Rect rect) {
        throw new RuntimeException("getTextBonds() not supported");
    }

    @Override
    public Paint getDelegatedPaint() {
        // Null tells callers there is no Android Paint to copy a typeface from, and
        // LocalFontStore.setFont then gives composing paints a null typeface.
        return null;
    }

}
