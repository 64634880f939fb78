/*
 * A Drawable that paints a single circle in a fixed 80-pixel square, optionally with a 2-pixel
 * outline in a second colour.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class ColorCircleDrawable extends Drawable {
    /**
     * Used both as the circle's diameter and as the intrinsic width and height, so the circle
     * fills its bounds from the origin.
     */
    private float size = 80.0f;
    private Paint paint;
    /**
     * The value 0 means no outline. For that reason a fully transparent black outline cannot be
     * requested.
     */
    private int strokeColor = 0;

    public ColorCircleDrawable(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    public ColorCircleDrawable(int color, int strokeColor) {
        this(color);
        this.strokeColor = strokeColor;
    }

    public void draw(Canvas canvas) {
        // With no outline, the circle has radius 40 and is centred at (40, 40).
        if (strokeColor == 0) {
            canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint);
        } else {
            // With an outline, the fill radius shrinks to 38, and the outline is drawn on that
            // same radius.
            canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f - 2, paint);
            // This changes the shared paint to the outline style. The fill colour and style are
            // restored afterwards, so later draw calls render the fill as before.
            int fillColor = paint.getColor();
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f - 2, paint);
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    public void setAlpha(int i) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        return 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) size;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) size;
    }

}
