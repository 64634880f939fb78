/*
 * Settings screen for the update interval and a manual upgrade check. The stored interval is
 * loaded into the list preference on resume and written back on pause. An upgrade tap first needs
 * an SD card and a network, showing an alert if either is missing, before CheckUpgrade runs. A tap
 * on the interval entry replaces the list's own dialog with a custom single-choice dialog.
 */
package com.iflytek.inputmethod.setting;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;

import com.iflytek.inputmethod.download.DownloadExecutor;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.interfaces.DialogHandler;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.system.SDCardHelper;
import com.oppo.upgrade.main.CheckUpgrade;

public class UpdateSettingsActivity extends PreferenceActivity 
					implements OnPreferenceChangeListener, OnPreferenceClickListener{
    // preference for the update interval
    ListPreference intervalPreference;
    private Preference upgradePreference;
    private Dialog alertDialog;
    /**
     * Released in onPause.
     */
    private DialogHandler processInterface = new DefaultDownloadCallback();
    
    private CheckUpgrade upgradeChecker;
    private DownloadExecutor downloadTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both preferences are looked up by keys from string resources; a listener is attached
        // only to those that are found.
        addPreferencesFromResource(2131034126);
        upgradePreference = findPreference(getString(2131428334));
        if (upgradePreference != null) {
            upgradePreference.setOnPreferenceClickListener(this);
        }
        intervalPreference = (ListPreference)findPreference(getString(2131428317));
        if (intervalPreference != null) {
            intervalPreference.setOnPreferenceChangeListener(this);
        }
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // The list value is parsed as an integer and saved, so entry values must be numeric
        // strings.
        String interval = intervalPreference.getValue();
        int value = Integer.parseInt(interval);
        SettingPrefs.setUpdateInterval(value);
        // A running download is cancelled when the screen is left.
        if(downloadTask !=null && downloadTask.isRunning()){
        	downloadTask.cancel();
        }
        ((DefaultDownloadCallback)processInterface).release();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        int value = SettingPrefs.getUpdateInterval();
        // The summary shows the entry text that matches the stored value.
        intervalPreference.setValue(String.valueOf(value));
        CharSequence entry = intervalPreference.getEntry();
        intervalPreference.setSummary(entry);
    }
    
    /**
     * {@inheritDoc}
     */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean handled = false;
		// Returning true accepts the new value. The summary changes only when the value differs
		// and is one of the list's values.
		if (preference == intervalPreference) {
			handled = true;
            ListPreference pref = (ListPreference) preference;
            if (!pref.getValue().equals(newValue)) {
                CharSequence summary = null;
                int index = pref.findIndexOfValue((String) newValue);
                CharSequence[] summaries = pref.getEntries();
                if (index >= 0 && summaries != null) {
                    summary = summaries[index];
                }
                if (summary != null) {
                	pref.setSummary(summary);
                }
            }
		}
		return handled;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean handled = false;
		// Returning true from this listener stops the framework's default click handling for the
		// preference.
		if (preference == upgradePreference) {
            handled = true;
            //in order to check whether no sdcard exists
            if (!SDCardHelper.checkSDCardStatus()) {
        		String message = getString(2131427669);
        		String title = getString(2131427488);
        		alertDialog = DialogBuilder.createAlertDialog(this, title, message);
        		alertDialog.show();
        		return true;
        	}
        	boolean networkState = ProcessManager.getIme().isNetworkAvailable(this);
            if (!networkState) {
            	String message = getString(2131427724);
        		String title = getString(2131427488);
        		alertDialog = DialogBuilder.createAlertDialog(this, title, message);
        		alertDialog.show();
        		return true;
            }
            // The upgrade check is started with a fresh CheckUpgrade, with both ext fields cleared
            // first.
            upgradeChecker = new CheckUpgrade(this);
            upgradeChecker.setExtSystem(null);
            upgradeChecker.setExtUser(null);
            upgradeChecker.checkUpgrade(1,
                                        "3", "iFlyIME_updata", new UpgradeResultListener(this));
        } else if (preference == intervalPreference) {
				Resources res = getResources();
				String dialogTitle = getString(2131427492);
				String[] choices = res.getStringArray(2131165194);
				String[] values = res.getStringArray(2131165195);
				int currentChoice = SettingPrefs.getUpdateInterval();
				// Marks the stored interval in the choice dialog, falling back to the first item
				// when it matches none; e.g. values {"1","7"} with stored 7 select index 1.
				int currentItem = 0;
				for (int i = 0; i < values.length; ++i) {
					if (currentChoice == Integer.valueOf(values[i])) {
						currentItem = i;
						break;
					}
				}
				DialogBuilder.createSingleChoiceDialog(this,
								dialogTitle, choices, currentItem, new IntervalChoiceListener(this, values, choices)).show();
				// Returning true here means this dialog is shown instead of the ListPreference's
				// own dialog.
				return true;
		}
		// Any other preference returns false and keeps its default click handling.
		return handled;
	}
}
