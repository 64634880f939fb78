package com.iflytek.inputmethod.oppo;

import android.content.DialogInterface;
import android.widget.Toast;

import com.iflytek.inputmethod.setting.MarketHelper;

/**
 * "Rate it" in the about dialog: opens this app in the market, or says the market could not start.
 */
class SettingsDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A false return means the market could not be started for this app's package, so the user
        // is told with a toast.
        boolean started = MarketHelper.isAvailable(activity, activity.getPackageName());
        if (!started) {
            Toast.makeText(activity, activity.getString(R.string.market_start_failed),
                    Toast.LENGTH_LONG).show();
        }
    }
}
