/*
 * Draws a rectangle whose four corners are rounded independently: a RoundRectShape filled with
 * fillPaint, optionally outlined by a stroked Path. Corner setters and onBoundsChange both rebuild
 * the radii array, the shape and the path, so the geometry follows the latest radii and bounds.
 * draw relies on the shape created by rebuildShape, so the drawable is ready to draw only after
 * its first onBoundsChange.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundRectDrawable extends Drawable {
    private Paint fillPaint;
    private int fillColor;
    private Paint strokePaint;
    private int strokeColor;
    private boolean strokeEnabled;
    private float strokeWidth;
    private RectF bounds;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private float[] radii;
    private RoundRectShape shape;
    private int pendingColor;
    private Path path;

    /**
     * Defaults are 6-pixel corners, a 1-pixel stroke width and fill color -1, which as an ARGB int
     * is opaque white. There is no outline until setStrokeColor runs.
     */
    public RoundRectDrawable() {
        this.fillPaint = new Paint();
        this.topLeftRadius = 6.0F;
        this.topRightRadius = 6.0F;
        this.bottomRightRadius = 6.0F;
        this.bottomLeftRadius = 6.0F;
        this.path = new Path();
        this.strokeWidth = 1.0F;
        this.fillColor = -1;
        this.pendingColor = -1;
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setAntiAlias(true);
    }

    /**
     * Creates the stroke paint on first use and enables the outline. The stroke width is fixed
     * when the paint is created.
     */
    public void setStrokeColor(int color) {
        this.strokeEnabled = true;
        if(this.strokePaint == null) {
            this.strokePaint = new Paint();
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
        }

        this.strokePaint.setColor(color);
        this.strokeColor = color;
    }

    public void setTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        this.updatePath();
    }

    public void setTopRightRadius(float radius) {
        this.topRightRadius = radius;
        this.updatePath();
    }

    public void setBottomRightRadius(float radius) {
        this.bottomRightRadius = radius;
        this.updatePath();
    }

    public void setBottomLeftRadius(float radius) {
        this.bottomLeftRadius = radius;
        this.updatePath();
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The outline rect is inset one pixel on each side: bounds (0, 0, 100, 40) give (1, 1, 99,
        // 39), keeping the 1-pixel stroke inside the drawable. The fill shape is resized to the
        // full 100 × 40.
        this.bounds = new RectF((float)(rect.left + 1), (float)(rect.top + 1), (float)(rect.right - 1), (float)(rect.bottom - 1));
        this.rebuildShape();
        this.path.reset();
        this.path.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
        this.shape.resize((float)(rect.right - rect.left), (float)(rect.bottom - rect.top));
    }

    private void updatePath() {
        // Before the first bounds change, or with empty bounds, new radii are only stored, and
        // onBoundsChange applies them later.
        if(this.bounds != null && !this.bounds.isEmpty()) {
            this.rebuildShape();
            this.path.reset();
            this.path.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
            // Here the shape takes the inset size, 98 × 38 in the example above, not the full rect
            // size.
            this.shape.resize(this.bounds.right - this.bounds.left, this.bounds.bottom - this.bounds.top);
        }

    }

    private void rebuildShape() {
        // RoundRectShape takes an x and a y radius for each corner, clockwise from top-left, so
        // each corner value appears twice.
        this.radii = new float[]{this.topLeftRadius, this.topLeftRadius, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius};
        this.shape = new RoundRectShape(this.radii, null, null);
        // Re-applies the stored stroke color, which also enables the outline, so after the first
        // bounds change the path is always stroked.
        this.setStrokeColor(this.strokeColor);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillPaint.setColor(this.fillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        this.shape.draw(canvas, this.fillPaint);
        if(this.strokeEnabled) {
            canvas.drawPath(this.path, this.strokePaint);
        }

    }

    /**
     * Alpha and the color filter affect only the fill paint, not the outline.
     */
    @Override
    public void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        this.fillPaint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return this.fillPaint.getAlpha();
    }
}
