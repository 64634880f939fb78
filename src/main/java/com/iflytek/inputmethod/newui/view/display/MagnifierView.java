/*
 * Draws a circular loupe showing the part of a source bitmap around a touch point scaled by 1.5,
 * over a fill colour and a highlight rectangle, with a frame bitmap on top. updateMagnifier
 * computes the source and destination rectangles and must run with a non-null bitmap before
 * anything shows; onDraw skips all drawing while no bitmap is set or it is recycled.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

// Circular magnifier that draws an enlarged part of a bitmap
public class MagnifierView extends View {

    private Bitmap frameBitmap;

    private Bitmap sourceBitmap;

    private int frameWidth;

    private int frameHeight;

    private int backgroundColor;

    private int highlightColor;

    private int radius;

    private int[] origin;

    private Paint paint;

    private Rect dstRect;

    private Rect srcRect;

    private Path clipPath;

    private Rect highlightRect;

    public MagnifierView(Context context) {
        super(context);
        // The frame drawable must be a BitmapDrawable; its intrinsic size becomes the measured
        // size.
        BitmapDrawable frameDrawable = (BitmapDrawable) context.getResources().getDrawable(2130837588);
        frameWidth = frameDrawable.getIntrinsicWidth();
        frameHeight = frameDrawable.getIntrinsicHeight();
        frameBitmap = frameDrawable.getBitmap();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        origin = new int[2];

        int bitmapWidth = frameBitmap.getWidth();
        radius = bitmapWidth / 2;

        clipPath = new Path();
        // The clip circle is 2 px inside the frame radius so the frame covers its edge.
        clipPath.addCircle(radius, radius, radius - 2, Path.Direction.CW);

        // A width of 150 gives a 100 px source square drawn into 150 px, the 1.5 scale.
        int srcSize = (int) (bitmapWidth / 1.5f);
        srcRect = new Rect(0, 0, srcSize, srcSize);
        dstRect = new Rect(0, 0, bitmapWidth, bitmapWidth);
        highlightRect = new Rect();
    }

    public final void updateMagnifier(int touchX, int touchY, Bitmap sourceBitmap, int frameColor, int highlightColor, Rect highlightRect) {
        backgroundColor = frameColor;
        this.highlightColor = highlightColor;
        this.sourceBitmap = sourceBitmap;

        int sourceWidth = this.sourceBitmap.getWidth();
        int sourceHeight = this.sourceBitmap.getHeight();

        int frameBitmapWidth = frameBitmap.getWidth();
        int srcSize = (int) (frameBitmapWidth / 1.5f);

        srcRect.set(0, 0, srcSize, srcSize);
        dstRect.set(0, 0, frameBitmapWidth, frameBitmapWidth);

        // With radius 75 the origin is 50 px left of and above the touch, centring a 100 px source
        // square on it.
        origin[0] = (int) (touchX - radius / 1.5f);
        origin[1] = (int) (touchY - radius / 1.5f);

        srcRect.offsetTo(origin[0], origin[1]);

        // Source parts outside the bitmap are cut, and the matching destination edge moves by 1.5
        // times the overflow; left -20 gives destination left 30 and source left 0.
        if (srcRect.left < 0) {
            dstRect.left = (int) (-srcRect.left * 1.5f);
            srcRect.left = 0;
        }
        if (srcRect.top < 0) {
            dstRect.top = (int) (-srcRect.top * 1.5f);
            srcRect.top = 0;
        }
        if (srcRect.right > sourceWidth) {
            dstRect.right = (int) (dstRect.right - (srcRect.right - sourceWidth) * 1.5f);
            srcRect.right = sourceWidth;
        }
        if (srcRect.bottom > sourceHeight) {
            dstRect.bottom = (int) (dstRect.bottom - (srcRect.bottom - sourceHeight) * 1.5f);
            srcRect.bottom = sourceHeight;
        }

        // The highlight is mapped into loupe coordinates from the unclipped origin, scaled by 1.5,
        // so it lines up with the drawn bitmap.
        this.highlightRect.left = (int) ((highlightRect.left - origin[0]) * 1.5f);
        this.highlightRect.top = (int) ((highlightRect.top - origin[1]) * 1.5f);
        this.highlightRect.right = (int) ((highlightRect.right - origin[0]) * 1.5f);
        this.highlightRect.bottom = (int) ((highlightRect.bottom - origin[1]) * 1.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(frameWidth, frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.save();
            // Fill, highlight and bitmap are clipped to the circle; the frame is drawn after
            // restore, so it is not clipped.
            canvas.clipPath(clipPath);
            canvas.drawColor(backgroundColor);
            paint.setColor(highlightColor);
            canvas.drawRect(highlightRect, paint);
            canvas.drawBitmap(sourceBitmap, srcRect, dstRect, paint);
            canvas.restore();
            canvas.drawBitmap(frameBitmap, 0.0F, 0.0F, paint);
        }
    }

    public final int getFrameWidth() {
        return frameWidth;
    }

    public final int getFrameHeight() {
        return frameHeight;
    }
}
