/*
 * Adds a forbidTime string from the log-upload reply to BasicInfo's fields.
 */
package com.iflytek.business.operation.entity;

/**
 * 上传日志信息实体
 * 
 *
 */
public class UpLogInfo extends BasicInfo {
	
	private String forbidTime;

	public void setForbidTime(String forbidTime) {
		this.forbidTime = forbidTime;
	}

	public String getForbidTime() {
		return forbidTime;
	}
}
