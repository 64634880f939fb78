package com.iflytek.inputmethod.common.ipc;

/**
 * A binder call with a boolean result; false when the service can't be reached.
 */
public interface BinderBoolCallback extends BinderCallback<Boolean> {
}
