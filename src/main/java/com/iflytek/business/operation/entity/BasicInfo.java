package com.iflytek.business.operation.entity;

import com.iflytek.business.operation.interfaces.OperationInfo;

/**
 * Common part of the server's xml results: whether the request succeeded and the server's
 * description of the outcome. The info entities extend it with their own fields.
 */
public class BasicInfo implements OperationInfo {

	/**
	 * False until set.
	 */
	private boolean successful; //是否成功
	/**
	 * Null until set.
	 */
	private String desc; //描述信息

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
