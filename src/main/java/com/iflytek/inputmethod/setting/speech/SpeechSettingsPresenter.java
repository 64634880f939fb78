package com.iflytek.inputmethod.setting.speech;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.PreferenceHost;

/**
 * Fills SpeechSettingsActivity: speech on the space key and its auto send, kept in the main
 * process under the same keys as the speech settings page (20520, 20521) and stored as they
 * change. Auto send is only editable while space speech is on.
 */
public class SpeechSettingsPresenter implements Preference.OnPreferenceChangeListener {

    private final CheckBoxPreference mSpaceSpeechPref;

    private final CheckBoxPreference mAutoSendPref;

    private IMainProcess mMainProcess;

    public SpeechSettingsPresenter(Context context, PreferenceHost host) {
        host.addPreferencesFromXml(R.xml.speech_preferences);
        mSpaceSpeechPref = (CheckBoxPreference) host.findPreferenceByKey(context.getString(R.string.setting_space_speech_key));
        mSpaceSpeechPref.setOnPreferenceChangeListener(this);
        mAutoSendPref = (CheckBoxPreference) host.findPreferenceByKey(context.getString(R.string.setting_space_speech_auto_send_key));
        mAutoSendPref.setOnPreferenceChangeListener(this);
    }

    public void onResume() {
        mMainProcess = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        if (mMainProcess == null) {
            return;
        }
        boolean spaceSpeechEnabled = mMainProcess.getBoolean(20520);
        mSpaceSpeechPref.setChecked(spaceSpeechEnabled);
        mAutoSendPref.setChecked(mMainProcess.getBoolean(20521));
        mAutoSendPref.setEnabled(spaceSpeechEnabled);
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mMainProcess = null;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = (Boolean) newValue;
        if (preference == mSpaceSpeechPref) {
            if (mMainProcess != null) {
                mMainProcess.setBoolean(20520, enabled);
            }
            mAutoSendPref.setEnabled(enabled);
        } else if (preference == mAutoSendPref) {
            if (mMainProcess != null) {
                mMainProcess.setBoolean(20521, enabled);
            }
        }
        return true;
    }
}
