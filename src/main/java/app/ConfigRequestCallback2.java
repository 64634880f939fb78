/*
 * Handles the finish of the config request sent by startContactSync. It posts MSG_REFRESH_VIEW
 * only if the 5-second timeout has not already set timedOut.
 */
package app;

import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;

class ConfigRequestCallback2 implements GetConfigCallBack {
	final PersonalizationSpeechView owner;

	ConfigRequestCallback2(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onRequestFinish() {
		if (!owner.timedOut) {
			owner.messageHandler.sendEmptyMessage(PersonalizationSpeechView.MSG_REFRESH_VIEW);
		}
	}
}
