package com.iflytek.util.system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values of one SharedPreferences file; a write is committed at once when asked,
 * otherwise applied in the background.
 */
public class BaseSettings {

	protected final Context mContext;
	protected final SharedPreferences mPreferences;

	public BaseSettings(Context context, SharedPreferences preferences) {
		mContext = context;
		mPreferences = preferences;
	}

	public long getLong(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public void putLong(String key, long value, boolean commitNow) {
		// Each put uses its own editor, so two puts are two separate writes.
		save(mPreferences.edit().putLong(key, value), commitNow);
	}

	public void putString(String key, String value, boolean commitNow) {
		save(mPreferences.edit().putString(key, value), commitNow);
	}

	/**
	 * commit returns only once the value is stored. apply changes memory at once and writes to
	 * disk later, so pass commitNow when the value must survive an immediate crash.
	 */
	private static void save(SharedPreferences.Editor editor, boolean commitNow) {
		if (commitNow) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
