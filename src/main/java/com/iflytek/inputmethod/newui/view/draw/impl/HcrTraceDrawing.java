/*
 * Records one handwriting stroke at a time as a smoothed quadratic path and draws it over an
 * offscreen bitmap that holds the finished strokes. addTracePoints is the entry point: it
 * allocates the bitmap lazily once setBound has given a size, routes down, move and up events to
 * trackStart, trackMove and trackUp, and reports the area to repaint through the invalidate
 * listener. The track methods share lastX/lastY, midX/midY and hasQuad within a stroke and keep
 * growing touchBounds, which draw() pads and clips so only that region of the bitmap is copied. On
 * up the path is baked into the bitmap and reset, and fading works by painting a translucent
 * DST_OUT paint over the bitmap. setOnInvalidateListener must be called before any event or
 * clearPoints, because the listener is used without a null check.
 */
package com.iflytek.inputmethod.newui.view.draw.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;

import com.iflytek.inputmethod.newui.view.draw.interfaces.IHandWritingPainter;
import com.iflytek.inputmethod.newui.view.draw.interfaces.OnInvalidateListener;
import com.iflytek.inputmethod.plugin.entity.data.PluginResource;
import com.iflytek.inputmethod.plugin.interfaces.PluginSetup;
import com.iflytek.util.DebugLog;
import com.iflytek.common.util.system.PhoneInfoUtils;

import java.util.ArrayList;

public class HcrTraceDrawing implements IHandWritingPainter {
    protected static final String logTag = HcrTraceDrawing.class.getSimpleName();
    protected Bitmap bitmap;
    protected Canvas bitmapCanvas;
    /**
     * bitmapWidth and bitmapHeight come from setBound; the bitmap is created only when both are
     * positive, and they drop back to 0 when releaseBitmap frees a bitmap.
     */
    protected int bitmapWidth;
    protected int bitmapHeight;
    protected Paint bitmapPaint;
    protected FadeType fadeType;
    protected Paint fadePaint;
    protected Paint strokePaint;
    protected int strokeWidth;
    /**
     * Stays 0 until setBrushParam is called, so the dirty squares have no size before then;
     * afterwards it is brushSize / 2 + 1.
     */
    protected int halfStrokeWidth;
    /**
     * This one instance is reused and returned by trackStart and trackMove, so callers copy it
     * (moveRect.set or union) before the next call overwrites it.
     */
    protected Rect dirtyRect = new Rect();
    /**
     * Covers every touch point since the last clearPoints; when it is empty, no stroke has
     * started, and trackMove uses that to begin a path even without a down event.
     */
    protected Rect touchBounds = new Rect();
    /**
     * Filled in by draw(); ACTION_UP and fadeStroke invalidate whatever region the last draw
     * computed.
     */
    protected Rect drawRect = new Rect();
    protected Rect moveRect = new Rect();
    private Rect tempRect;
    protected Path path;  // 连续笔迹
    /**
     * lastX/lastY is the last accepted point, used as the control point; midX/midY is where the
     * path currently ends.
     */
    protected float lastX;
    protected float lastY;
    protected float midX;
    protected float midY;
    protected boolean hasQuad;
    protected int pointCount;
    int fadeDuration = 200;
    protected OnInvalidateListener invalidateListener;

    public HcrTraceDrawing() {
        init(null, null);
    }

    /**
     * Starts a stroke and returns a square of side 2 * halfStrokeWidth around the touch, e.g.
     * (100,50) with half 5 gives (95,45,105,55).
     */
    protected Rect trackStart(float eventX, float eventY, float eventSize) {
        lastX = eventX;
        lastY = eventY;
        hasQuad = false;
        path.moveTo(eventX, eventY);
        int x = (int) eventX;
        int y = (int) eventY;
        int delta = halfStrokeWidth;
        int left = x - delta;
        int top = y - delta;
        int right = x + delta;
        int bottom = y + delta;
        dirtyRect.set(left, top, right, bottom);
        if (touchBounds.isEmpty()) {
            touchBounds.set(left, top, right, bottom);
        } else {
            // Once bounds exist, only the bare point is added; draw() supplies the stroke-width
            // padding later.
            touchBounds.union(x, y);
        }
        // Setting the midpoint to the start point makes the first accepted move curve begin
        // exactly at the touch-down position.
        midX = eventX;
        midY = eventY;
        return dirtyRect;
    }

