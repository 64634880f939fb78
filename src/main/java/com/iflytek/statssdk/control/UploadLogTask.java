/*
 * Deferred call that replays clearKey on the logger with the captured event type.
 */
package com.iflytek.statssdk.control;

final class UploadLogTask implements Runnable {
	final LoggerImpl logger;
	final String eventType;

	UploadLogTask(LoggerImpl $, String eventType) {
		logger = $;
		this.eventType = eventType;
	}

	@Override
	public final void run() {
		logger.clearKey(eventType);
	}
}
