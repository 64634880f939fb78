package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.iflytek.inputmethod.common.view.widget.ClearableEditText;

/**
 * The edit field inside the keyboard (translate bar, chat-background input): a clearable, rounded
 * box whose background colour follows the skin.
 */
public class TranslationViewEditText extends ClearableEditText {

    /**
     * One drawable is kept for the view's life, so a radius and a colour set separately combine.
     */
    private final GradientDrawable background = new GradientDrawable();

    public TranslationViewEditText(Context context) {
        super(context);
        // Replaces any background set from attributes.
        setBackground(background);
    }

    public TranslationViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setRadius(int radius) {
        // Radius in px.
        background.setCornerRadius(radius);
        invalidate();
    }

    /**
     * Background colour of the box.
     */
    public void setColors(int color) {
        background.setColor(color);
        invalidate();
    }
}
