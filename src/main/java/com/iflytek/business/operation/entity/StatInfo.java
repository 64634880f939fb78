package com.iflytek.business.operation.entity;

/**
 * 统计信息
 * 
 */
public class StatInfo extends BasicInfo {
	/**
	 * 统计地址
	 */
	private String statUrl;

	/**
	 * 获取统计地址
	 * 
	 * @return String statUrl
	 */
	public String getStatUrl() {
		// May be null until setStatUrl is called.
		return statUrl;
	}

	/**
	 * 设置统计地址
	 * 
	 * @param statUrl
	 */
	public void setStatUrl(String statUrl) {
		this.statUrl = statUrl;
	}

}
