/*
 * Lets the user place and size a crop box over a bitmap by touch and cuts the chosen region out. A
 * down inside the box selects it for dragging, a down exactly on its top edge starts resizing, and
 * every other down also cuts the last saved box from sourceBitmap into croppedBitmap. Move events
 * either drag the box's top-left corner to the finger or grow and shrink the box. onDraw outlines
 * the box in red, dims the rest of a fixed 480 by 800 area, and records the sizes and bounds that
 * later touches read.
 */
package com.iflytek.inputmethod.setting.skin.userdefine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class MyCropImgView extends View {
    /**
     * Bottom-right corner written during a resize; this array, downPoint and movePoint must be
     * two-element arrays before the first touch.
     */
    int[] cropCorner;
    /**
     * cropWidth and cropHeight are set by the resize draw; a positive cropHeight makes a drag keep
     * that size instead of 80 by 80.
     */
    int cropHeight;
    boolean cropMoved;
    boolean cropSelected;
    int cropWidth;
    Bitmap croppedBitmap;
    int[] downPoint;
    int[] movePoint;
    boolean pendingRedraw;
    int resizeOffset;
    boolean resizeExpanding;
    boolean resizing;
    /**
     * Box bounds saved by the drag draw; a zero left, right or top counts as no saved box.
     */
    int savedBottom;
    int savedLeft;
    int savedRight;
    int savedTop;
    Bitmap sourceBitmap;
    private int cropBottom;
    private int cropLeft;
    private int cropRight;
    private int cropTop;

    public MyCropImgView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Actions other than down and move are consumed without changes.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downPoint[0] = (int) motionEvent.getX();
                this.downPoint[1] = (int) motionEvent.getY();
                // The comparisons are strict, so a point on the border is not inside and a down on
                // the top edge cannot also select the box.
                if (this.downPoint[0] < this.cropRight && this.downPoint[0] > this.cropLeft && this.downPoint[1] < this.cropBottom && this.downPoint[1] > this.cropTop) {
                    this.resizeExpanding = false;
                    this.cropSelected = true;
                    this.resizing = false;
                } else {
                    this.cropSelected = false;
                    this.resizing = false;
                }
                // The edge test needs y to equal cropTop to the exact pixel.
                if (this.downPoint[0] < this.cropRight && this.downPoint[0] > this.cropLeft && this.downPoint[1] == this.cropTop) {
                    this.resizing = true;
                    break;
                } else if (!(this.savedLeft == 0 || this.savedRight == 0)) {
                    if (this.savedTop != 0) {
                        // Clipping example: a saved box of -10, 20, 300, 900 on a 480 by 800
                        // bitmap becomes 0, 20, 300, 800, a cut 300 wide and 780 tall.
                        int left = Math.max(this.savedLeft, 0);
                        int top = Math.max(this.savedTop, 0);
                        int right = Math.min(this.savedRight, this.sourceBitmap.getWidth());
                        int bottom = Math.min(this.savedBottom, this.sourceBitmap.getHeight());
                        // A region left empty by clipping leaves croppedBitmap unchanged.
                        if (right <= left || bottom <= top) {
                            break;
                        }
                        if (this.croppedBitmap == null) {
                            // Cuts the last drawn box out of sourceBitmap; the box is first clipped
                            // to the bitmap bounds.
                            this.croppedBitmap = Bitmap.createBitmap(this.sourceBitmap, left, top, right - left, bottom - top, null, true);
                            break;
                        }
                        // An existing crop is replaced by a fresh cut, not reused.
                        this.croppedBitmap = null;
                        this.croppedBitmap = Bitmap.createBitmap(this.sourceBitmap, left, top, right - left, bottom - top, null, true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return true;
        }
        // Down events also reach this point, but movePoint then equals downPoint, so the drag test
        // does nothing. downPoint is not updated on moves, so every later test compares against
        // the original down.
        this.movePoint[0] = (int) motionEvent.getX();
        this.movePoint[1] = (int) motionEvent.getY();
        if (this.cropSelected && (this.downPoint[0] != this.movePoint[0] || this.downPoint[1] != this.movePoint[1])) {
            this.cropMoved = true;
            // The box's top-left corner snaps to the finger rather than keeping the offset at
            // which it was grabbed.
            this.cropLeft = this.movePoint[0];
            this.cropTop = this.movePoint[1];
            if (this.cropHeight > 0) {
                this.cropRight = this.cropLeft + this.cropWidth;
                this.cropBottom = this.cropHeight + this.cropTop;
            } else {
                this.cropRight = this.cropLeft + 80;
                this.cropBottom = this.cropTop + 80;
            }
            invalidate();
        }
        if (this.resizing) {
            // Direction is judged against the down point: right of it or above it grows the box,
            // anything else shrinks it. Each event changes the offset by 5, so two growing moves
            // from an offset of 0 give a 90 by 90 box.
            if (this.movePoint[0] > this.downPoint[0] || this.movePoint[1] < this.downPoint[1]) {
                this.resizeExpanding = true;
                this.resizeOffset += 5;
                this.cropRight = (this.cropLeft + 80) + this.resizeOffset;
                this.cropBottom = (this.cropTop + 80) + this.resizeOffset;
                this.cropCorner[0] = this.cropRight;
                this.cropCorner[1] = this.cropBottom;
                invalidate();
            } else {
                this.resizeOffset -= 5;
                this.cropRight = (this.cropLeft + 80) + this.resizeOffset;
                this.cropBottom = (this.cropTop + 80) + this.resizeOffset;
                this.cropCorner[0] = this.cropRight;
                this.cropCorner[1] = this.cropBottom;
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Branch order is resize, then a moved selection, then a pending redraw; at most one
        // branch draws per frame, and with none set nothing is drawn.
        if (this.resizing) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeMiter(6.0f);
            paint.setStrokeWidth(3.0f);
            // -65536 is opaque red; the dimming paint is black at alpha 100.
            paint.setColor(-65536);
            canvas.drawRect((float) this.cropLeft, (float) this.cropTop, (float) this.cropRight, (float) this.cropBottom, paint);
            // Records the resized size so the next drag keeps it.
            this.cropHeight = this.cropBottom - this.cropTop;
            this.cropWidth = this.cropRight - this.cropLeft;
            Paint paint2 = new Paint();
            paint2.setColor(-16777216);
            paint2.setAlpha(100);
            // Four translucent rectangles cover the areas above, below, left of and right of the
            // box, inside fixed 480 by 800 bounds.
            canvas.drawRect(0.0f, 0.0f, 480.0f, (float) this.cropTop, paint2);
            canvas.drawRect(0.0f, (float) this.cropBottom, 480.0f, 800.0f, paint2);
            canvas.drawRect(0.0f, (float) this.cropTop, (float) this.cropLeft, (float) this.cropBottom, paint2);
            canvas.drawRect((float) this.cropRight, (float) this.cropTop, 480.0f, (float) this.cropBottom, paint2);
        } else if (this.cropSelected && this.cropMoved) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeMiter(6.0f);
            paint.setStrokeWidth(3.0f);
            paint.setColor(-65536);
            canvas.drawRect((float) this.cropLeft, (float) this.cropTop, (float) this.cropRight, (float) this.cropBottom, paint);
            // Only this branch saves bounds, so a down crops the box as it stood at its last drag
            // redraw.
            this.savedLeft = this.cropLeft;
            this.savedTop = this.cropTop;
            this.savedRight = this.cropRight;
            this.savedBottom = this.cropBottom;
            Paint paint2 = new Paint();
            paint2.setColor(-16777216);
            paint2.setAlpha(100);
            canvas.drawRect(0.0f, 0.0f, 480.0f, (float) this.cropTop, paint2);
            canvas.drawRect(0.0f, (float) this.cropBottom, 480.0f, 800.0f, paint2);
            canvas.drawRect(0.0f, (float) this.cropTop, (float) this.cropLeft, (float) this.cropBottom, paint2);
            canvas.drawRect((float) this.cropRight, (float) this.cropTop, 480.0f, (float) this.cropBottom, paint2);
        } else if (this.pendingRedraw) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeMiter(6.0f);
            paint.setStrokeWidth(3.0f);
            paint.setColor(-65536);
            canvas.drawRect((float) this.cropLeft, (float) this.cropTop, (float) this.cropRight, (float) this.cropBottom, paint);
            Paint paint2 = new Paint();
            paint2.setColor(-16777216);
            paint2.setAlpha(100);
            canvas.drawRect(0.0f, 0.0f, 480.0f, (float) this.cropTop, paint2);
            canvas.drawRect(0.0f, (float) this.cropBottom, 480.0f, 800.0f, paint2);
            canvas.drawRect(0.0f, (float) this.cropTop, (float) this.cropLeft, (float) this.cropBottom, paint2);
            canvas.drawRect((float) this.cropRight, (float) this.cropTop, 480.0f, (float) this.cropBottom, paint2);
            // Cleared so that this overlay is drawn once per request.
            this.pendingRedraw = false;
            super.onDraw(canvas);
        }
    }
}
