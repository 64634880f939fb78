/*
 * Renders handwriting strokes for the painter interface. Touch events from addTracePoints become
 * smoothed quadratic curves in a path, and each finished stroke is drawn into an off-screen
 * bitmap. draw then copies the changed part of that bitmap, and the live path, onto the view
 * canvas. setBound must supply positive sizes before strokes are kept, because the bitmap is
 * created lazily, and an invalidate listener must be set before touch input or clearing. After a
 * stroke ends in QUICK or SLOW mode, a TraceFadeHandler runs timed passes of a partly transparent
 * erase paint over the bitmap.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.coreplugin.ICallback;
import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.IHandWritingPainter;
import com.iflytek.inputmethod.plugin.interfaces.handwriteeffect.OnInvalidateListener;

import java.util.ArrayList;

public class HandwriteEngine implements IHandWritingPainter {
    protected Paint clearPaint;

    protected RecognizeMode mode;

    /**
     * Holds only the stroke in progress; endStroke copies it into the bitmap and resets it.
     */
    protected Path strokePath;

    /**
     * End point of the last curve segment, which is the midpoint between the two raw points that
     * formed it.
     */
    protected float midX;
    protected float midY;

    /**
     * Last raw point accepted as a curve point; it becomes the control point of the next segment.
     */
    protected float lastX;
    protected float lastY;

    /**
     * True once the current stroke has at least one curve segment; endStroke uses it to detect a
     * tap.
     */
    protected boolean midpointDrawn;

    protected int strokeWidth;

    /**
     * Reused rectangle returned by beginStroke and continueStroke; callers must copy it before the
     * next call overwrites it.
     */
    protected Rect segmentRect = new Rect();

    /**
     * Accumulated area touched since the last clear, grown by raw points; draw pads it by
     * halfWidth.
     */
    protected Rect dirtyRegion = new Rect();

    /**
     * Computed in draw and reused by ACTION_UP and fadeStep as the area to invalidate, so it
     * always reflects the most recent draw.
     */
    protected Rect invalidRect = new Rect();

    /**
     * Union of all segment rectangles produced by one MOVE event.
     */
    protected Rect moveRect = new Rect();

    /**
     * Padding around a point, set to strokeWidth / 2 + 1 by applyStrokeWidth; it stays zero until
     * then.
     */
    protected int halfWidth;

    protected int bitmapWidth;

    protected int bitmapHeight;

    protected Paint bitmapPaint;

    protected Paint strokePaint;

    protected Bitmap buffer;

    protected Canvas bitmapCanvas;

    protected OnInvalidateListener invalidateListener;
    /**
     * Number of fade passes run in the current fade cycle; ACTION_DOWN and clearPoints reset it.
     */
    protected int fadeCount;
    /**
     * Delay in milliseconds between fade passes, 200 or 400 as chosen by setRecognizeManner.
     */
    int fadeDelay = 200;
    private Rect dirtyRectTmp;
    /**
     * Field initializers, including fadeHandler and points, run before the constructor body, so
     * both exist when init runs.
     */
    public HandwriteEngine() {
        this.init(null);
    }

    /**
     * Starts a stroke at the down point and returns a square of side 2 * halfWidth around it.
     * Example: halfWidth 5 at (20, 30) gives (15, 25, 25, 35). An empty dirty region takes that
     * square; otherwise the region only grows to include the point, since draw pads it later.
     */
    protected Rect beginStroke(final float x, final float y, final float pressure) {
        this.lastX = x;
        this.lastY = y;
        this.midpointDrawn = false;
        this.strokePath.moveTo(x, y);

        int left = ((int) x) - this.halfWidth;
        int top = ((int) y) - this.halfWidth;
        int right = ((int) x) + this.halfWidth;
        int bottom = ((int) y) + this.halfWidth;
        this.segmentRect.set(left, top, right, bottom);
        if (this.dirtyRegion.isEmpty()) {
            this.dirtyRegion.set(left, top, right, bottom);
        } else {
            this.dirtyRegion.union((int) x, (int) y);
        }

        // The first segment's end point starts at the down point.
        this.midY = y;
        this.midX = x;
        return this.segmentRect;
    }

    /**
     * Adds a curve segment only when the point moved at least 4 px on either axis from the last
     * accepted point. Smaller moves return an empty rectangle but still grow the dirty region.
     * Example: from last (10, 10), a new point (12, 13) adds nothing, while (15, 10) adds a curve
     * ending at (12.5, 10).
     */
    protected Rect continueStroke(final float x, final float y, final float pressure) {
        this.segmentRect.setEmpty();
        // A MOVE with no preceding DOWN, or one after a clear, starts the path here so the later
        // quadTo has a start point.
        if (this.dirtyRegion.isEmpty()) {
            this.lastX = x;
            this.lastY = y;
            this.strokePath.moveTo(x, y);
            int left = ((int) x) - this.halfWidth;
            int top = ((int) y) - this.halfWidth;
            int right = ((int) x) + this.halfWidth;
            int bottom = ((int) y) + this.halfWidth;
            this.dirtyRegion.set(left, top, right, bottom);
        }
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);

        if (dx >= 4 || dy >= 4) {
            // The returned area spans the previous segment end, the control point and the new end,
            // each padded by halfWidth, so it covers the whole new curve.
            int left = ((int) this.midX) - this.halfWidth;
            int top = ((int) this.midY) - this.halfWidth;
            int right = ((int) this.midX) + this.halfWidth;
            int bottom = ((int) this.midY) + this.halfWidth;
            this.segmentRect.set(left, top, right, bottom);
            this.midX = (this.lastX + x) / 2;
            this.midY = (this.lastY + y) / 2;

            // Midpoint smoothing: the raw point is the control point and the curve ends halfway to
            // the new point, so consecutive segments join smoothly.
            this.strokePath.quadTo(this.lastX, this.lastY, this.midX, this.midY);
            left = ((int) this.lastX) - this.halfWidth;
            top = ((int) this.lastY) - this.halfWidth;
            right = ((int) this.lastX) + this.halfWidth;
            bottom = ((int) this.lastY) + this.halfWidth;
            this.segmentRect.union(left, top, right, bottom);
            left = ((int) this.midX) - this.halfWidth;
            top = ((int) this.midY) - this.halfWidth;
            right = ((int) this.midX) + this.halfWidth;
            bottom = ((int) this.midY) + this.halfWidth;
            this.segmentRect.union(left, top, right, bottom);

            this.lastX = x;
            this.lastY = y;
            this.midpointDrawn = true;
        }
        this.dirtyRegion.union((int) x, (int) y);
        return this.segmentRect;
    }

    /**
     * Closes the curve from the last accepted point to the up point. A tap has no segment drawn
     * and an up point equal to the last point; for a tap the control point is shifted 2 px up and
     * left, giving the curve some extent so it leaves a mark.
     */
    protected void endStroke(final float x, final float y, final float pressure) {
        if (this.midpointDrawn == false
                && Float.compare(x, this.lastX) == 0
                && Float.compare(y, this.lastY) == 0) {
            this.strokePath.quadTo(this.lastX - 2, this.lastY - 2, x, y);
        } else {
            this.strokePath.quadTo(this.lastX, this.lastY, x, y);
        }
        // The finished stroke is baked into the bitmap, and in QUICK mode one erase pass follows
        // at once. Without a bitmap, resetting the path drops the stroke.
        if (this.bitmapCanvas != null) {
            this.bitmapCanvas.drawPath(this.strokePath, this.strokePaint);
            if (this.mode == RecognizeMode.QUICK) {
                this.bitmapCanvas.drawPaint(this.clearPaint);
            }
        }
        // Resetting also clears TracePath's started flag, so quadTo calls before the next moveTo
        // are ignored.
        this.strokePath.reset();
        this.dirtyRegion.union((int) x, (int) y);
    }

    @Override
    public boolean addTracePoints(MotionEvent event) {
        // Created lazily here because bounds may arrive after construction; with zero bounds no
        // bitmap exists and strokes are not kept after UP.
        this.ensureBuffer();
        final float x = event.getX();
        final float y = event.getY();
        float pressure = event.getSize();
        // Touch size is clamped to [0.05, 0.25]; for example 0.4 becomes 0.25 and 0.01 becomes
        // 0.05.
        if (pressure < 0.05f) {
            pressure = 0.05f;
        } else if (pressure > 0.25f) {
            pressure = 0.25f;
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke stops any fade in progress, so the stroke neither fades nor is
                // reset part way through.
                this.fadeCount = 0;
                this.fadeHandler.removeMessages(2);
                this.fadeHandler.removeMessages(1);
                this.invalidateListener.onInvalidate(beginStroke(x, y, pressure));
                break;

            case MotionEvent.ACTION_MOVE:
                final int historySize = event.getHistorySize();
                this.moveRect.setEmpty();
                // Batched historical points are fed in one by one only on API level 8 and lower;
                // later levels use just the event's current point.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {// 2.2
                    if (historySize > 0) {
                        for (int i = 0; i < historySize; i++) {
                            final float hx = event.getHistoricalX(i);
                            final float hy = event.getHistoricalY(i);
                            final float hp = event.getHistoricalSize(i);
                            if (this.moveRect.isEmpty()) {
                                this.moveRect.set(continueStroke(hx, hy, hp));
                            } else {
                                this.moveRect.union(continueStroke(hx, hy, hp));
                            }
                        }
                    }
                }
                if (this.moveRect.isEmpty()) {
                    this.moveRect.set(continueStroke(x, y, pressure));
                } else {
                    this.moveRect.union(continueStroke(x, y, pressure));
                }
                this.invalidateListener.onInvalidate(this.moveRect);
                break;

            case MotionEvent.ACTION_UP:
                endStroke(x, y, pressure);
                // invalidRect here is the area computed by the last draw call.
                invalidateListener.onInvalidate(invalidRect);
                // QUICK and SLOW start a fade cycle immediately; NONE starts none.
                if (this.mode == RecognizeMode.QUICK || this.mode == RecognizeMode.SLOW) {
                    this.fadeHandler.sendEmptyMessage(2);
                }
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Pads the dirty region by halfWidth and clamps it to the bitmap. Example: dirty region
        // (3, 10, 50, 60), halfWidth 5 and bitmap 40 x 100 give (0, 5, 40, 65).
        this.invalidRect.left = Math.max(0, this.dirtyRegion.left - this.halfWidth);
        this.invalidRect.top = Math.max(0, this.dirtyRegion.top - this.halfWidth);
        this.invalidRect.right = Math.min(this.bitmapWidth, this.dirtyRegion.right + this.halfWidth);
        this.invalidRect.bottom = Math.min(this.bitmapHeight, this.dirtyRegion.bottom + this.halfWidth);
        if (this.buffer != null) {
            // Copies only the padded region, at the same position; the live path is drawn over it
            // afterwards.
            canvas.drawBitmap(this.buffer, invalidRect, invalidRect, this.bitmapPaint);
        }
        canvas.drawPath(this.strokePath, this.strokePaint);
    }

    /**
     * 分配笔迹缓冲
     */
    private void ensureBuffer() {
        // Runs on every trace point but allocates only when no bitmap exists; ARGB_4444 keeps an
        // alpha channel so erase passes can fade it.
        if (this.buffer == null && this.bitmapWidth > 0 && this.bitmapHeight > 0) {
            if(Logging.isDebugLogging()){
                Logging.d("HcrTraceDrawing", "mBitmapWidth = " + this.bitmapWidth + ", mBitmapHeight = " + this.bitmapHeight);
            }
            this.buffer = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_4444);
            this.bitmapCanvas = new Canvas(this.buffer);
        }
    }

    /**
     * 释放笔迹缓冲
     */
    private void freeBufferIfResized(final int width, final int height) {
        if (this.buffer == null)
            return;
        // Keeps the bitmap when the size is unchanged; destroy passes -1, -1 so any existing
        // bitmap is freed.
        if ((this.buffer.getWidth() != width || this.buffer.getHeight() != height)) {
            if(Logging.isDebugLogging()){
                Logging.d("HcrTraceDrawing", "freeBitmapBuffer");
            }
            this.buffer.recycle();
            this.buffer = null;
            this.bitmapCanvas = null;
            // Zeroed sizes keep ensureBuffer from reallocating until setBound stores new ones.
            this.bitmapWidth = 0;
            this.bitmapHeight = 0;
        }
    }

    /**
     * Runs one fade pass over the whole bitmap, then invalidates the region from the last draw;
     * does nothing before the bitmap exists.
     */
    public void fadeStep() {
        // 渐隐
        if (this.bitmapCanvas != null) {
            this.bitmapCanvas.drawPaint(this.clearPaint);
            this.invalidateListener.onInvalidate(this.invalidRect);
        }
    }

    public boolean init(Context context_ignored) {
        this.clearPaint = new Paint();
        this.clearPaint.setDither(true);
        // With DST_OUT, each drawPaint pass keeps destination alpha times (1 - 48/255), about 81
        // percent, so five passes leave about 35 percent.
        this.clearPaint.setARGB(48, 1, 1, 1);
        // If creating the transfer mode throws, the error is ignored and the paint is kept without
        // one.
        try {
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } catch (Throwable ignored) {
        }

        // TracePath ignores quadTo until moveTo has been called, so curves never start from the
        // origin.
        this.strokePath = new TracePath(this);

        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);

        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setColor(0xff0000ff);
        // strokeWidth is still 0 here, which Android draws as a one-pixel hairline until
        // setBrushParam sets a width.
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        return true;
    }

    @Override
    public void close() {
        this.clearPoints();
    }

    @Override
    public void clearPoints() {
        // Both fade messages are stopped before wiping, so a pending pass cannot draw or reset
        // after the clear. The bitmap is erased to transparent, and the listener is then called
        // with no rectangle.
        this.fadeHandler.removeMessages(2);
        this.fadeHandler.removeMessages(1);
        this.fadeCount = 0;
        if (this.buffer != null) {
            this.buffer.eraseColor(0);
        }
        this.strokePath.reset();
        this.points.clear();
        this.dirtyRegion.setEmpty();
        if (this.dirtyRectTmp != null) {
            this.dirtyRectTmp.setEmpty();
        }
        this.invalidateListener.onInvalidate();
    }

    @Override
    public void destroy() {
        this.close();
        // Runs after close, so the already wiped bitmap is then released.
        freeBufferIfResized(-1, -1);
    }

    @Override
    public void setBound(int width, int height) {
        // A changed size frees the old bitmap, and the next trace point creates one at the new
        // size.
        freeBufferIfResized(width, height);
        this.bitmapWidth = width;
        this.bitmapHeight = height;
    }

    @Override
    public void setRecognizeManner(int recgManner, boolean engineHide) {
        // A hidden engine, or any manner other than 4096, selects SLOW; only 4096 with the engine
        // shown selects NONE.
        if (engineHide || recgManner != 4096) {
            this.mode = RecognizeMode.SLOW;
        } else {
            this.mode = RecognizeMode.NONE;
        }
        // Fade passes are spaced twice as far apart while the engine is hidden.
        if (engineHide) {
            this.fadeDelay = 400;
        } else {
            this.fadeDelay = 200;
        }
    }

    @Override
    public void setOnInvalidateListener(OnInvalidateListener listener) {
        this.invalidateListener = listener;
    }

    @Override
    public void setBrushParam(int brushSize, int brushColor) {
        applyStrokeWidth(brushSize);
        this.strokePaint.setColor(brushColor);
    }

    /**
     * halfWidth is half the width plus one pixel, using integer division: width 8 gives 5 and
     * width 7 gives 4.
     */
    private void applyStrokeWidth(int width) {
        this.strokeWidth = width;
        this.strokePaint.setStrokeWidth(width);
        this.halfWidth = (width / 2) + 1;
    }

    @Override
    public void setCallback(ICallback callback) {
    }

    @Override
    public Bundle onCall(String method, Bundle args) {
        return null;
    }

    /**
     * Fade timer: message 2 runs a pass and message 1 ends the cycle.
     */
    Handler fadeHandler = new TraceFadeHandler(this);

    public ArrayList<Object> points = new ArrayList<Object>();
}
