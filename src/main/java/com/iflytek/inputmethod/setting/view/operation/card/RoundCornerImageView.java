/*
 * Clips the image view's whole drawing to a rounded rectangle. draw() opens a layer, fills a white
 * rounded rectangle in it as a mask, then opens a second layer composited with SRC_IN, so the
 * normal ImageView drawing keeps only the pixels that fall inside the mask. onLayout keeps the
 * bounds rectangle equal to the view's current size, and draw() uses that rectangle for both
 * layers and for the mask.
 */
package com.iflytek.inputmethod.setting.view.operation.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {

    private final RectF bounds = new RectF();
    /**
     * Starts as 8 density-independent units. initPaints multiplies it by the display density once,
     * so at a density of 3 it becomes 24 pixels.
     */
    private float cornerRadius = 8f;
    private final Paint contentPaint = new Paint();
    private final Paint maskPaint = new Paint();

    public RoundCornerImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        contentPaint.setAntiAlias(true);
        contentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        // The mask is opaque white, so SRC_IN keeps content at full alpha inside the rounded area
        // and drops it outside.
        maskPaint.setColor(0xFFFFFFFF);


        float density = getResources().getDisplayMetrics().density;
        cornerRadius = cornerRadius * density;
    }


    /**
     * Takes the radius in pixels as given, with no density scaling, and redraws.
     */
    public void setRectAdius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        bounds.set(0, 0, width, height);
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        // The xfermode of this layer's paint is applied when the layer is merged, so the content
        // drawn by super.draw survives only over the mask's rounded rectangle.
        canvas.saveLayer(bounds, contentPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
