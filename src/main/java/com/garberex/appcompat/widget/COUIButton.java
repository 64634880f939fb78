package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The COUI screens' button (text, color and background set by its users).
 */
public class COUIButton extends AppCompatButton {

    /**
     * These constructors let the button be inflated from XML or built in code. All of them defer
     * to AppCompatButton.
     */
    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
