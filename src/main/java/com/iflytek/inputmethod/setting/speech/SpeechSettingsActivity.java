/*
 * Speech settings screen whose logic lives in SpeechSettingsPresenter. The activity passes itself
 * as both context and PreferenceHost, then forwards pause, resume, stop and destroy to the
 * presenter, each after the framework call.
 */
package com.iflytek.inputmethod.setting.speech;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.iflytek.inputmethod.setting.PreferenceHost;

public class SpeechSettingsActivity extends PreferenceActivity implements PreferenceHost {
    private SpeechSettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.presenter = new SpeechSettingsPresenter(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    /**
     * Through PreferenceHost, the presenter looks up preferences and loads XML screens on this
     * activity.
     */
    @Override
    public final Preference findPreferenceByKey(String key) {
        return super.findPreference(key);
    }

    @Override
    public final void addPreferencesFromXml(int id) {
        super.addPreferencesFromResource(id);
    }
}
