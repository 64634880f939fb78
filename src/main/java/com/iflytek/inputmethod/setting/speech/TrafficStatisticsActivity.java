/*
 * Preference screen that builds a TrafficStatisticsPresenter with itself as context and
 * PreferenceHost and forwards only resume to it. The two host methods expose findPreference and
 * addPreferencesFromResource.
 */
package com.iflytek.inputmethod.setting.speech;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.iflytek.inputmethod.setting.PreferenceHost;

public class TrafficStatisticsActivity extends PreferenceActivity implements PreferenceHost {
    private TrafficStatisticsPresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created in onCreate, so it exists before onResume forwards to it.
        this.presenter = new TrafficStatisticsPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public final Preference findPreferenceByKey(String key) {
        return super.findPreference(key);
    }

    @Override
    public final void addPreferencesFromXml(int id) {
        super.addPreferencesFromResource(id);
    }
}
