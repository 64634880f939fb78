/*
 * Passes only the add-language result from a local language-operation callback on to a remote
 * callback, and leaves switch, remove and progress events unhandled. Each instance wraps the one
 * remote callback given at construction.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.LanguageOpBinderSubType;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public class AddCallBackForwarder implements ILanguageOpLocalCallback {

	final LanguageOpBinderSubType type;
	final ILanguageOpRemoteCallBack callback;

	public AddCallBackForwarder(LanguageOpBinderSubType ptype,
			ILanguageOpRemoteCallBack pcallback) {
		type = ptype;
		callback = pcallback;
	}

	@Override
	public void onAddCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {
		try {
			// If the remote callback is null, the add result is dropped silently. A
			// RemoteException raised on the remote side is caught and discarded, so the reporting
			// caller never learns that delivery failed.
			if (callback != null)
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
