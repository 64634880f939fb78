/*
 * Binder-side wrapper around a NewUserPhraseData, where every getter and setter forwards to the
 * wrapped object. When that object is null, getters return 0 or null and setters do nothing.
 * getNewUserPhraseData hands back the wrapped object, so in-process code such as
 * RemoteUserPhrase.deleteContent can reach it after casting the remote interface to this class.
 */
package com.iflytek.inputmethod.service.data.impl;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;

public class RemoteNewUserPhraseData extends IRemoteNewUserPhraseData$Stub {

	private NewUserPhraseData mImpl;

	public RemoteNewUserPhraseData(NewUserPhraseData impl) {
		mImpl = impl;
	}

	public NewUserPhraseData getNewUserPhraseData() {
		return mImpl;
	}

	@Override
	public int getStatus() {
		return mImpl != null ? mImpl.getStatus() : 0;
	}

	@Override
	public void setStatus(int status) {
		if (mImpl != null) {
			mImpl.setStatus(status);
		}
	}

	@Override
	public int getParent() {
		return mImpl != null ? mImpl.getParent() : 0;
	}

	@Override
	public void setParent(int type) {
		if (mImpl != null) {
			mImpl.setParent(type);
		}
	}

	@Override
	public int getSortIndex() {
		return mImpl != null ? mImpl.getSortIndex() : 0;
	}

	@Override
	public void setSortIndex(int sortIndex) {
		if (mImpl != null) {
			mImpl.setSortIndex(sortIndex);
		}
	}

	@Override
	public String getContent() {
		return mImpl != null ? mImpl.getContent() : null;
	}

	@Override
	public void setContent(String content) {
		if (mImpl != null) {
			mImpl.setContent(content);
		}
	}
}
