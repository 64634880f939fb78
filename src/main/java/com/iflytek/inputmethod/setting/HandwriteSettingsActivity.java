/*
 * Hosts a preference screen whose content and behaviour come from a HandwritePreferenceHelper. The
 * activity passes itself as both context and PreferenceHost, forwards resume, pause and destroy to
 * the helper, and exposes preference lookup and XML inflation through the host methods.
 */
package com.iflytek.inputmethod.setting;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class HandwriteSettingsActivity extends PreferenceActivity implements PreferenceHost {
	
	private HandwritePreferenceHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created after super.onCreate so it can add preferences to an existing
        // screen.
        mHelper = new HandwritePreferenceHelper(this,this);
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
