package com.iflytek.mmp.core.webcore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 网页加载进度条：底图上按进度画出前景
 */
public class XProgressView extends View {

    private Drawable background = new ColorDrawable(Color.TRANSPARENT);
    private Drawable foreground = new ColorDrawable(0xFF3F8EFC);
    /**
     * The default bar height is 2 px.
     */
    private int heightPx = 2;
    private int progress;

    public XProgressView(Context context) {
        super(context);
    }

    /**
     * Height of the bar in pixels.
     */
    public void setHeight(int height) {
        this.heightPx = height;
        requestLayout();
    }

    public void setProgressUi(Drawable background, Drawable foreground) {
        if (background != null) {
            this.background = background;
        }
        if (foreground != null) {
            this.foreground = foreground;
        }
        invalidate();
    }

    /**
     * progress is 0 to 100.
     */
    public void setProgress(int progress) {
        // Clamped to 0..100; for example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always heightPx whatever the parent asks. Width follows the measure spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), this.heightPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        this.background.setBounds(0, 0, width, height);
        this.background.draw(canvas);
        // Multiplying before dividing avoids integer truncation: width 300 at progress 40 draws
        // 120 px.
        this.foreground.setBounds(0, 0, width * this.progress / 100, height);
        this.foreground.draw(canvas);
    }
}
