/*
 * Hosts a preference screen whose content and behaviour come from a DisplayPreferenceHelper. The
 * activity passes itself to the helper as both the context and the PreferenceHost, forwards
 * resume, pause and destroy to it, and lets it add and look up preferences through the two host
 * methods.
 */
package com.iflytek.inputmethod.setting;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class DisplaySettingsActivity extends PreferenceActivity implements PreferenceHost {
	
	private DisplayPreferenceHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built after super.onCreate, so the screen already exists when the helper
        // adds preferences through addPreferencesFromXml.
        mHelper = new DisplayPreferenceHelper(this,this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        mHelper.resume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        mHelper.pause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	mHelper.destroy();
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
