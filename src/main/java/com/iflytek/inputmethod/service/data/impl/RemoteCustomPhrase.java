package com.iflytek.inputmethod.service.data.impl;

import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhraseDataManager;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase$Stub;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;

import java.util.List;

/**
 * Binder adapter over ICustomPhrase: the number of phrases and whether the feature is on
 * (status 1 or 2).
 */
public class RemoteCustomPhrase extends IRemoteCustomPhrase$Stub {

	private ICustomPhrase mImpl;

	public RemoteCustomPhrase(ICustomPhrase impl) {
		mImpl = impl;
	}

	@Override
	public int getTotalCount() {
		// A missing impl or data manager answers 0 instead of failing the binder call.
		ICustomPhraseDataManager dataManager = mImpl != null ? mImpl.getCustomPhraseDataManager() : null;
		if (dataManager == null) {
			return 0;
		}
		List<CustomPhraseData> list = dataManager.getCustomPhraseDataList();
		return list != null ? list.size() : 0;
	}

	@Override
	public boolean isShowCustomPhrase() {
		if (mImpl == null) {
			return false;
		}
		int status = mImpl.getCustomPhraseStatus();
		// Both 1 and 2 count as on; every other status is off.
		return status == 1 || status == 2;
	}
}
