package com.iflytek.inputmethod.setting;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

/**
 * Fills DisplaySettingsActivity: the key balloon switch, the candidate text size and the key
 * text size, kept in the main process under the same keys as the keyboard display page
 * (8204, 4107, 20518). Values are loaded on resume and written back on pause.
 */
public class DisplayPreferenceHelper {

    private final CheckBoxPreference mBalloonPref;

    private final ListPreference mCandidateSizePref;

    private final ListPreference mKeySizePref;

    private IMainProcess mMainProcess;

    /**
     * The three casts expect display_preferences to hold a check box and two lists under these
     * keys; a preference of another type there throws ClassCastException.
     */
    public DisplayPreferenceHelper(Context context, PreferenceHost host) {
        host.addPreferencesFromXml(R.xml.display_preferences);
        mBalloonPref = (CheckBoxPreference) host.findPreferenceByKey(context.getString(R.string.setting_balloon_enable_key));
        mCandidateSizePref = (ListPreference) host.findPreferenceByKey(context.getString(R.string.setting_candidate_text_size));
        mKeySizePref = (ListPreference) host.findPreferenceByKey(context.getString(R.string.setting_key_text_size));
    }

    public void resume() {
        // The service is looked up again on every resume. When it is missing, the preferences keep
        // what they show and pause writes nothing back.
        mMainProcess = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        if (mMainProcess == null) {
            return;
        }
        mBalloonPref.setChecked(mMainProcess.getBoolean(8204));
        mCandidateSizePref.setValue(String.valueOf(mMainProcess.getInt(4107)));
        // The float is shown as String.valueOf spells it, so 1.0f becomes "1.0" and a list value
        // of "1" would not match.
        mKeySizePref.setValue(String.valueOf(mMainProcess.getFloat(20518)));
    }

    public void pause() {
        if (mMainProcess == null) {
            return;
        }
        mMainProcess.setBoolean(8204, mBalloonPref.isChecked());
        // A list left without a value (the stored one matched no entry) keeps the stored value.
        if (mCandidateSizePref.getValue() != null) {
            // Integer.parseInt throws NumberFormatException if a list value is not a whole number.
            mMainProcess.setInt(4107, Integer.parseInt(mCandidateSizePref.getValue()));
        }
        if (mKeySizePref.getValue() != null) {
            mMainProcess.setFloat(20518, Float.parseFloat(mKeySizePref.getValue()));
        }
    }

    public void destroy() {
        mMainProcess = null;
    }
}