    /**
     * Smooths the stroke: each accepted point becomes the control point of the next quad, and the
     * path ends at the midpoint between the previous and the new point. From last (0,0) to (10,0),
     * the quad runs to (5,0), and (10,0) becomes the next control point.
     */
    protected Rect trackMove(float eventX, float eventY, float eventSize) {
        // Cleared first, so a point rejected as jitter returns an empty rect.
        dirtyRect.setEmpty();
        // Handles a move with no preceding down, or one after clearPoints mid-stroke, by starting
        // the path at this point.
        if (touchBounds.isEmpty()) {
            lastX = eventX;
            lastY = eventY;
            path.moveTo(eventX, eventY);
            int x = (int) eventX;
            int y = (int) eventY;
            int delta = halfStrokeWidth;
            touchBounds.set(x - delta, y - delta, x + delta, y + delta);
        }
        float dx = Math.abs(eventX - lastX);
        float dy = Math.abs(eventY - lastY);
        // A move of 3 px on both axes is ignored, and lastX/lastY do not change, so small moves
        // add up until one axis reaches 4.
        if (dx >= 4 || dy >= 4) { // 当超过可认为触屏线条抖动的范围时再绘制
            int x = (int) midX;
            int y = (int) midY;
            int delta = halfStrokeWidth;
            int left = x - delta;
            int top = y - delta;
            int right = x + delta;
            int bottom = y + delta;
            dirtyRect.set(left, top, right, bottom);
            midX = (lastX + eventX) / 2;
            midY = (lastY + eventY) / 2;

            path.quadTo(lastX, lastY, midX, midY);

            x = (int) lastX;
            y = (int) lastY;
            delta = halfStrokeWidth;
            left = x - delta;
            top = y - delta;
            right = x + delta;
            bottom = y + delta;
            // A quadratic curve lies inside the hull of its three points, so the padded squares at
            // the old end, the control point and the new end together cover the new segment.
            dirtyRect.union(left, top, right, bottom);

            x = (int) midX;
            y = (int) midY;
            delta = halfStrokeWidth;
            left = x - delta;
            top = y - delta;
            right = x + delta;
            bottom = y + delta;
            dirtyRect.union(left, top, right, bottom);

            lastX = eventX;
            lastY = eventY;
            hasQuad = true;
        }
        // Bounds grow even for points rejected as jitter.
        touchBounds.union((int) eventX, (int) eventY);
        return dirtyRect;
    }

    /**
     * Ends the stroke with a quad from the current end, through the last accepted point, to the
     * lift position, then bakes it into the bitmap.
     */
    protected void trackUp(float eventX, float eventY, float eventSize) {
        if (hasQuad || eventX != lastX || eventY != lastY) { // 当一次触屏没有超过可认为触屏线条抖动的范围，则添加到一个笔画中
            path.quadTo(lastX, lastY, eventX, eventY);
        } else {
            // When the finger never moved, the control point is shifted 2 px up and left so the
            // closing segment still has some extent.
            path.quadTo(lastX - 2, lastY - 2, eventX, eventY);
        }
        // Without a bitmap, the stroke is not kept, because the path is reset just below.
        if (bitmapCanvas != null) {
            bitmapCanvas.drawPath(path, strokePaint);
            if (fadeType == FadeType.QUICK) {
                // QUICK applies one fade pass right after the stroke is baked.
                bitmapCanvas.drawPaint(fadePaint);
            }
        }
        path.reset();
        touchBounds.union((int) eventX, (int) eventY);
    }

