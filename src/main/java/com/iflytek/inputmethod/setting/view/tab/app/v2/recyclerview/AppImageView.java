/*
 * An ImageView that can paint one extra drawable over its normal image, stretched to fill the area
 * inside the padding. setForegroundDrawable stores the overlay and creates the bounds rect. onDraw
 * lets ImageView draw the image first and then draws the overlay, so the overlay always sits on
 * top.
 */
package com.iflytek.inputmethod.setting.view.tab.app.v2.recyclerview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 增加图片前景的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class AppImageView extends ImageView
{
    /**
     * Overlay painted after the image in onDraw; while it is null nothing extra is drawn.
     */
    private Drawable foregroundDrawable;
    /**
     * Created in setForegroundDrawable and reset in every onDraw, so drawing allocates no new
     * rect.
     */
    private Rect foregroundBounds;

    public AppImageView(Context context)
    {
        super(context);
    }

    public AppImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AppImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置前景Drawable
     */
    public void setForegroundDrawable(Drawable drawable)
    {
        this.foregroundDrawable = drawable;
        foregroundBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // When no overlay was ever set, foregroundBounds is still null, so this return must stay
        // before the bounds are used.
        if (foregroundDrawable == null)
        {
            return;
        }
        // Bounds are recomputed on every draw so they follow size and padding changes; for
        // example, a 100x80 view with 10px padding on every side gives (10, 10, 90, 70).
        foregroundBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        foregroundDrawable.setBounds(foregroundBounds);
        foregroundDrawable.draw(canvas);
    }
}
