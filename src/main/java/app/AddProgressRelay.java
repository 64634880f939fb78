/*
 * Forwards add-language results and progress updates to the held remote callback, and ignores
 * switch and remove notifications. Both forwarding paths catch RemoteException, so a remote
 * failure never propagates back to the local caller.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.LanguageOpBinderSubType;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

public class AddProgressRelay implements ILanguageOpLocalCallback {

	final LanguageOpBinderSubType type;
	final ILanguageOpRemoteCallBack callback;

	public AddProgressRelay(LanguageOpBinderSubType ptype,
			ILanguageOpRemoteCallBack pcallback) {
		type = ptype;
		callback = pcallback;
	}

	@Override
	public void onAddCallBack(LanguageInfo languageInfo, String tag,
			int resultCode, HashMap infos) {
		try {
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
		try {
			// Tag and percent are handed over as received. Unlike the add path, a RemoteException
			// here is printed as a stack trace before it is dropped.
			this.callback.onProgress(tag, percent);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

}