    @Override
    public boolean addTracePoints(MotionEvent event) {
        float eventX;
        float eventY;
        float width;
        float eventSize;
        int history;
        // Allocates here rather than in setBound, so the size can change freely; after
        // releaseBitmap zeroes the size, nothing is allocated until setBound is called again.
        if (bitmap == null && bitmapWidth > 0 && bitmapHeight > 0) {
            if (DebugLog.isDebugLogging()) {
                DebugLog.d(logTag, "mBitmapWidth = " + bitmapWidth + ", mBitmapHeight = " + bitmapHeight);
            }
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
            bitmapCanvas = new Canvas(bitmap);
        }
        eventX = event.getX();
        eventY = event.getY();
        width = event.getSize();
        // Clamps the touch size to 0.05..0.25, e.g. 0.4 becomes 0.25 and 0.01 becomes 0.05.
        if (!(width < 0.05f)) {
            if (width > 0.25f) {
                eventSize = 0.25f;
            } else {
                eventSize = width;
            }
        } else {
            eventSize = 0.05f;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointCount = 0;
                // Pending handler messages 2 and 1 are dropped when a new stroke begins.
                handler.removeMessages(2);
                handler.removeMessages(1);
                invalidateListener.onInvalidate(trackStart(eventX, eventY, eventSize));
                break;
            case MotionEvent.ACTION_UP:
                trackUp(eventX, eventY, eventSize);
                // drawRect is the region from the previous draw() call, not one computed for this
                // event.
                invalidateListener.onInvalidate(drawRect);
                if (fadeType == FadeType.QUICK || fadeType == FadeType.SLOW) {
                    // Message 2 is posted only for QUICK and SLOW, so NONE leaves the baked
                    // strokes untouched.
                    handler.sendEmptyMessage(2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveRect.setEmpty();
                // On SDK level 8 or lower, the batched historical samples are replayed in order
                // before the current one, so every sample feeds the smoothing; isM9 turns this
                // off.
                if (Integer.parseInt(Build.VERSION.SDK) <= 8) {
                    history = event.getHistorySize();
                    if (PhoneInfoUtils.isM9(null)) {
                        history = 0;
                    }
                    if (history > 0) {
                        for (int i = 0; i < history; i++) {
                            float moveX = event.getHistoricalX(i);
                            float moveY = event.getHistoricalY(i);
                            float moveSize = event.getHistoricalSize(i);
                            if (moveRect.isEmpty()) {
                                moveRect.set(trackMove(moveX, moveY, moveSize));
                            } else {
                                moveRect.union(trackMove(moveX, moveY, moveSize));
                            }
                        }
                    }
                }
                if (moveRect.isEmpty()) {
                    moveRect.set(trackMove(eventX, eventY, eventSize));
                } else {
                    moveRect.union(trackMove(eventX, eventY, eventSize));
                }
                // The listener is called even when every point was jitter and moveRect is empty.
                invalidateListener.onInvalidate(moveRect);
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Pads touchBounds by half the stroke width and clamps it to the bitmap, e.g. a left edge
        // of 3 with half 5 becomes 0. The same rect is used as both source and destination.
        drawRect.left = Math.max(0, touchBounds.left - halfStrokeWidth);
        drawRect.top = Math.max(0, touchBounds.top - halfStrokeWidth);
        drawRect.right = Math.min(bitmapWidth, touchBounds.right + halfStrokeWidth);
        drawRect.bottom = Math.min(bitmapHeight, touchBounds.bottom + halfStrokeWidth);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, drawRect, drawRect, bitmapPaint);
        }
        // The live, unfinished path is drawn over the baked bitmap.
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public int getType() {
        return 17;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Frees the bitmap only when its size differs from w by h; destroy passes -1,-1, which no
     * bitmap can match, so there it is always freed.
     */
    private void releaseBitmap(final int w, final int h) {
        if (bitmap != null) {
            if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
                if (DebugLog.isDebugLogging()) {
                    DebugLog.d(logTag, "freeBitmapBuffer");
                }
                bitmap.recycle();
                bitmap = null;
                bitmapCanvas = null;
                bitmapWidth = 0;
                bitmapHeight = 0;
            }
        }
    }

    /**
     * One fade step. The DST_OUT paint with alpha 0x30 (about 0.19) multiplies each pixel's alpha
     * by about 0.81, so repeated calls bring the strokes close to transparent.
     */
    public void fadeStroke() {
        if (bitmapCanvas != null) {
            bitmapCanvas.drawPaint(fadePaint);
            invalidateListener.onInvalidate(drawRect);
        }
    }

    @Override
    public boolean init(Context context, PluginResource resource) {
        // fade
        fadePaint = new Paint();
        fadePaint.setDither(true);
        fadePaint.setARGB(0x30, 0x01, 0x01, 0x01);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // brush
        path = new TracePath(this);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.BLUE);
        strokePaint.setStrokeWidth(strokeWidth);
        return true;
    }

    @Override
    public void close() {
        clearPoints();
    }

    @Override
    public PluginSetup getSetupWindow() {
        return null;
    }

    @Override
    public void recycle() {

    }

    @Override
    public void initEffect() {

    }

    @Override
    public void clearPoints() {
        handler.removeMessages(2);
        handler.removeMessages(1);

        pointCount = 0;
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        tracePoints.clear();

        touchBounds.setEmpty();
        if (tempRect != null) {
            tempRect.setEmpty();
        }
        invalidateListener.onInvalidate();
    }

    @Override
    public void destroy() {
        // close runs first, while the listener is still in use, then the bitmap is forced free.
        close();
        releaseBitmap(-1, -1);
    }

    @Override
    public void setBound(int boundWidth, int boundHeight) {
        // A bitmap of the same size keeps its strokes; for a new size, the old one is freed and a
        // new one is created on the next event.
        releaseBitmap(boundWidth, boundHeight);
        this.bitmapWidth = boundWidth;
        this.bitmapHeight = boundHeight;
    }

    @Override
    public void setRecognizeManner(int recognizeManner, boolean enable) {
        // Only the pair disabled plus manner 4096 turns fading off; every other combination uses
        // SLOW. fadeDuration is 400 when enabled and 200 otherwise.
        if (!enable && recognizeManner == 4096) {
            fadeType = FadeType.NONE;
        } else {
            fadeType = FadeType.SLOW;
        }
        if (enable) {
            fadeDuration = 400;
        } else {
            fadeDuration = 200;
        }
    }

    @Override
    public void setOnInvalidateListener(OnInvalidateListener listener) {
        this.invalidateListener = listener;
    }

    @Override
    public void setBrushParam(int brushSize, int brushColor) {
        this.strokeWidth = brushSize;
        strokePaint.setStrokeWidth(brushSize);
        // The extra 1 adds a margin to the dirty squares, e.g. brush 9 gives 5 and brush 10 gives
        // 6.
        halfStrokeWidth = (brushSize / 2) + 1;
        strokePaint.setColor(brushColor);
    }

    /// Path
    public static enum FingerType {PATH, LINE, CONE,}

    /// End

    /// Fade
    public static enum FadeType {NONE, QUICK, SLOW,}

    public void setFadeType(FadeType fadeType) {
        this.fadeType = fadeType;
    }
    /// End

    /// Mask
    public static enum MaskType {NONE, EMBOSS, BLUR_SOLID, BLUR_NORMAL, BLUR_INNER, BLUR_OUTER}

    /**
     * The filter is set on strokePaint, so it applies to both the live path and strokes baked
     * afterwards.
     */
    public void setMaskType(MaskType maskType) {
        switch (maskType) {
            case NONE:
                strokePaint.setMaskFilter(null);
                break;
            case EMBOSS:
                strokePaint.setMaskFilter(new EmbossMaskFilter(new float[]{1f, 1f, 1f}, 0.4f, 6, 3.5f));
                break;
            case BLUR_SOLID:
                strokePaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.SOLID));
                break;
            case BLUR_INNER:
                strokePaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.INNER));
                break;
            case BLUR_NORMAL:
                strokePaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL));
                break;
            case BLUR_OUTER:
                strokePaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.OUTER));
                break;
        }
    }
    /// End

    /// Shade
    public static enum ShadeType {NONE, RADIAL, SWEEP, LINEAR,}

    /**
     * 设置笔迹颜色
     *
     * @param shadeType
     */
    public void setShadeType(ShadeType shadeType) {
        // The gradients use fixed pixel coordinates, so a stroke's colour depends on where it is
        // drawn; REPEAT tiles the radial and linear patterns beyond radius 50 and the
        // (0,0)-(100,100) span.
        switch (shadeType) {
            case NONE:
                strokePaint.setShader(null);
                break;
            case RADIAL:
                RadialGradient radialGradient = new RadialGradient(50f, 200f, 50f, new int[]{0xff00ff00, 0xffff0000, 0xff0000ff, 0xffffffff}, null, Shader.TileMode.REPEAT);
                strokePaint.setShader(radialGradient);
                break;
            case SWEEP:
                SweepGradient sweepGradient = new SweepGradient(0f, 0f, new int[]{0xff00ff00, 0xffff0000, 0xff0000ff, 0xffffffff}, null);
                strokePaint.setShader(sweepGradient);
                break;
            case LINEAR:
                LinearGradient linearGradient = new LinearGradient(0f, 0f, 100f, 100f, new int[]{0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff}, null, Shader.TileMode.REPEAT);
                strokePaint.setShader(linearGradient);
                break;
        }
    }
    /// End

    /**
     * 处理淡化消息
     */
    Handler handler = new FadeHandler(this);

    /**
     * Emptied by clearPoints together with the path.
     */
    public ArrayList tracePoints = new ArrayList();

}
