package com.iflytek.cache.entity;

/**
 * One row of a cache table: row id, content, update time and data type. Subclasses add their
 * own columns.
 */
public class CacheData {

	/**
	 * Plain holder: the setters store values as given, with no null or range checks.
	 */
	protected long mId;
	protected String mContent;
	protected long mTime;
	protected int mType;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}
}
