/*
 * A contract that maps a setting kind to a class and builds Intents from an int id and an optional
 * key.
 */
package com.iflytek.inputmethod.process.interfaces;

import android.content.Context;
import android.content.Intent;

public interface SettingClassFinder {
	Class getSettingClass(SettingClassFinder$SettingType type);
	Intent createIntent(int extraid, Context context);
	Intent createIntent(int extraid, Context context, String key);
}
