/*
 * Five states of a meta key, the values that getKeyState returns.
 */
package com.iflytek.inputmethod.process.impl;

public enum BaseModifiedMetaKeyListener$ModifiedMetaState {
	OFF,PRESSED,USED,RELEASED,LOCKED
}
