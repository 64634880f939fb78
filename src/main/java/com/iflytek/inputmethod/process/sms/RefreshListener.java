package com.iflytek.inputmethod.process.sms;

/**
 * Called when the user pulls a DropListView to refresh it.
 */
public interface RefreshListener {
	/**
	 * Carries no arguments, so the listener must know which list to reload.
	 */
	void onRefresh();
}
