package com.iflytek.contact.manager;

import android.database.ContentObserver;

/**
 * Notes the time of the latest change of the call log.
 */
class CallLogObserver extends ContentObserver {

	final ContactManager manager;

	CallLogObserver(ContactManager manager) {
		// With a null handler, onChange runs on a binder thread, not the main thread.
		super(null);
		this.manager = manager;
	}

	@Override
	public void onChange(boolean selfChange) {
		manager.lastCallLogChangedTime = System.currentTimeMillis();
	}
}
