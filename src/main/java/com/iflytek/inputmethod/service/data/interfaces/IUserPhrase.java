/*
 * Declares user phrase storage. Groups and inner phrases are handed to simple finish listeners,
 * while single groups or entries are deleted directly. Import and export report an Integer to a
 * finish listener for a file path and FileType.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.InnerPhrase;
import app.UserGroupManager;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseConstants.FileType;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.List;

public interface IUserPhrase {


	void get(OnSimpleFinishListener<UserGroupManager> listener);
	
	void getInnerPhrase(OnSimpleFinishListener<List<InnerPhrase>> listener);

	void deleteGroup(UserGroupItem item);

	void deleteContent(NewUserPhraseData data);

	/**
	 * checkVersion is passed alongside the path and file type, and the Integer result reaches
	 * onFinishListener.
	 */
	void importUserPhrase(String filePath, FileType fileType, boolean checkVersion,
			OnFinishListener<Integer> onFinishListener);

	void exportUserPhrase(String filePath, FileType fileType, OnFinishListener<Integer> onFinishListener);
	
	void close();

	/**
	 * The whole UserGroupManager is passed in and the Integer result goes to the listener.
	 */
	void save(final UserGroupManager manager, OnSimpleFinishListener<Integer> listener);
	
	void installOnlineFastReply(String addData, int addSize, String md5,
			String pkg, ImeInstallResultListener listener);
}
