/*
 * Binder-side wrapper over a UserGroupItem, a group of phrase entries addressed by position, with
 * each call forwarding to the wrapped item. With a null item, reads return 0, null or false and
 * writes are ignored. get builds a fresh RemoteNewUserPhraseData around the entry at the given
 * position on every call. getUserGroupItem lets in-process code unwrap the item again.
 */
package com.iflytek.inputmethod.service.data.impl;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

public class RemoteUserGroupItem extends IRemoteUserGroupItem$Stub {

	private UserGroupItem mImpl;

	public RemoteUserGroupItem(UserGroupItem impl) {
		mImpl = impl;
	}

	public UserGroupItem getUserGroupItem() {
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
	public void setTime(long time) {
		if (mImpl != null) {
			mImpl.setTime(time);
		}
	}

	@Override
	public long getTime() {
		return mImpl != null ? mImpl.getTime() : 0;
	}

	@Override
	public int size() {
		// size also checks the phrase list and reports 0 when the item has none, without calling
		// the item's size.
		return mImpl != null && mImpl.getUserPhraseDatas() != null ? mImpl.size() : 0;
	}

	@Override
	public IRemoteNewUserPhraseData get(int location) {
		return mImpl != null ? new RemoteNewUserPhraseData(mImpl.get(location)) : null;
	}

	@Override
	public String getContent(int location) {
		return mImpl != null ? mImpl.getContent(location) : null;
	}

	@Override
	public boolean isEmpty() {
		return mImpl != null ? mImpl.isEmpty() : false;
	}

	@Override
	public void update(int location, String content) {
		if (mImpl != null) {
			mImpl.update(location, content);
		}
	}

	@Override
	public void add(int wordType, String content) {
		if (mImpl != null) {
			// add goes to addAtHead, so a new entry is placed in front of the existing ones rather
			// than appended.
			mImpl.addAtHead(wordType, content);
		}
	}

	@Override
	public void delete(int location) {
		if (mImpl != null) {
			mImpl.delete(location);
		}
	}

	@Override
	public void setTop(int location) {
		if (mImpl != null) {
			mImpl.setTop(location);
		}
	}
}
