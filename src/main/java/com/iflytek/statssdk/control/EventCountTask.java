/*
 * Deferred call that replays recordEventWithCount on the logger with the captured event type,
 * control code, event name and count.
 */
package com.iflytek.statssdk.control;

final class EventCountTask implements Runnable {
	final LoggerImpl logger;
	final String eventType;
	final String controlCode;
	final String eventName;
	final int count;

	EventCountTask(LoggerImpl $, String type, String code, String periv, int times) {
		logger = $;
		eventType = type;
		controlCode = code;
		eventName = periv;
		count = times;
	}

	@Override
	public final void run() {
		logger.recordEventWithCount(eventType, controlCode, eventName, count);
	}
}
