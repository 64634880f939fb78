package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Preference row that opens another page or dialog when clicked.
 */
public class COUIJumpPreference extends COUIPreference {

    /**
     * All behaviour, including the assignment, status text and jump arrow, comes from
     * COUIPreference; the constructors only pass through.
     */
    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIJumpPreference(Context context) {
        super(context);
    }
}
