/*
 * Draws up to three strings on one shared baseline, left to right from the left edge of its
 * bounds: the main text and a sub-text in textPaint at two sizes, then a suffix in suffixPaint
 * after an extra gap. onBoundsChange must run before draw, because draw reads the rectangles it
 * builds.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class DualTextDrawable extends KeyView {

    private Rect textBounds;

    private Paint textPaint = new Paint();

    private Paint suffixPaint = new Paint();

    private RectF drawArea;

    private String text;

    private String subText = "";

    private String suffix = "";

    private int textSize;

    private int subTextSize;

    private int textWidth;

    private int gapWidth;

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);
        // Both rectangles are rebuilt on every bounds change. draw takes the vertical centre from
        // textBounds and the left edge from drawArea.
        this.textBounds = new Rect();
        getBounds(textBounds);
        this.drawArea = new RectF(this.textBounds);
    }

    @Override
    public void draw(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(this.textSize);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Baseline that centres the glyph box vertically, using integer division. For a bounds
        // centre of 50, ascent -30 and descent 8: 50 + 38/2 - 8 = 61.
        float centerY = ((this.textBounds.centerY()
                + ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2))
                - fontMetricsInt.descent);
        float width = this.textPaint.measureText(this.text);
        canvas.drawText(this.text, this.drawArea.left, centerY, this.textPaint);
        this.textPaint.setTextSize(this.subTextSize);
        float width2 = textPaint.measureText(this.subText);
        // The sub-text starts right where the main text ends. It is measured at subTextSize, so it
        // may be smaller.
        canvas.drawText(this.subText, this.drawArea.left + width, centerY, this.textPaint);
        this.suffixPaint.setTextAlign(Paint.Align.LEFT);
        float width3 = this.suffixPaint.measureText(this.suffix);
        canvas.drawText(this.suffix, this.drawArea.left + width + width2 + this.gapWidth, centerY, this.suffixPaint);
        // Total drawn width of the three strings, not counting gapWidth.
        this.textWidth = (int) (width + width2 + width3);
    }

    protected DualTextDrawable() {
        super(null);
    }
}
