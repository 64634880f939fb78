package com.iflytek.contact.manager;

import com.iflytek.contact.interfaces.ContactListener;

/**
 * Reads all contact names on a pool thread and hands them to the listener.
 */
class QueryContactsNameTask implements Runnable {

	final ContactManager manager;
	final ContactListener listener;
	final boolean isDeleteDuplicate;

	QueryContactsNameTask(ContactManager manager, ContactListener listener, boolean isDeleteDuplicate) {
		this.manager = manager;
		this.listener = listener;
		this.isDeleteDuplicate = isDeleteDuplicate;
	}

	@Override
	public void run() {
		// The listener is called on the pool thread and gets the same duplicate flag the query
		// used. A null listener just runs the query.
		String[] names = manager.queryAllContactsName(isDeleteDuplicate);
		if (listener != null) {
			listener.onContactQueryFinish(names, isDeleteDuplicate);
		}
	}
}
