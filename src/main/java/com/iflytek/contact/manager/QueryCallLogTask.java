package com.iflytek.contact.manager;

/**
 * Reads the latest call log entries on a pool thread.
 */
class QueryCallLogTask implements Runnable {

	final ContactManager manager;

	QueryCallLogTask(ContactManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// The work goes through the manager's static helper, and the task keeps no state.
		ContactManager.queryCallLog(manager);
	}
}
