/*
 * Receives bind callbacks for the log service on behalf of one LoggerImpl. On connect it stores
 * the AIDL proxy, drains the messages queued while unbound and marks the logger bound. On
 * disconnect it clears the proxy and the bound flag, so later dispatches queue their messages and
 * request a new bind.
 */
package com.iflytek.statssdk.control;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.statssdk.aidl.ILogService;
import com.iflytek.statssdk.utils.LogX;

final class LogServiceConnection implements ServiceConnection {
	final LoggerImpl logger;

	LogServiceConnection(LoggerImpl $) {
		logger = $;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		if (LogX.isDebugging())
			LogX.log("LoggerImpl", "onServiceConnected()");

		synchronized (LoggerImpl.class) {
			// asInterface turns the raw binder into the ILogService proxy that sendToService
			// calls.
			logger.logService = ILogService.Stub.asInterface(service);
		}

		// 如果消息队列有消息，立即发送
		LoggerImpl.sendQueuedMessages(logger);
		// The flag is set only after the queue is drained, so until then dispatchMessage keeps
		// queueing new messages rather than sending them directly.
		logger.isServiceBound = true;
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		if (LogX.isDebugging())
			LogX.log("LoggerImpl", "onServiceDisconnected()");

		synchronized (LoggerImpl.class) {
			logger.logService = null;
		}
		// With the flag false, the next dispatchMessage queues its message and calls bindService
		// again.
		logger.isServiceBound = false;
	}
}
