/*
 * Delivers messages on the main thread to a listener held only weakly, so the handler does not
 * keep the listener alive. Messages that arrive after the listener has been collected are silently
 * dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.sdk.thread.handler.ICallbackMessage;

import java.lang.ref.WeakReference;

public final class WeakMessageHandler3 extends Handler {

	private WeakReference<ICallbackMessage> listenerRef;

	public WeakMessageHandler3(ICallbackMessage listener) {
		super(Looper.getMainLooper());
		listenerRef = new WeakReference<>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		ICallbackMessage listener = listenerRef.get();
		if (listener != null) {
			listener.onMessage(msg);
		}
	}

}
