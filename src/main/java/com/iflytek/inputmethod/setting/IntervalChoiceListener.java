package com.iflytek.inputmethod.setting;

import android.content.DialogInterface;

/**
 * The choice in the update interval dialog: stores the chosen interval, shows it on the interval
 * preference and closes the dialog.
 */
class IntervalChoiceListener implements DialogInterface.OnClickListener {

    private final UpdateSettingsActivity activity;

    private final String[] values;

    private final String[] choices;

    IntervalChoiceListener(UpdateSettingsActivity activity, String[] values, String[] choices) {
        this.activity = activity;
        this.values = values;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An index outside the values, such as a negative button constant, stores nothing, but the
        // dialog is still dismissed.
        if (which >= 0 && which < values.length) {
            SettingPrefs.setUpdateInterval(Integer.parseInt(values[which]));
            if (activity.intervalPreference != null) {
                activity.intervalPreference.setValue(values[which]);
                // choices must line up with values and be at least as long, because the index is
                // checked only against values.
                activity.intervalPreference.setSummary(choices[which]);
            }
        }
        dialog.dismiss();
    }
}
