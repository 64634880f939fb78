/*
 * Receives the result of a local language-pack install started by
 * LanguageManagerImpl.installLanguage. On success it reads the language from the stored install
 * directory, using the installer's result message, and adds it through the manager, which queues
 * the add on the main looper. A read failure is reported as code 7. Install errors pass through
 * with their own code and message.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager;

class LocalInstallCallback implements
		LanguageInstallManager.LocalInstallResultListener {

	final ILanguageOpLocalCallback callback;

	final BaseLanguageItemData data;

	final String path;

	final LanguageManagerImpl manager;


	/**
	 * 回调
	 */
	LocalInstallCallback(LanguageManagerImpl manager, String path,
						 BaseLanguageItemData data, ILanguageOpLocalCallback callback) {
		this.manager = manager;
		this.path = path;
		this.data = data;
		this.callback = callback;
	}

	@Override
	public void onLocalInstallFinish(String s, int resultCode, String resultMsg) {
		// A finish with any nonzero code produces no callback at all.
		if (resultCode == 0) {
			LanguageInfo languageInfo;
			try {
				languageInfo = manager.languageService.getLanguageFromPath(path,
						data, resultMsg);
				manager.addLanguage(languageInfo, callback);
			} catch (Throwable e) {
				callback.onAddCallBack(null, e.toString(), 7, null);
			}
		}

	}

	@Override
	public void onLocalInstallError(int resultCode, String resultMsg) {
		callback.onAddCallBack(null, resultMsg, resultCode, null);

	}
}
