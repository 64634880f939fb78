/*
 * Lists fourteen setting kinds, the keys SettingClassFinder.getSettingClass takes to look up a
 * class.
 */
package com.iflytek.inputmethod.process.interfaces;

public enum SettingClassFinder$SettingType {
		EntrySettings,
		DictionarySettings,
		SkinSettings,
		SkinDetailSettings,
		SuggestionSettings,
		GuideSettings,
		AboutSettings,
		TrafficStatistics,
		LayoutSettings,
		OfflineSpeechSettings,
		PluginSettings,
		ExpressionSetting,
		PluginDefaultSettings,
		PluginDetailSettings;
}
