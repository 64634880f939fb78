package com.iflytek.business.operation.listener;

import com.iflytek.business.operation.interfaces.OperationInfo;

/**
 * Receives the outcome of an operation request: the error code (0 on success), the parsed
 * result (null on failure), the request's id and its request type.
 */
public interface OnOperationResultListener {

	/**
	 * requestType echoes the operation type the request was created with.
	 */
	void onResult(int errorCode, OperationInfo result, long requestId, int requestType);
}
