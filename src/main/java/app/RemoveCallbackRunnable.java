/*
 * Carries one remove-language result so it can be run later as a Runnable, and hands it to the
 * activity reached through owner.this$0. run passes the info, path, code and extra map to
 * onRemoveCallBack, but only while that activity's destroyed flag is false.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.language.LanguageManageActivity$1;

import java.util.HashMap;
import java.util.Map;

public class RemoveCallbackRunnable implements Runnable {

	final LanguageInfo languageInfo;

	final String aPath;

	final int resultCode;

	final Map extraData;

	/**
	 * constructor
	 */
	public RemoveCallbackRunnable(LanguageManageActivity$1 owner, LanguageInfo languageInfo, String path,
			int resultCode, Map extraData) {
		this.owner = owner;
		this.languageInfo = languageInfo;
		this.aPath = path;
		this.resultCode = resultCode;
		this.extraData = extraData;
	}

	@Override
	public void run() {
		if (!owner.this$0.destroyed) {
			// The extra map is cast to HashMap, so a Map of another type would throw
			// ClassCastException here.
			owner.this$0.onRemoveCallBack(languageInfo, 
					aPath, resultCode, (HashMap) extraData);
		}
	}

	final LanguageManageActivity$1 owner;
}
