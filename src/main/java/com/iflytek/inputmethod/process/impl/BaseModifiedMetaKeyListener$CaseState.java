/*
 * Three case modes, the values that the listener's getCaseState method returns.
 */
package com.iflytek.inputmethod.process.impl;

public enum BaseModifiedMetaKeyListener$CaseState {
	LOWER,UPPER,CAP_LOCK
}
