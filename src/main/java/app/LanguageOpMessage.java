/*
 * Holds the language and callback of one queued operation, filled by
 * LanguageManagerImpl.postOperation and read by LanguageOpHandler.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

class LanguageOpMessage {
	final LanguageManagerImpl owner;

	LanguageInfo language;

	ILanguageOpLocalCallback callback;

	LanguageOpMessage(LanguageManagerImpl manager) {
		super();
		owner = manager;
	}
}
