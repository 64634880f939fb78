package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The candidates window's view. It takes the size of the keyboard area it covers (resize), unless
 * the size is locked while the magic keyboard sets it itself (updateSize).
 */
public class CandidateView extends FrameLayout {

    private int viewWidth;
    private int viewHeight;
    private boolean lockSizeChange;

    public CandidateView(Context context) {
        super(context);
    }

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Follows the keyboard area's size; ignored while the size is locked.
     */
    public void resize(int width, int height) {
        if (!lockSizeChange) {
            // A size given while locked is dropped, not kept; unlocking does not apply it.
            updateSize(width, height);
        }
    }

    /**
     * Sets the size whether locked or not.
     */
    public void updateSize(int width, int height) {
        // An unchanged size triggers no new layout.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            requestLayout();
        }
    }

    public void setLockSizeChange(boolean lock) {
        lockSizeChange = lock;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both sizes are positive the parent's specs apply; a width of 0 or a height of 0 is
        // enough to fall back.
        if (viewWidth > 0 && viewHeight > 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
