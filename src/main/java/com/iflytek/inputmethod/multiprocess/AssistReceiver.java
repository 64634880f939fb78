/*
 * Receives broadcasts and forwards each intent to the assist service through the IAssistProxy
 * service. While BootDelayManager still requires a boot-time delay, the work is queued to run on
 * load instead.
 */
package com.iflytek.inputmethod.multiprocess;

import android.content.Context;
import android.content.Intent;

import app.DelayedReceiveTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekBroadcastReceiver;
import com.iflytek.inputmethod.common.delay.BootDelayManager;
import com.iflytek.inputmethod.depend.assist.services.IAssistProxy;

public class AssistReceiver extends FlytekBroadcastReceiver {

	// Lets the delayed task reach handleReceive
	public static void callHandleReceive(AssistReceiver receiver, Context context, Intent intent) {
		receiver.handleReceive(context, intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BootDelayManager.getInstance().isNoNeedDelay()) {
			handleReceive(context, intent);
		} else {
			BootDelayManager.getInstance().doWhenLoad(
					new DelayedReceiveTask(this, "AssistReceiver.onReceive", context, intent));
		}
	}

	private void handleReceive(Context context, Intent intent) {
		// A null context, a null intent or an unavailable proxy turns the call into a no-op.
		if (context != null && intent != null) {
			if (Logging.isDebugLogging()) {
				Logging.d("AssistReceiver", "AssistReceiver intent = " + intent);
			}
			// The proxy is looked up by its interface's class name on each receive.
			IAssistProxy assistProxy = (IAssistProxy) getService(IAssistProxy.class.getName());
			if (assistProxy != null) {
				assistProxy.startAssistService(intent);
			}
		}
	}

}
