/*
 * Handles messages on the language management activity's handler. Message 0 carries a HashMap of
 * loaded languages, which is merged into the activity's language map before the list is refreshed.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.input.language.LanguageManageActivity;

import java.util.HashMap;

public class LanguageManageHandler extends Handler {


	/**
	 * constructor
	 */
	public LanguageManageHandler(LanguageManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity is destroyed are dropped.
		if (!activity.destroyed) {
			switch (msg.what) {
			case 0:
				// putAll merges entries into the existing map rather than replacing it.
				LanguageManageActivity.getLanguageMap(activity).putAll((HashMap) msg.obj);
				LanguageManageActivity.refreshLanguageList(activity);
				break;
			}
		}
	}

	final LanguageManageActivity activity;

}
