/*
 * Deferred call that replays recordEvent on the logger with the captured event type, control code
 * and values string.
 */
package com.iflytek.statssdk.control;

final class EventLogTask implements Runnable {
	final LoggerImpl logger;
	final String eventType;
	final String controlCode;
	final String values;

	EventLogTask(LoggerImpl $, String type, String controCode, String values) {
		logger = $;
		eventType = type;
		controlCode = controCode;
		this.values = values;
	}

	@Override
	public final void run() {
		logger.recordEvent(eventType, controlCode, values);
	}
}
