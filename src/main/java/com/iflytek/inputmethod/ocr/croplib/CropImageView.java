package com.iflytek.inputmethod.ocr.croplib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a crop frame on top. Dragging inside the frame moves it,
 * dragging near an edge or corner resizes it; getCroppedImage returns the part of the bitmap under
 * the frame.
 */
public class CropImageView extends ImageView {

    private static final float MIN_SIZE_DP = 48.0f;
    private static final float TOUCH_SLOP_DP = 24.0f;

    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final float minSize;
    private final float touchSlop;
    private boolean fixedAspectRatio;
    private float aspectRatio = 1.0f;

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT = 2;
    private static final int TOP = 4;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 16;
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.minSize = MIN_SIZE_DP * density;
        this.touchSlop = TOUCH_SLOP_DP * density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setStrokeWidth(2.0f * density);
        this.maskPaint.setColor(0x99000000);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * true keeps the frame at the width/height ratio it had when set.
     */
    public void setFixedAspectRatio(boolean fixed) {
        this.fixedAspectRatio = fixed;
        if (fixed && this.cropRect.height() > 0) {
            this.aspectRatio = this.cropRect.width() / this.cropRect.height();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.cropRect.setEmpty();
        requestLayout();
        invalidate();
    }

    /**
     * The part of the bitmap under the frame, or null without a bitmap.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null) {
            return null;
        }
        updateImageRect();
        if (this.cropRect.isEmpty() || this.imageRect.isEmpty()) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / this.imageRect.width();
        int left = clamp(Math.round((this.cropRect.left - this.imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((this.cropRect.top - this.imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(this.cropRect.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(this.cropRect.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Where the fitted bitmap lies inside the view.
     */
    private void updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            this.imageRect.setEmpty();
            return;
        }
        this.imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        matrix.mapRect(this.imageRect);
        this.imageRect.offset(getPaddingLeft(), getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateImageRect();
        if (this.imageRect.isEmpty()) {
            return;
        }
        if (this.cropRect.isEmpty()) {
            this.cropRect.set(this.imageRect);
            this.cropRect.inset(this.imageRect.width() / 8, this.imageRect.height() / 8);
            if (this.fixedAspectRatio && this.cropRect.height() > 0) {
                this.aspectRatio = this.cropRect.width() / this.cropRect.height();
            }
        }
        canvas.drawRect(this.imageRect.left, this.imageRect.top, this.imageRect.right, this.cropRect.top, this.maskPaint);
        canvas.drawRect(this.imageRect.left, this.cropRect.bottom, this.imageRect.right, this.imageRect.bottom, this.maskPaint);
        canvas.drawRect(this.imageRect.left, this.cropRect.top, this.cropRect.left, this.cropRect.bottom, this.maskPaint);
        canvas.drawRect(this.cropRect.right, this.cropRect.top, this.imageRect.right, this.cropRect.bottom, this.maskPaint);
        canvas.drawRect(this.cropRect, this.framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragMode = hitTest(x, y);
                this.lastX = x;
                this.lastY = y;
                return this.dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (this.dragMode != NONE) {
                    drag(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        int mode = NONE;
        boolean inY = y > this.cropRect.top - this.touchSlop && y < this.cropRect.bottom + this.touchSlop;
        boolean inX = x > this.cropRect.left - this.touchSlop && x < this.cropRect.right + this.touchSlop;
        if (inY && Math.abs(x - this.cropRect.left) < this.touchSlop) {
            mode |= LEFT;
        } else if (inY && Math.abs(x - this.cropRect.right) < this.touchSlop) {
            mode |= RIGHT;
        }
        if (inX && Math.abs(y - this.cropRect.top) < this.touchSlop) {
            mode |= TOP;
        } else if (inX && Math.abs(y - this.cropRect.bottom) < this.touchSlop) {
            mode |= BOTTOM;
        }
        if (mode == NONE && this.cropRect.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        if (this.dragMode == MOVE) {
            dx = Math.max(this.imageRect.left - this.cropRect.left, Math.min(this.imageRect.right - this.cropRect.right, dx));
            dy = Math.max(this.imageRect.top - this.cropRect.top, Math.min(this.imageRect.bottom - this.cropRect.bottom, dy));
            this.cropRect.offset(dx, dy);
            return;
        }
        if ((this.dragMode & LEFT) != 0) {
            this.cropRect.left = Math.max(this.imageRect.left, Math.min(this.cropRect.right - this.minSize, this.cropRect.left + dx));
        }
        if ((this.dragMode & RIGHT) != 0) {
            this.cropRect.right = Math.min(this.imageRect.right, Math.max(this.cropRect.left + this.minSize, this.cropRect.right + dx));
        }
        if ((this.dragMode & TOP) != 0) {
            this.cropRect.top = Math.max(this.imageRect.top, Math.min(this.cropRect.bottom - this.minSize, this.cropRect.top + dy));
        }
        if ((this.dragMode & BOTTOM) != 0) {
            this.cropRect.bottom = Math.min(this.imageRect.bottom, Math.max(this.cropRect.top + this.minSize, this.cropRect.bottom + dy));
        }
        if (this.fixedAspectRatio && this.aspectRatio > 0) {
            boolean vertical = (this.dragMode & (LEFT | RIGHT)) == 0;
            float width = vertical ? this.cropRect.height() * this.aspectRatio : this.cropRect.width();
            float roomX = (this.dragMode & LEFT) != 0 ? this.cropRect.right - this.imageRect.left : this.imageRect.right - this.cropRect.left;
            float roomY = (this.dragMode & TOP) != 0 ? this.cropRect.bottom - this.imageRect.top : this.imageRect.bottom - this.cropRect.top;
            width = Math.min(width, Math.min(roomX, roomY * this.aspectRatio));
            float height = width / this.aspectRatio;
            if ((this.dragMode & LEFT) != 0) {
                this.cropRect.left = this.cropRect.right - width;
            } else {
                this.cropRect.right = this.cropRect.left + width;
            }
            if ((this.dragMode & TOP) != 0) {
                this.cropRect.top = this.cropRect.bottom - height;
            } else {
                this.cropRect.bottom = this.cropRect.top + height;
            }
        }
    }
}
