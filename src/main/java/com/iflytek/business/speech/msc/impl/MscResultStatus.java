package com.iflytek.business.speech.msc.impl;

/**
 * State of a recognition session's result, as MscEngine reads it from the session's rsltstatus.
 */
public enum MscResultStatus {
	noResult,
	hasResult,
	resultOver,
	error
}
