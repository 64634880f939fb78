package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

/**
 * Preference row that picks one value from a list.
 */
public class COUIListPreference extends ListPreference {
    private CharSequence assignment;

    /**
     * The constructors pass through unchanged; only the assignment text is added to
     * ListPreference.
     */
    public COUIListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COUIListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Only the assignment text is shown; status text and jump arrow are passed as null, so
        // they are hidden on every bind.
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
