/*
 * Repeats a compact key's action 0 while it is held. Each run checks that the host's view is still
 * rounded, attached, compact and visible, sends the action to the key listener and reposts itself
 * after the repeat timeout. For code -1071 it first calls clear on the listener, once per press,
 * guarded by longPressFired.
 */
package app;

import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;

public class LongPressRunnable implements Runnable {

	final KeyTouchHandler host;
	/**
	 * Set after the -1071 notification and cleared by the host whenever the repeat timer is
	 * started or cancelled.
	 */
	boolean longPressFired;

	protected LongPressRunnable(KeyTouchHandler keyTouchHandler) {
		host = keyTouchHandler;
		longPressFired = false;
	}

	/**
	 * 长按键事件处理
	 * */
	@Override
	public void run() {
		KeyView currView = host.view;

		if (currView != null && currView.isRounded() && currView.getParent() != null
				&& currView.isCompact()) {
			if (currView.getVisibility() != View.VISIBLE) {
				return;
			}
			SuggestionView kl = currView.getKeyListener();
			KeyTouchData data = currView.getActionAt(0);

			// 长按空格键（-1071），每次按住只通知一次
			if (!longPressFired && data != null
					&& data.getCode() == -1071) {
				longPressFired = true;
				if (kl!=null) {
					if (Logging.isDebugLogging()) {
						Logging.i("Key", "collect space long press");
					}
					kl.clear();
				}
			}

			if (data != null && kl != null) {
				kl.isKeyHandled(data);
				Grid.mHandler.postDelayed(this, GridConfiguration.getRepeatProcessTimeout());
			}
		}
	}
}
