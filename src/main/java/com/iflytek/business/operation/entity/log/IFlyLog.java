package com.iflytek.business.operation.entity.log;

import java.util.TreeMap;

/**
 * 输入法业务日志的基类：在BaseLog的键值对之上记录版本、渠道和动作
 */
public abstract class IFlyLog extends BaseLog {

	/**
	 * 版本
	 */
	protected String mVersion;
	/**
	 * 渠道
	 */
	protected String mDf;
	/**
	 * 动作
	 */
	protected String mAction;
	/**
	 * 接入点类型
	 */
	protected String mApn;

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	public String getDf() {
		return mDf;
	}

	public void setDf(String df) {
		mDf = df;
	}

	public String getApn() {
		return mApn;
	}

	public void setApn(String apn) {
		mApn = apn;
	}

	public String getAction() {
		return mAction;
	}

	public void setAction(String action) {
		mAction = action;
	}

	@Override
	public TreeMap<String, String> reverseString(String log) {
		TreeMap<String, String> map = super.reverseString(log);
		// A null or empty map leaves version and df as they were.
		if (map != null && !map.isEmpty()) {
			// Keys missing from the map give null. Action and apn are not read from the log.
			mVersion = map.get("version");
			mDf = map.get("df");
		}
		return map;
	}
}
