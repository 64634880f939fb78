package com.iflytek.inputmethod.plugin.listener;

/**
 * Told by PluginBaseCallBack.loadImeData when the keyboard data a plug-in asked for is loaded;
 * the plug-in then reads it with PluginBaseCallBack.getBundle().
 */
public interface OnBasePluginListener {
	/**
	 * No arguments. Whether loading succeeded is not reported.
	 */
	void onLoadFinish();
}
