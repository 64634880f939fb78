package com.iflytek.msc.constants;

/**
 * 语音识别的场景类型
 */
public enum MscType {
	whisper,
	sms,
	contact,
	other,
	graydouble,
	url,
	keyword
}
