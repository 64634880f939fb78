/*
 * Dispatches the view's messages and drops them all once the view is destroyed. A sync timeout
 * sets timedOut, so a config reply that finishes late triggers no refresh. A refresh syncs
 * contacts when personalized speech is on, then redraws the login state. A clear result shows a
 * toast only when arg1 reports success.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;

class PersonalizationSpeechHandler extends Handler {
	final PersonalizationSpeechView owner;

	PersonalizationSpeechHandler(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.isDestroyed()) {
			return;
		}

		switch (msg.what) {
		case PersonalizationSpeechView.MSG_SYNC_TIMEOUT:
			owner.timedOut = true;
			break;
		case PersonalizationSpeechView.MSG_REFRESH_VIEW:
			if (owner.isSpeechEnabled()) {
				owner.syncContactsIfNeeded();
			}
			owner.refreshLoginState();
			break;
		case PersonalizationSpeechView.MSG_CLEAR_USER_DATA:
			if (msg.arg1 != 0) {
				ToastUtils.show(owner.context, StringRes4.setting_speech_user_correction_clear_finish, false);
			}
		default:
			break;
		}
	}
}
