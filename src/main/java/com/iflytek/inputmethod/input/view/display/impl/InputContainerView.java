package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.LayoutRunnable;

/**
 * Top-level view of the keyboard window (layout ime_top_level_input_layout): it holds the
 * InputFloatableView, which holds the InputView.
 */
public class InputContainerView extends FrameLayout {

    public InputContainerView(Context context) {
        super(context);
    }

    public InputContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the keyboard's size changes during a layout pass (a float or one-hand switch), the
     * container asks for one more layout afterwards, not during the current pass.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change posts one runnable, including the first sizing from zero. Posting
        // moves the extra layout past the layout pass that calls onSizeChanged.
        post(new LayoutRunnable(this));
    }
}
