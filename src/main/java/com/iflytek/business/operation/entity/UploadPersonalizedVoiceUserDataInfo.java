/*
 * Adds to BasicInfo the server-side upload time of user data, kept as an unparsed string.
 */
package com.iflytek.business.operation.entity;

public class UploadPersonalizedVoiceUserDataInfo extends BasicInfo {
	/**
	 * 用户数据上传服务器时间
	 */
	private String updateTime;

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
