/*
 * Runs a ViewCallback on the preference's row view when a row is bound, and also when a callback
 * is set after a row is bound. onBindViewHolder records the holder's view, marks the preference
 * bound and calls any callback that is set. setViewCallback calls a new callback at once only when
 * a bound row is already known. Changing the layout resource clears the bound flag, so a row from
 * the old layout is not handed to a callback set later.
 */
package com.iflytek.inputmethod.setting.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.ViewCallback;

public class CustomPreference extends Preference {
    private ViewCallback viewBindListener;
    private View itemView;
    private boolean bound = false;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * When the row is already bound, the new listener is called right away with that row.
     * Otherwise it waits for onBindViewHolder.
     */
    public void setViewCallback(ViewCallback viewBindListener) {
        this.viewBindListener = viewBindListener;
        if (bound && itemView != null && this.viewBindListener != null) {
            this.viewBindListener.onViewAction(itemView);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        // Kept so that a callback set after binding can still reach this row.
        itemView = view;
        bound = true;
        if (viewBindListener != null) {
            viewBindListener.onViewAction(itemView);
        }
    }

    @Override
    public void setLayoutResource(int layoutResId) {
        super.setLayoutResource(layoutResId);
        // itemView still holds the old row, but with bound false setViewCallback ignores it until
        // the next bind.
        bound = false;
    }
}
