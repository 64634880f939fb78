package com.iflytek.inputmethod.blc.entity;

import java.util.List;

/**
 * 用户词库
 */
public class UserDictInfo extends BasicInfo {
	/** The user dictionaries of the reply, one per dictionary type (2 and 5 are the ones the recover step looks for). */
	public List<UserDictItem> mUserDictInfo;

	/** One user dictionary: its type, where to fetch it, its time and whether it is compressed. */
	public static class UserDictItem {
		public int mType;
		/**
		 * Per-item flag, separate from the outer mCompress that setCompress sets. parseUserDict
		 * fills only the outer fields.
		 */
		public boolean mCompress;
		public String mDictUrl;
		public String mDictTime;
	}

	
	/**
	 * 压缩
	 */
	protected boolean mCompress;
	/**
	 * 地址
	 */
	protected String mDictUrl;
	/**
	 * 时间
	 */
	protected String mDictTime;

	/**
	 * 是否使用zip包
	 * 
	 * @param compress
	 */
	public void setCompress(boolean compress) {
		// Defaults to false, so a dict is treated as uncompressed unless set.
		mCompress = compress;
	}

	/**
	 * 获取是否使用zip包的标志位
	 * @return boolean 是否使用zip包
	 */
	public boolean isCompress() {
		// True only when the reply's compress value parsed to exactly the number 1.
		return mCompress;
	}

	/**
	 * 获取下载地址
	 * @return String mDictUrl
	 */
	public String getDictUrl() {
		// Taken from the reply's top-level linkurl. Null when the reply has none.
		return mDictUrl;
	}

	/**
	 * 设置下载地址
	 * 
	 * @param dictUrl
	 */
	public void setDictUrl(String dictUrl) {
		// May be null until set; no URL check is done here.
		mDictUrl = dictUrl;
	}
	
	/**
	 * 获取下载时间
	 * @return String mDictTime
	 */
	public String getDictTime() {
		// The raw updatetime text, with no date parsing.
		return mDictTime;
	}

	/**
	 * 设置下载时间
	 * 
	 * @param dictTime
	 */
	public void setDictTime(String dictTime) {
		this.mDictTime = dictTime;
	}
}
