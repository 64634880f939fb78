package com.iflytek.mmp.core.webcore.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

/**
 * 翻页控件：把旧页面的截图翻出屏幕
 *
 * The snapshot slides off to the left (direction true) or the right over the duration, revealing
 * the new page underneath.
 */
public class PageWidget extends View {

    private int screenWidth;
    private int screenHeight;
    private Bitmap fromBitmap;
    private Bitmap toBitmap;
    private boolean direction;
    private int duration;
    private long startTime;
    private boolean running;

    public PageWidget(Context context) {
        super(context);
    }

    public void setScreen(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /**
     * toBitmap may be null: the new page then shows through.
     */
    public void startAnimationForOnce(boolean direction, Bitmap fromBitmap, Bitmap toBitmap, int duration) {
        this.direction = direction;
        this.fromBitmap = fromBitmap;
        this.toBitmap = toBitmap;
        // Forced to at least 1 ms so onDraw never divides by zero.
        this.duration = Math.max(1, duration);
        this.startTime = SystemClock.uptimeMillis();
        this.running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until an animation starts with a snapshot.
        if (!this.running || this.fromBitmap == null) {
            return;
        }
        // For example, 150 ms into 300 ms gives 0.5; the value is capped at 1.
        float fraction = Math.min(1.0f, (SystemClock.uptimeMillis() - this.startTime) / (float) this.duration);
        // A width given through setScreen wins; otherwise the view's own width is used.
        int width = this.screenWidth > 0 ? this.screenWidth : getWidth();
        if (this.toBitmap != null) {
            canvas.drawBitmap(this.toBitmap, 0, 0, null);
        }
        float offset = width * fraction;
        // direction true moves left: at width 1080 and fraction 0.5 the snapshot is drawn at x =
        // -540.
        canvas.drawBitmap(this.fromBitmap, this.direction ? -offset : offset, 0, null);
        // Redraws every frame until done. After that the bitmaps are released so they can be
        // collected.
        if (fraction < 1.0f) {
            postInvalidateOnAnimation();
        } else {
            this.running = false;
            this.fromBitmap = null;
            this.toBitmap = null;
        }
    }
}
