package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The COUI multi-line input field: an edit text that scrolls its own lines.
 */
public class COUIScrolledEditText extends AppCompatEditText {

    /**
     * Constructors only; scrolling its own lines comes from AppCompatEditText and its layout
     * attributes.
     */
    public COUIScrolledEditText(Context context) {
        super(context);
    }

    public COUIScrolledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIScrolledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
