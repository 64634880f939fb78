package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The COUI panel's card: a vertical layout never taller than its maximum height (by default the
 * screen's height), so the panel stays on screen when the keyboard pushes it up.
 */
public class COUIMaxHeightDraggableVerticalLinearLayout extends LinearLayout {

    private final int mMaxHeight;

    public COUIMaxHeightDraggableVerticalLinearLayout(Context context) {
        this(context, null);
    }

    public COUIMaxHeightDraggableVerticalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIMaxHeightDraggableVerticalLinearLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Fixed at construction to the screen height at that moment. A later rotation does not
        // change it for this view.
        mMaxHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        final int size = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified height, or one above the maximum, becomes AT_MOST the maximum, e.g. 3000
        // on a 2400 screen becomes at most 2400. Smaller specs pass through unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
