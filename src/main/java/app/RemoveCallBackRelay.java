/*
 * Delivers remove-language outcomes to the remote callback held since construction. The other
 * three event methods have empty bodies, so those events stop here.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.LanguageOpBinderSubType;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public class RemoveCallBackRelay implements ILanguageOpLocalCallback {

	final LanguageOpBinderSubType type;
	final ILanguageOpRemoteCallBack callback;

	public RemoveCallBackRelay(LanguageOpBinderSubType ptype,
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
		
	}

	@Override
	public void onRemoveCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {
		try {
			// All four arguments go through unchanged. A null callback or a RemoteException from
			// the remote side ends delivery quietly, and nothing is reported back to the caller.
			if (callback != null)
				callback.onRemoveCallBack(languageInfo, tag, resultCode, infos);
		} catch (RemoteException e) {

		}
	}

	@Override
	public void onProgress(String tag, int percent) {
		
	}

}
