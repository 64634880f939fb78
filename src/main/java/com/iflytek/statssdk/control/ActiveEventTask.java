/*
 * Deferred call that replays setFlags on the logger, passing a TreeMap copy of the captured flags
 * (so keys are sorted), or null when none were given.
 */
package com.iflytek.statssdk.control;

import java.util.Map;
import java.util.TreeMap;

final class ActiveEventTask implements Runnable {
	final LoggerImpl logger;
	final String eventName;
	final Map flags;

	ActiveEventTask(LoggerImpl $, String eventName, Map map) {
		logger = $;
		this.eventName = eventName;
		flags = map;
	}

	@Override
	public final void run() {
		logger.setFlags(eventName, flags != null ? new TreeMap(flags) : null);
	}
}
