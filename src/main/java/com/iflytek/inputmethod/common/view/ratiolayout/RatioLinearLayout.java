package com.iflytek.inputmethod.common.view.ratiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose height follows its width by a ratio (width / height): 1 gives a square,
 * 2 a tile twice as wide as high. A ratio of 0 or less leaves the measuring to LinearLayout.
 */
public class RatioLinearLayout extends LinearLayout {

    private float ratio;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        // An unchanged ratio skips the extra layout pass.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // A width size of 0 also falls back to the parent's height spec.
        if (ratio > 0 && width > 0) {
            // The cast truncates: width 300 at ratio 1.5 gives 200, and so does 301.
            int height = (int) (width / ratio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
