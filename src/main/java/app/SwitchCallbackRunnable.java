/*
 * Delivers one switch-language result to the activity through owner.this$0, carrying only the
 * path, code and extra map, and does nothing once that activity is destroyed.
 */
package app;

import com.iflytek.inputmethod.input.language.LanguageManageActivity$1;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调
 */
public class SwitchCallbackRunnable implements Runnable {

	final String aPath;

	final int resultCode;

	final Map extraData;

	/**
	 * constructor
	 */
	public SwitchCallbackRunnable(LanguageManageActivity$1 owner, String path, int resultCode,
			Map extraData){
		this.owner = owner;
		this.aPath = path;
		this.resultCode = resultCode;
		this.extraData = extraData;
	}

	@Override
	public void run() {
		if (!owner.this$0.destroyed) {
			// The extra map is cast to HashMap here, so a Map of another type would fail.
			owner.this$0.onSwitchCallBack(
					aPath, resultCode, (HashMap) extraData);
		}
	}

	final LanguageManageActivity$1 owner;
}
