package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * Preference row that picks several values from a list.
 */
public class COUIMultiSelectListPreference extends MultiSelectListPreference {
    private CharSequence assignment;

    /**
     * The constructors pass through unchanged; only the assignment text is added to
     * MultiSelectListPreference.
     */
    public COUIMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COUIMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIMultiSelectListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Status text and jump arrow are passed as null, so only the assignment can appear; the
        // other two are hidden on every bind.
        COUIPreferenceRowViews.bind(holder, assignment, null, null);
    }

    /**
     * Sets the value text shown at the end of the row.
     */
    public void setAssignment(CharSequence assignment) {
        this.assignment = assignment;
        // notifyChanged makes the list rebind this row so the new text appears.
        notifyChanged();
    }
}
