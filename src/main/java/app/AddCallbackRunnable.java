/*
 * Carries one add-language result so it can be run later as a Runnable, and hands it to the
 * activity reached through owner.this$0. run passes the info, path, code and extra map to
 * onAddCallBack, but only while that activity's destroyed flag is false.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.language.LanguageManageActivity$1;

import java.util.HashMap;
import java.util.Map;

public class AddCallbackRunnable implements Runnable {

	final LanguageInfo languageInfo;

	final String aPath;

	final int resultCode;

	final Map extraData;

	/**
	 * constructor 
	 */
	public AddCallbackRunnable(LanguageManageActivity$1 owner, LanguageInfo languageInfo, String path,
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
			// The extra map is cast to HashMap here, so a Map of another type passed to the
			// constructor would throw ClassCastException.
			owner.this$0.onAddCallBack(languageInfo, 
					aPath, resultCode, (HashMap) extraData);
		}
	}

	final LanguageManageActivity$1 owner;
}
