package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The COUI statement pages' scrolling text area; takes part in nested scrolling with its parent.
 */
public class COUIMaxHeightScrollView extends NestedScrollView {

    /**
     * Constructors only; all behavior, including nested scrolling, comes from NestedScrollView.
     */
    public COUIMaxHeightScrollView(Context context) {
        super(context);
    }

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
