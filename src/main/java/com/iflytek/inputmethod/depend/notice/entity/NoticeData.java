package com.iflytek.inputmethod.depend.notice.entity;

import java.util.ArrayList;

/**
 * Notice data: a group of notice items (never a null list), and the kinds of notice an item can be.
 */
public class NoticeData {

	private ArrayList<NoticeItem> mItems = new ArrayList<NoticeItem>();

	public NoticeData() {
	}

	public ArrayList<NoticeItem> getItems() {
		return mItems;
	}

	/**
	 * A null list leaves the group empty.
	 */
	public void setItems(ArrayList<NoticeItem> items) {
		mItems = items != null ? items : new ArrayList<NoticeItem>();
	}

	public void addItem(NoticeItem item) {
		mItems.add(item);
	}

	public void clear() {
		mItems.clear();
	}

	/**
	 * Order matters: the ordinal is what crosses to the assist process, so inserting or reordering
	 * constants changes which type the other side reads.
	 */
	public enum NoticeType {
		NOTIFY,
		HOTWORD,
		OFFLINE_SPEECH,
		PLUGIN_UPDATE,
		SKIN,
		UPDATE
	}
}
