/*
 * Placeholder task queued by flush before init; running it does nothing.
 */
package com.iflytek.statssdk.control;

final class NoopTask implements Runnable {
	final LoggerImpl logger;

	NoopTask(LoggerImpl $) {
		logger = $;
	}

	@Override
	public final void run() {
	}
}
