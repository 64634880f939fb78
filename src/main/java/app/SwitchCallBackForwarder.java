/*
 * Forwards only language-switch results, carrying tag, result code and info map, to the remote
 * callback. The add, remove and progress methods leave their events unhandled.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.LanguageOpBinderSubType;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public class SwitchCallBackForwarder implements ILanguageOpLocalCallback {

	final LanguageOpBinderSubType type;
	final ILanguageOpRemoteCallBack callback;

	public SwitchCallBackForwarder(LanguageOpBinderSubType ptype,
			ILanguageOpRemoteCallBack pcallback) {
		type = ptype;
		callback = pcallback;
	}

	@Override
	public void onAddCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {
		// do nothing

	}

	@Override
	public void onSwitchCallBack(String tag, int resultCode,
			HashMap infos) {
		try {
			// No LanguageInfo is sent for a switch. When the callback is null or the remote call
			// throws RemoteException, the result is silently dropped.
			if (callback != null)
				callback.onSwitchCallBack(tag, resultCode, infos);
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onRemoveCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {

	}

	@Override
	public void onProgress(String tag, int percent) {

	}

}
