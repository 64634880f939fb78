/*
 * Deferred call that replays track on the logger with the captured page name.
 */
package com.iflytek.statssdk.control;

final class PageStartTask implements Runnable {
	final LoggerImpl logger;
	final String pageName;

	PageStartTask(LoggerImpl $, String s) {
		logger = $;
		pageName = s;
	}

	@Override
	public final void run() {
		logger.track(pageName);
	}
}
