/*
 * Runs queued language operations on the main looper and dispatches on Message.what: 1 adds using
 * the current language, 2 removes, 5 updates, 6 updates to select by id, and 3 switches. Remove
 * and switch check preconditions first and report failures to the callback, skipping the report
 * when the callback is null. Add, update and update-to-select go straight to the service. Unknown
 * codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class LanguageOpHandler extends Handler {

	LanguageOpHandler(LanguageManagerImpl manager) {
		super(Looper.getMainLooper());
		owner = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		LanguageOpMessage msgObj;
		switch (msg.what) {
		case 2:
			msgObj = (LanguageOpMessage) msg.obj;
			// A language with status 3 is not removed, and code 14 is reported with the message
			// asking to disable it first.
			if (msgObj.language.getStatus() == 3) {
				if (msgObj.callback != null) {
					msgObj.callback.onRemoveCallBack(msgObj.language,
							"remove in using ,must disable first",
							14,
							null /* extras */);
				}
			} else {
				owner.languageService.removeLanguage(msgObj.language,
						msgObj.callback);
			}
			break;
		case 1:
			msgObj = (LanguageOpMessage) msg.obj;
			owner.languageService.addLanguage(msgObj.language,
					owner.languageService.getCurrentLanguage(),
					msgObj.callback);
			break;
		case 5:
			msgObj = (LanguageOpMessage) msg.obj;
			owner.languageService.updateLanguage(msgObj.language,
					msgObj.callback);
			break;
		case 6:
			msgObj = (LanguageOpMessage) msg.obj;
			owner.languageService.updateToSelectLanguage(msgObj.language.getId(),
					msgObj.callback);
			break;
		case 3:

			msgObj = (LanguageOpMessage) msg.obj;
			// Switching reports code 15 when status is below 1, when there is no current language,
			// or when the target equals the current one; only otherwise does the service switch
			// from current to target.
			if (msgObj.language.getStatus() < 1) {
				if (msgObj.callback != null) {
					msgObj.callback.onSwitchCallBack("has not installed ",
							15, null /* extras */);
				}
				break;
			}
			LanguageInfo currentLanguageInfo = owner.languageService.getCurrentLanguage();
			if (currentLanguageInfo == null) {
				if (msgObj.callback != null) {
					msgObj.callback.onSwitchCallBack("current null ",
							15, null /* extras */);
				}
				break;
			}
			if (msgObj.language.equals(currentLanguageInfo)) {
				if (msgObj.callback != null) {
					msgObj.callback.onSwitchCallBack(
							"cannot swicth to a using language ",
							15, null /* extras */);
				}
				break;
			} else {
				owner.languageService.switchLanguage(msgObj.language, currentLanguageInfo,
						msgObj.callback);
			}
			break;
		}
	}

	final LanguageManagerImpl owner;
}
