/*
 * Bundles one request's id, type and error code with its OperationInfo result, so they can be
 * passed around as a single value. The fields can be filled at construction or one at a time
 * through setters.
 */
package com.iflytek.business.operation.entity;

import com.iflytek.business.operation.interfaces.OperationInfo;

/** 
* @ClassName: HttpRequestInfo 
* @Description: http请求信息
 */
public class HttpRequestInfo {
	
	private long requestId; //请求标识
	private int requestType; //请求类别
	private int errorCode; //错误提示码

	private OperationInfo operationInfo;//操作响应信息

	/**
	 * Leaves every field at its default, 0 for the numbers and null for operationInfo, so that
	 * setters can fill it.
	 */
	public HttpRequestInfo() {
	}

	/**
	 * Sets all four fields at once. The parameter order puts errorCode before operationInfo, so
	 * callers must pass arguments in that order.
	 */
	public HttpRequestInfo(long requestId, int requestType, int errorCode,
			OperationInfo operationInfo) {
		this.requestId = requestId;
		this.requestType = requestType;
		this.operationInfo = operationInfo;
		this.errorCode = errorCode;
	}

	public long getRequestId() {
		return requestId;
	}

	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	public OperationInfo getOperationInfo() {
		return operationInfo;
	}

	public void setOperationInfo(OperationInfo operationInfo) {
		this.operationInfo = operationInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
