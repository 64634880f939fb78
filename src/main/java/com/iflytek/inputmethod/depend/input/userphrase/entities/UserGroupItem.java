/*
 * Models one phrase group row stored through the annotated cache table. Its index, name, type,
 * show flag, sort order and update time are columns; its status and in-memory list of phrase
 * entries are not. add and addAtHead create the list on first use; new entries get status 1, and
 * entries changed by update or setTop get status 2. size, isEmpty, update, delete and findContent
 * accept a missing list, while get, getContent, remove and setTop need the list to exist and the
 * index to be in range.
 */
package com.iflytek.inputmethod.depend.input.userphrase.entities;

import android.text.TextUtils;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短语目录表
 */
@Table(name = "new_userphrase_group_table")
public class UserGroupItem extends CacheSupport implements Serializable {

	private static final long serialVersionUID = 163813869020578857L;

	public static final int SIZE_LIMIT = 30;

	@Column(name = "inner_index")
	public int index;

	@Column(name = "data_content")
	public String name;// 目录名

	@Column(name = "type")
	public int mType;// 目录类型

	/**
	 * A new group starts with 1.
	 */
	@Column(name = "show")
	public int mShow = 1;// 是否显示

	@Column(name = "sort_index")
	public int mSortIndex; // 排序的索引

	/**
	 * Set to the current time when the object is built; setTime replaces it.
	 */
	@Column(name = "update_time")
	protected long mTime = System.currentTimeMillis();// 目录的修改时间(long)

	private int mStatus; // 状态

	private ArrayList<NewUserPhraseData> mUserPhraseDatas;

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}

	public void setTime(long time) {
		this.mTime = time;
	}

	public long getTime() {
		return mTime;
	}

	public int size() {
		return (mUserPhraseDatas == null) ? 0 : mUserPhraseDatas.size();
	}

	public ArrayList<NewUserPhraseData> getUserPhraseDatas() {
		return mUserPhraseDatas;
	}

	public NewUserPhraseData get(int index) {
		return mUserPhraseDatas.get(index);
	}

	public String getContent(int position) {
		return get(position).mContent;
	}

	public void setUserPhraseData(ArrayList<NewUserPhraseData> datas) {
		mUserPhraseDatas = datas;
	}

	public boolean isEmpty() {
		return (mUserPhraseDatas == null) ? true : mUserPhraseDatas.isEmpty();
	}

	public void update(int index, String content) {
		// A missing list or an index at or past the end is a silent no-op.
		if (isEmpty() || (index >= size())) {
			return;
		}
		NewUserPhraseData option = mUserPhraseDatas.get(index);
		option.setStatus(2);
		option.setContent(content);
	}

	public void add(int index, String content) {
		if (mUserPhraseDatas == null) {
			mUserPhraseDatas = new ArrayList<NewUserPhraseData>();
		}
		NewUserPhraseData data = new NewUserPhraseData();
		// Appends at the end and, unlike addAtHead, leaves the entry's time unset here.
		data.mParaentIndex = index;
		data.setContent(content);
		data.setStatus(1);
		mUserPhraseDatas.add(data);
	}

	public void addAtHead(Integer index, String content) {
		if (mUserPhraseDatas == null) {
			mUserPhraseDatas = new ArrayList<NewUserPhraseData>();
		}
		NewUserPhraseData data = new NewUserPhraseData();
		// A null index falls back to this group's own index as the parent.
		if (index != null) {
			data.mParaentIndex = index;
		} else {
			data.mParaentIndex = this.index;
		}
		data.setContent(content);
		data.setStatus(1);
		data.setTime();
		mUserPhraseDatas.add(0, data);
	}

	public NewUserPhraseData remove(int index) {
		return mUserPhraseDatas.remove(index);
	}

	public NewUserPhraseData findContent(String content) {
		if (mUserPhraseDatas != null) {
			for (NewUserPhraseData userPhraseData : mUserPhraseDatas) {
				String content2 = userPhraseData.getContent();
				// Null-safe comparison; the first match wins.
				if (TextUtils.equals(content2, content)) {
					return userPhraseData;
				}
			}
		}
		return null;
	}

	public void updateUserPhraseToTop(NewUserPhraseData data) {
		if (mUserPhraseDatas != null) {
			// Removes the first equal entry, if any, then inserts at the head, so an entry that
			// was not in the list is simply added at the head.
			mUserPhraseDatas.remove(data);
			mUserPhraseDatas.add(0, data);
		}
	}

	public void delete(int index) {
		if (isEmpty() || (index >= size())) {
			return;
		}
		mUserPhraseDatas.remove(index);
	}

	public void setTop(int index) {
		// Moves the entry to the head, sets status 2 and refreshes its time; for a list [a, b, c],
		// setTop(2) gives [c, a, b].
		NewUserPhraseData data = mUserPhraseDatas.get(index);
		mUserPhraseDatas.remove(index);
		mUserPhraseDatas.add(0, data);
		data.setStatus(2);
		data.setTime();
	}
}
