/*
 * Holds the process-wide setup and entry point for sending requests. init stores the context and,
 * on its first call only, installs the HTTP client configs and schedules binding of the assist
 * service at boot load. addRequest then stamps each request with a time-based id and hands it to a
 * background executor to be enqueued. Requests read the stored context when they build their
 * monitor logs, so init must run before any request is sent.
 */
package com.iflytek.inputmethod.blc.net.manager;

import android.content.Context;

import app.RequestAssistServiceListener;
import app.BindAssistServiceTask;
import app.EnqueueRequestRunnable;
import app.NetworkBlockChecker;

import com.iflytek.common.lib.net.manager.HttpClientManager;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.config.BlcNetConfigFactory;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.common.delay.BootDelayManager;
import com.iflytek.sdk.thread.AsyncExecutor;

public class RequestManager {

	private static Context sContext;
	private static boolean initialized = false;

	/**
	 * Last id handed out. It is read and written only under SYNC_LOCK, so concurrent addRequest
	 * calls compare and update it together.
	 */
	private static long lastRequestid = 0;
	private static final byte[] SYNC_LOCK = new byte[0];

	public static BundleServiceListener mAssistServiceListener = new RequestAssistServiceListener();

	/**
	 * Synchronized so two threads cannot both see initialized as false. A later call still
	 * replaces the context but skips the one-time setup.
	 */
	public synchronized static void init(Context context) {
		RequestManager.sContext = context;
		if (!initialized) {
			HttpClientManager.setClientConfigs(BlcNetConfigFactory.getBlcClientConfigs(), new NetworkBlockChecker());
			BootDelayManager.getInstance().doWhenLoad(new BindAssistServiceTask("RequestManager.init"));
			initialized = true;
		}
	}

	private static boolean blockRequest(BaseBlcRequest request) {
		return false;
	}

	public static long addRequest(BaseBlcRequest request) {
		if (request == null || blockRequest(request)) {
			return 0;
		}
		// The returned id is also set on the request, and a null request gets 0 with nothing
		// enqueued.
		long requestId = System.currentTimeMillis();
		synchronized (SYNC_LOCK) {
			// Two calls in the same millisecond, say both at 1000, would share an id, so the
			// second gets 1000 plus a random 0 to 99999. Only the immediately previous id is
			// compared.
			if (requestId == lastRequestid) {
				requestId += (long) (Math.random() * 100000);
			}
			lastRequestid = requestId;
			request.setRequestId(requestId);
		}
		AsyncExecutor.execute(new EnqueueRequestRunnable(request));

		return requestId;
	}

	public static Context getContext() {
		return sContext;
	}
}
