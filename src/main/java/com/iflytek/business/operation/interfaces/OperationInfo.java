package com.iflytek.business.operation.interfaces;

/**
 * Common type of every parsed operation result handed to an OnOperationResultListener; callers
 * cast it to the entity the request type names.
 */
public interface OperationInfo {
}
