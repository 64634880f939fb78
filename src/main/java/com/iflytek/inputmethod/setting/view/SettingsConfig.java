package com.iflytek.inputmethod.setting.view;

/**
 * The host a tab view belongs to (the screen that shows it). Tab views keep it and hand it to
 * their pages, which cast it to the host interface they need.
 */
public interface SettingsConfig {
}
