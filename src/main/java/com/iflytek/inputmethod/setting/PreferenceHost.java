package com.iflytek.inputmethod.setting;

import android.preference.Preference;

/**
 * What a PreferenceActivity screen hands to the helper or presenter that fills it: loading a
 * preference xml into the screen and looking a preference up by its key.
 */
public interface PreferenceHost {

    /**
     * Helpers cast the result to the preference type they expect.
     */
    Preference findPreferenceByKey(String key);

    /**
     * id is an xml resource, such as R.xml.display_preferences.
     */
    void addPreferencesFromXml(int id);
}
