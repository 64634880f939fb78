/*
 * Shows a bitmap through an ImageView matrix that the user can zoom and pan. The displayed
 * transform is baseMatrix, which scales the bitmap to cover the laid-out view and centres it,
 * followed by suppMatrix, which holds the user's zoom and pan; getImageViewMatrix combines them
 * before each setImageMatrix. setBitmap needs a measured width, so a call made before layout is
 * stored and replayed from onLayout. zoomTo applies only target factors at or below maxZoom, and
 * center then shifts the image so each axis is either centred or flush with the view edges.
 */
package com.iflytek.inputmethod.setting.skin.userdefine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public abstract class ImageViewTouchBase extends ImageView {
    private static boolean sRecycling = false;
    private float baseScale;
    protected Bitmap bitmap;
    /**
     * Set when setBitmap is called with fit false; a later non-fit bitmap recycles it, and zoomTo
     * puts it back on screen when a different bitmap is showing.
     */
    protected Bitmap originalBitmap;
    /**
     * setBitmap rejects this exact instance, when it is non-null, with IllegalArgumentException.
     */
    protected Bitmap perfectFitBitmap;
    private final boolean disposed = false;
    protected boolean fitted;
    private int viewportHeight;
    /**
     * The fit transform, rebuilt by computeBaseMatrix on every setBitmap and layout; user zoom and
     * pan never touch it.
     */
    protected Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix; its x scale is what getScale reports, so 1.0
     * means the plain fit.
     */
    protected Matrix suppMatrix = new Matrix();
    /**
     * getImageViewMatrix returns this same instance on every call, so a caller must not hold on to
     * it across calls.
     */
    private Matrix displayMatrix = new Matrix();
    private float[] matrixValues = new float[9];
    /**
     * Upper bound on getScale in zoomTo, set by setBitmap; it is 1.0 when there is no bitmap.
     */
    float maxZoom;
    protected Paint paint = new Paint();
    protected Handler handler = new Handler();
    /**
     * Holds only the latest setBitmap made before layout; an earlier pending call is overwritten.
     */
    private Runnable pendingLayoutRunnable = null;
    protected boolean userZoomed;
    /**
     * Both stay -1 until the first onLayout; maxZoom divides by both, and computeBaseMatrix fits
     * the height against viewportHeightPx.
     */
    int viewportHeightPx = -1;
    int viewportWidth = -1;

    public ImageViewTouchBase(Context context) {
        super(context);
        initialize();
    }

    public ImageViewTouchBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sizes are stored before the deferred call runs because setBitmap reads them for
        // maxZoom; getWidth is already set at this point, so the replayed setBitmap goes through
        // whenever the new width is positive.
        this.viewportWidth = right - left;
        this.viewportHeightPx = bottom - top;
        if (this.pendingLayoutRunnable != null) {
            // The field is cleared before run, so a replay that defers again keeps its own new
            // runnable.
            Runnable runnable = this.pendingLayoutRunnable;
            this.pendingLayoutRunnable = null;
            runnable.run();
        }
        // Only the fit is recomputed for the new size; suppMatrix is kept, so user zoom and pan
        // survive a relayout.
        if (this.bitmap != null) {
            computeBaseMatrix(this.bitmap, this.baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean onKeyDown;
        // Back: when zoomed in past 1x it zooms back out around the centre and
        // consumes the key instead of leaving.
        if (keyCode != KeyEvent.KEYCODE_BACK || getScale() <= 1.0f) {
            onKeyDown = super.onKeyDown(keyCode, keyEvent);
        } else {
            zoomTo(1.0f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
            onKeyDown = true;
        }
        return onKeyDown;
    }

    /**
     * Always throws, so bitmaps must go through setBitmap, which keeps baseMatrix, maxZoom and the
     * held bitmaps in step.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        throw new NullPointerException();
    }

    private void setBitmapInternal(Bitmap bitmap, boolean fit) {
        this.bitmap = bitmap;
        this.fitted = fit;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setDither(false);
        }
        super.setImageBitmap(bitmap);
    }

    /**
     * Recycles both held bitmaps and empties the view; neither bitmap may be drawn or reused
     * anywhere afterwards.
     */
    public final void clear() {
        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        setBitmapInternal(null, true);
    }

    /**
     * With resetSuppMatrix false, the current zoom and pan carry over to the new bitmap. With fit
     * false, the bitmap becomes originalBitmap and a different previous original is recycled; with
     * fit true, originalBitmap is left as it is.
     */
    public final void setBitmap(Bitmap bitmap, boolean resetSuppMatrix, boolean fit) {
        if (bitmap == null || bitmap != this.perfectFitBitmap) {
            int width = getWidth();
            int height = getHeight();
            if (width <= 0) {
                // not laid out yet, apply once onLayout runs
                this.pendingLayoutRunnable = new DeferredBitmapSet(this, bitmap, resetSuppMatrix, fit);
                return;
            }
            if (!(fit || this.originalBitmap == bitmap)) {
                if (this.originalBitmap != null) {
                    this.originalBitmap.recycle();
                }
                this.originalBitmap = bitmap;
            }
            this.fitted = fit;
            if (bitmap != null) {
                setScaleType(ImageView.ScaleType.MATRIX);
                computeBaseMatrix(bitmap, this.baseMatrix);
                setBitmapInternal(bitmap, fit);
            } else {
                this.baseMatrix.reset();
                setBitmapInternal(null, fit);
            }
            if (resetSuppMatrix) {
                this.suppMatrix.reset();
            }
            setImageMatrix(getImageViewMatrix());
            if (this.bitmap == null) {
                this.maxZoom = 1.0f;
            } else {
                // Example: a 2000 by 1000 bitmap in a 500 by 800 view gives max(4, 1.25) × 4 = 16.
                this.maxZoom = Math.max(((float) this.bitmap.getWidth()) / ((float) this.viewportWidth), ((float) this.bitmap.getHeight()) / ((float) this.viewportHeightPx)) * 4.0f;
            }
        } else {
            throw new IllegalArgumentException("bitmap must not be mPerfectFitBitmap");
        }
    }

    /**
     * Measures the displayed image by mapping the bitmap corners through the current matrix, then
     * pans each axis on its own.
     */
    public final void center(boolean animate) {
        if (this.bitmap != null) {
            Matrix imageViewMatrix = getImageViewMatrix();
            float[] topLeft = {0.0f, 0.0f};
            float[] bottomRight = {(float) this.bitmap.getWidth(), (float) this.bitmap.getHeight()};
            imageViewMatrix.mapPoints(topLeft);
            imageViewMatrix.mapPoints(bottomRight);
            float dy = bottomRight[1] - topLeft[1];
            float dx = bottomRight[0] - topLeft[0];
            int width = getWidth();
            int height = getHeight();
            if (height <= 0) {
                // Before layout, the screen height is used as the view height.
                height = DisplayUtils.getAbsScreenHeight(getContext());
            }
            if (dy < ((float) height)) {
                // Example: with a view height of 800 and an image 600 tall whose top is at 50, dy
                // = -(50 - 100) = 50, which moves the top to 100 and leaves 100 px above and
                // below.
                dy = (topLeft[1] - ((height - dy) / 2.0f)) * -1.0f;
            } else {
                if (topLeft[1] > 0.0f) {
                    dy = -topLeft[1];
                } else if (bottomRight[1] < ((float) height)) {
                    dy = ((float) getHeight()) - bottomRight[1];
                } else {
                    dy = 0.0f;
                }
            }
            if (width <= 0) {
                width = DisplayUtils.getAbsScreenWidth(getContext());
            }
            if (dx < ((float) width)) {
                dx = (topLeft[0] - ((width - dx) / 2.0f)) * -1.0f;
            } else {
                if (topLeft[0] > 0.0f) {
                    dx = -topLeft[0];
                } else if (bottomRight[0] < ((float) width)) {
                    dx = ((float) width) - bottomRight[0];
                } else {
                    dx = 0.0f;
                }
            }
            // The pan takes effect at once; the animation starts offset by -dx, -dy and slides to
            // zero over 250 ms, so the image appears to glide from its old spot.
            panBy(dx, dy);
            if (animate) {
                Animation translateAnimation = new TranslateAnimation(-dx, 0.0f, -dy, 0.0f);
                translateAnimation.setStartTime(SystemClock.elapsedRealtime());
                translateAnimation.setDuration(250);
                setAnimation(translateAnimation);
            }
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    private void initialize() {
        setScaleType(ImageView.ScaleType.MATRIX);
        this.paint.setDither(false);
        this.paint.setFilterBitmap(true);
    }

    /**
     * Reads only the x scale of suppMatrix, which equals the zoom factor while suppMatrix holds
     * only uniform scaling and translation.
     */
    public final float getScale() {
        this.suppMatrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    /**
     * Takes the larger of the width and height ratios so the bitmap covers the view on both axes,
     * then centres it. Example: a 1000 by 500 bitmap in a 500 by 800 view uses max(0.5, 1.6) =
     * 1.6, which gives 1600 by 800 shifted left by 550.
     */
    private void computeBaseMatrix(Bitmap bitmap, Matrix matrix) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        float targetHeight = (float) this.viewportHeightPx;
        matrix.reset();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale = width / ((float) bitmapWidth);
        float heightScale = targetHeight / ((float) bitmapHeight);
        if (!(scale > heightScale)) {
            scale = heightScale;
        }
        matrix.setScale(scale, scale);
        this.baseScale = scale;
        matrix.postTranslate((width - (((float) bitmap.getWidth()) * scale)) / 2.0f, (height - (scale * ((float) bitmap.getHeight()))) / 2.0f);
    }

    private Matrix getImageViewMatrix() {
        this.displayMatrix.set(this.baseMatrix);
        this.displayMatrix.postConcat(this.suppMatrix);
        return this.displayMatrix;
    }

    protected void zoomTo(float targetScale, float centerX, float centerY) {
        if (targetScale > this.maxZoom) {
            targetScale = this.maxZoom;
        } else {
            this.userZoomed = true;
            if (!(this.originalBitmap == null || this.originalBitmap == this.bitmap)) {
                // Before zooming, the full originalBitmap replaces any other bitmap on screen; the
                // fit flag is kept and suppMatrix is not reset.
                setBitmap(this.originalBitmap, false, this.fitted);
            }
            // suppMatrix is scaled relative to its current scale, so targetScale is an absolute target.
            float scale = targetScale / getScale();
            // Example: at a current scale of 2, a target of 3 gives a factor of 1.5 and leaves
            // suppMatrix at 3; scaling about centerX, centerY keeps that point still until center
            // re-aligns the image.
            this.suppMatrix.postScale(scale, scale, centerX, centerY);
            setImageMatrix(getImageViewMatrix());
            center(false);
        }
    }

    public final void zoomToAnimated(float targetScale, float centerX, float centerY) {
        // The runnable gets the start time, the start scale and (target - start) / 300, so a zoom
        // from 1 to 2 passes about 0.00333.
        this.handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), getScale(), ((targetScale - getScale()) / 300.0f), centerX, centerY));
    }

    /**
     * Changes only suppMatrix; the screen updates when setImageMatrix is next called, as
     * panByAndUpdate does.
     */
    protected void panBy(float dx, float dy) {
        this.suppMatrix.postTranslate(dx, dy);
    }

    protected final void panByAndUpdate(float dx, float dy) {
        panBy(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}
