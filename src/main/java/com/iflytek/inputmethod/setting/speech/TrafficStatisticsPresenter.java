package com.iflytek.inputmethod.setting.speech;

import android.content.Context;

import app.LayoutResIds;
import app.TrafficStatisticsPreferences;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.setting.PreferenceHost;

/**
 * Fills TrafficStatisticsActivity with the traffic statistics preferences and hands them to the
 * settings page that shows and resets the totals (TrafficStatisticsPreferences, bound to the main
 * process), which looks its preferences up on the activity itself.
 */
public class TrafficStatisticsPresenter {

    private final TrafficStatisticsPreferences mPreferences;

    public TrafficStatisticsPresenter(Context context, PreferenceHost host) {
        host.addPreferencesFromXml(LayoutResIds.traffic_statistics_settings);
        mPreferences = new TrafficStatisticsPreferences(context, FIGI.getBundleContext());
    }

    public void onResume() {
        // The page binds its preferences once it is shown and the main process is connected.
        mPreferences.onShow(null, false);
    }
}
