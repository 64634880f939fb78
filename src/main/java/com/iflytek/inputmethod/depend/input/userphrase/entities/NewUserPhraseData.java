package com.iflytek.inputmethod.depend.input.userphrase.entities;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.io.Serializable;

/**
 * 短语内容表: one user phrase, stored under the group (UserGroupItem) whose index it holds.
 */
@Table(name = "new_userphrase_content_table")
public class NewUserPhraseData extends CacheSupport implements Serializable {

	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes Java
	 * serialization reject them.
	 */
	private static final long serialVersionUID = 5468123413794562319L;

	@Column(name = "data_content")
	public String mContent;// 短语内容

	/**
	 * Links the phrase to its group by the group's index, not by reference, so renumbering groups
	 * must update this column too.
	 */
	@Column(name = "parent_index")
	public int mParaentIndex;// 所属目录的索引

	/**
	 * Orders phrases within one group only.
	 */
	@Column(name = "sort_index")
	public int mSortIndex;// 排序的索引

	/**
	 * Starts as the creation time; setTime() moves it to the moment of the last edit.
	 */
	@Column(name = "update_time")
	protected long mTime = System.currentTimeMillis();// 修改时间

	/**
	 * Not a column: the edit status is held only in memory.
	 */
	private int mStatus;

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public int getParent() {
		return mParaentIndex;
	}

	public void setParent(int parent) {
		this.mParaentIndex = parent;
	}

	public int getSortIndex() {
		return mSortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.mSortIndex = sortIndex;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}

	/**
	 * Stamps the phrase with the current time.
	 */
	public void setTime() {
		this.mTime = System.currentTimeMillis();
	}

	public long getTime() {
		return mTime;
	}
}
