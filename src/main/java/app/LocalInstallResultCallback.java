/*
 * Handles the install result for a downloaded pack and reads the parsed data, manager and callback
 * through its InstallDownloadCallback owner. It reads the language from the path s given by the
 * installer. Success adds the language, and failures report code 7 or the installer's own code and
 * message.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager;

class LocalInstallResultCallback implements LanguageInstallManager.LocalInstallResultListener {
	/**
	 * constructor
	 */
	LocalInstallResultCallback(InstallDownloadCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onLocalInstallFinish(String s, int resultCode, String resultMsg) {
		// A finish with a nonzero code reports nothing.
		if (resultCode == 0) {
			LanguageInfo languageInfo;
			try {
				languageInfo = owner.owner.languageService
						.getLanguageFromPath(
								s,
								owner.data,
								resultMsg);
				owner.owner.addLanguage(languageInfo, owner.callback);
			} catch (Throwable e) {
				owner.callback.onAddCallBack(null, e.toString(),
						7,
						null);
			}

		}
	}

	@Override
	public void onLocalInstallError(int i, String s) {
		owner.callback.onAddCallBack(null, s, i, null);
	}

	final InstallDownloadCallback owner;
}
