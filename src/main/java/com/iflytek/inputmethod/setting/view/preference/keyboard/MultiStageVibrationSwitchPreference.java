/*
 * Switch preference whose summary text alpha can be changed from outside. onBindViewHolder
 * captures the summary view and its RGB with the alpha removed. applyColorOffset adds an alpha
 * back, and it does nothing until the first bind.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUISwitchPreference;

public class MultiStageVibrationSwitchPreference extends COUISwitchPreference {

    private TextView summaryView;
    private int baseTextColor;

    public MultiStageVibrationSwitchPreference(Context context) {
        super(context);
    }

    public MultiStageVibrationSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        summaryView = (TextView) holder.findViewById(android.R.id.summary);
        // The mask keeps the RGB and drops the alpha, so applyColorOffset fully controls the top
        // byte.
        baseTextColor = summaryView.getCurrentTextColor() & 0x00ffffff;
    }

    /**
     * Alpha must already be shifted into the top byte: 0x99000000 on base 0x00333333 gives
     * 0x99333333, while passing 0x99 would change the blue channel instead.
     */
    public void applyColorOffset(int alpha) {
        if (summaryView != null) {
            summaryView.setTextColor(baseTextColor + alpha);
        }
    }
}
