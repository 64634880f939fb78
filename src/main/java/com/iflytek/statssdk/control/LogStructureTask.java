/*
 * Deferred call that replays setIntParam on the logger with the captured key and flag.
 */
package com.iflytek.statssdk.control;

final class LogStructureTask implements Runnable {
	final LoggerImpl logger;
	final String key;
	final int flag;

	LogStructureTask(LoggerImpl $, String k, int f) {
		logger = $;
		key = k;
		flag = f;
	}

	@Override
	public final void run() {
		logger.setIntParam(key, flag);
	}
}
