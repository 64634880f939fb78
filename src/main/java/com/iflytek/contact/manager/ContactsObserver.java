package com.iflytek.contact.manager;

import android.database.ContentObserver;

/**
 * Notes the time of the latest change of the phone's contacts.
 */
class ContactsObserver extends ContentObserver {

	final ContactManager manager;

	ContactsObserver(ContactManager manager) {
		// No handler is given, so onChange runs on a binder thread, not the main thread.
		super(null);
		this.manager = manager;
	}

	@Override
	public void onChange(boolean selfChange) {
		manager.lastContactsChangedTime = System.currentTimeMillis();
	}
}
