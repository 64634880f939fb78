package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn as one text glyph (usually from an icon font set on the paint), centred in the
 * bounds; text position 0 centres, 1 aligns left, 2 aligns right.
 */
public class TextIconDrawable extends Drawable {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int textPosition;
    private float textSize;
    private int textColor;

    public void setPaint(Paint paint) {
        this.paint = paint;
        invalidateSelf();
    }

    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    public void setTextPosition(int position) {
        this.textPosition = position;
        invalidateSelf();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        invalidateSelf();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Null or empty text draws nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        Rect bounds = getBounds();
        // Size and color are set on each draw, so a paint given to setPaint has its own size and
        // color overwritten.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        float x;
        if (textPosition == 1) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = bounds.left;
        } else if (textPosition == 2) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = bounds.right;
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = bounds.exactCenterX();
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent to centre the glyph; e.g. ascent -30,
        // descent 8 in bounds 100 tall gives y = 50 + 11 = 61.
        float y = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        if (text == null) {
            // -1 means no intrinsic width, so the drawable takes the size of its bounds.
            return -1;
        }
        paint.setTextSize(textSize);
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // Height is the text size rounded up, not the font's line height; 0 or less gives -1.
        return textSize > 0 ? (int) Math.ceil(textSize) : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, since only the glyph is painted.
        return PixelFormat.TRANSLUCENT;
    }
}
