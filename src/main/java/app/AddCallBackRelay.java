/*
 * Relays the add-language result to the remote callback it holds. Switch, remove and progress
 * notifications are ignored because their methods are empty.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.LanguageOpBinderSubType;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public class AddCallBackRelay implements ILanguageOpLocalCallback {

	final LanguageOpBinderSubType type;
	final ILanguageOpRemoteCallBack callback;

	public AddCallBackRelay(LanguageOpBinderSubType ptype,
			ILanguageOpRemoteCallBack pcallback) {
		type = ptype;
		callback = pcallback;
	}

	@Override
	public void onAddCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {
		try {
			// The four arguments are passed through unchanged. Any RemoteException thrown while
			// delivering them is caught and discarded, so a failed delivery never reaches whoever
			// reported the add result.
			callback.onAddCallBack(languageInfo, tag, resultCode, infos);
		} catch (RemoteException e) {

		}

	}

	@Override
	public void onSwitchCallBack(String tag, int resultCode,
			HashMap infos) {
		
	}

	@Override
	public void onRemoveCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {
		
	}

	@Override
	public void onProgress(String tag, int percent) {
		

	}

}
