/*
 * Adds a new-version badge image next to the status text of a jump-style preference row.
 * setBadgeState stores the state and asks for a rebind through notifyChanged only when the value
 * changes. onBindViewHolder then adds the single badge view to the LinearLayout that holds the
 * status text, or removes it from there, depending on that state.
 */
package com.iflytek.inputmethod.setting.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;
import app.DrawableRes;
import app.IdRes;

import com.garberex.appcompat.preference.COUIJumpPreference;

public class ExtColorJumpPreference extends COUIJumpPreference {

    /**
     * One badge view per preference. Field initializers run after the super constructor, so
     * getContext() is already set here, and each constructor then gives the badge its background.
     */
    private ImageView newVersionBadge = new ImageView(getContext());
    /**
     * 0 shows the badge and any other value hides it. The default of 0 means a new preference
     * starts with the badge shown.
     */
    private int badgeState;//0-show ; 1-hide

    public ExtColorJumpPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        newVersionBadge.setBackgroundResource(DrawableRes.ic_new_version);
    }

    public ExtColorJumpPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        newVersionBadge.setBackgroundResource(DrawableRes.ic_new_version);
    }

    public ExtColorJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        newVersionBadge.setBackgroundResource(DrawableRes.ic_new_version);
    }

    public ExtColorJumpPreference(Context context) {
        super(context);
        newVersionBadge.setBackgroundResource(DrawableRes.ic_new_version);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewParent parent = holder.findViewById(IdRes.coui_statusText1).getParent();
        if (parent instanceof LinearLayout) {
            if (badgeState == 0) {
                // A view can have only one parent, so after row recycling the badge is first
                // detached from the row that held it and then added to this one. If it is already
                // in this parent, nothing changes.
                if (newVersionBadge.getParent() != parent) {
                    if (newVersionBadge.getParent() instanceof ViewGroup) {
                        ((ViewGroup) newVersionBadge.getParent()).removeView(newVersionBadge);
                    }
                    ((LinearLayout) parent).addView(newVersionBadge);
                }
            } else {
                if (newVersionBadge.getParent() == parent) {
                    ((LinearLayout) parent).removeView(newVersionBadge);
                }
            }
        }
    }

    public void setBadgeState(int state) {
        if (state != badgeState) {
            badgeState = state;
            notifyChanged();
        }
    }
}
