package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

/**
 * Preference row with a check mark, used as one choice of a group.
 */
public class COUIMarkPreference extends CheckBoxPreference {

    /**
     * The constructors pass straight through; this class adds nothing to CheckBoxPreference.
     */
    public COUIMarkPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COUIMarkPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIMarkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIMarkPreference(Context context) {
        super(context);
    }
}
