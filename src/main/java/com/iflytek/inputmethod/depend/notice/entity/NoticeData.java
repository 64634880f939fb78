package com.iflytek.inputmethod.depend.notice.entity;

/**
 * Notice data: the kinds of notice an item can be.
 */
public class NoticeData {

	public enum NoticeType {
		NOTIFY,
		HOTWORD,
		OFFLINE_SPEECH,
		PLUGIN_UPDATE,
		SKIN,
		UPDATE
	}
}
