package app;

import android.graphics.Paint;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy.PaintProxy;

/**
 * PaintProxy used by DefaultTextDrawingProxy: every measurement goes straight to the Android
 * Paint, which supports multi-line breaking and text bounds.
 */
final class DefaultPaintProxy implements PaintProxy {

    private final Paint paint;

    DefaultPaintProxy(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    @Override
    public float measureText(String text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public boolean supportMultiLine() {
        // True because the Paint can break text itself, so breakText below is usable.
        return true;
    }

    @Override
    public int breakText(String text, int start, int end, boolean measureForwards, float maxWidth,
            float[] measuredWidth) {
        // Returns how many chars from start fit in maxWidth. When the array is non-null,
        // measuredWidth[0] receives their width.
        return paint.breakText(text, start, end, measureForwards, maxWidth, measuredWidth);
    }

    @Override
    public Paint.FontMetrics getFontMetrics(Paint.FontMetrics metrics) {
        // Without a holder the Paint allocates new metrics. Passing one fills it in place and
        // avoids an allocation per call.
        if (metrics == null) {
            return paint.getFontMetrics();
        }
        paint.getFontMetrics(metrics);
        return metrics;
    }

    @Override
    public boolean supportGetTextBounds() {
        return true;
    }

    @Override
    public void getTextBounds(String text, int start, int end, Rect bounds) {
        paint.getTextBounds(text, start, end, bounds);
    }

    @Override
    public Paint getDelegatedPaint() {
        // Callers get this same Paint, so changes such as setTextSize also affect this proxy.
        return paint;
    }
}
