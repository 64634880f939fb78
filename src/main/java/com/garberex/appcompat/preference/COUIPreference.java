package com.garberex.appcompat.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Plain preference row of the COUI widget set.
 */
public class COUIPreference extends Preference {
    private CharSequence assignment;
    private CharSequence statusText1;
    private Drawable jump;

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // All three values are set on every bind, empty ones included, so a recycled row never
        // keeps another preference's text or arrow.
        COUIPreferenceRowViews.bind(holder, assignment, statusText1, jump);
    }

    /**
     * Sets the value text shown at the end of the row.
     */
    public void setAssignment(CharSequence assignment) {
        this.assignment = assignment;
        // notifyChanged makes the list rebind this row; each setter below does the same.
        notifyChanged();
    }

    /**
     * Sets the status text shown at the end of the row, before the jump arrow.
     */
    public void setStatusText1(CharSequence statusText1) {
        this.statusText1 = statusText1;
        notifyChanged();
    }

    /**
     * Sets the arrow drawn at the end of the row; null shows none.
     */
    public void setJump(Drawable jump) {
        this.jump = jump;
        notifyChanged();
    }
}
