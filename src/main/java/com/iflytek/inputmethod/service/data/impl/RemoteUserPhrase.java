/*
 * Serves user phrase groups through a binder stub, delegating to an IUserPhrase. get stores a
 * listener and passes this object as the callback; the one-argument onFinish wraps the returned
 * UserGroupManager in RemoteUserPhraseGroupData for that listener. save, import and export share
 * one operator listener field, which the three-argument onFinish answers with the integer result
 * and the manager carried in extra. Remote arguments are cast back to the local wrapper classes to
 * reach their data, so callers must pass instances of those wrappers. destory clears both
 * listeners.
 */
package com.iflytek.inputmethod.service.data.impl;

import android.os.RemoteException;

import app.UserGroupManager;
import app.UserPhraseSaveCallback;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteNewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserGroupItem;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase$Stub;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseOperaterListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public class RemoteUserPhrase extends IRemoteUserPhrase$Stub implements OnFinishListener<Integer>,
		OnSimpleFinishListener<UserGroupManager> {

	private IUserPhrase mImpl;

	private IRemoteUserPhraseListener mListener;

	public IRemoteUserPhraseOperaterListener mOperatorListener;

	public RemoteUserPhrase(IUserPhrase impl) {
		mImpl = impl;
	}

	@Override
	public void get(IRemoteUserPhraseListener listener) {
		mListener = listener;
		if (mImpl != null) {
			mImpl.get(this);
		}
	}

	@Override
	public void save(IRemoteUserPhraseGroupData rpg, IRemoteUserPhraseOperaterListener listener) {
		if (rpg == null || mImpl == null) {
			return;
		}
		// Only the latest operator listener is kept, so starting another save, import or export
		// before the first one finishes redirects where its result goes.
		this.mOperatorListener = listener;
		// With no listener, no save callback is built and the implementation receives null.
		if (listener != null) {
			mImpl.save(((RemoteUserPhraseGroupData) rpg).getUserPhraseGroupData(),
					new UserPhraseSaveCallback(this));
		} else {
			mImpl.save(((RemoteUserPhraseGroupData) rpg).getUserPhraseGroupData(), null);
		}
	}

	@Override
	public void deleteContent(IRemoteNewUserPhraseData ph) {
		if (mImpl != null) {
			mImpl.deleteContent(((RemoteNewUserPhraseData) ph).getNewUserPhraseData());
		}
	}

	@Override
	public void deleteGroup(IRemoteUserGroupItem gt) {
		if (mImpl != null) {
			mImpl.deleteGroup(((RemoteUserGroupItem) gt).getUserGroupItem());
		}
	}

	@Override
	public void importUserPhrase(String path, int fileType, boolean cover,
			IRemoteUserPhraseOperaterListener listener) {
		if (mImpl == null)
			return;
		// Import knows two formats: 1 means INI, and every other value, 3 included, falls back to
		// CSV.
		UserPhraseConstants.FileType ft = (fileType == 1) ? UserPhraseConstants.FileType.eIniFile
				: UserPhraseConstants.FileType.eCsvFile;
		mOperatorListener = listener;
		mImpl.importUserPhrase(path, ft, cover, this);
	}

	@Override
	public void exportUserPhrase(String path, int fileType,
			IRemoteUserPhraseOperaterListener listener) {
		if (mImpl != null) {
			mOperatorListener = listener;
			// Export defaults to CSV, so unknown codes such as 0 or 4 also produce CSV, while 3
			// selects JSON, which import does not offer.
			UserPhraseConstants.FileType type = UserPhraseConstants.FileType.eCsvFile;
			switch (fileType) {
				case 1:
					type = UserPhraseConstants.FileType.eIniFile;
					break;
				case 2:
					type = UserPhraseConstants.FileType.eCsvFile;
					break;
				case 3:
					type = UserPhraseConstants.FileType.eJsonFile;
					break;
				default:
					break;
			}
			mImpl.exportUserPhrase(path, type, this);
		}
	}

	@Override
	public void onFinish(UserGroupManager result) {
		try {
			if (mListener == null) {
				return;
			}
			if (result != null) {
				mListener.onFinish(new RemoteUserPhraseGroupData(result));
			} else {
				mListener.onFinish(null);
			}
		} catch (RemoteException e) {
		}

	}

	@Override
	public void onFinish(boolean success, Integer result, Object extra) {
		if (mOperatorListener != null) {
			// extra is cast to UserGroupManager, and a null extra still gets wrapped and sent
			// alongside the result code.
			UserGroupManager upgd = (UserGroupManager) extra;
			try {
				mOperatorListener
						.onFinish(result, new RemoteUserPhraseGroupData(upgd));
			} catch (RemoteException e) {
			}
		}
	}

	public void destory() {
		mListener = null;
		mOperatorListener = null;
	}
}
