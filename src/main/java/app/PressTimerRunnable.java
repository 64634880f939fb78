/*
 * Fires once a key has been held for its long-press timeout, if the key is still pressed, attached
 * and visible. It switches to touch state 1, shows the popup at the down point, marks the handler
 * as tracking, starts the cursor helper and stops the repeat timer. Keys without press feedback
 * run action 1 at once and set their state from the result; keys with feedback leave it to key-up.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.widget.Grid;

class PressTimerRunnable implements Runnable {
	
	final KeyTouchHandler handler;
	
	PressTimerRunnable(KeyTouchHandler keyTouchHandler) {
		handler = keyTouchHandler;
	}
	
	@Override
	public void run() {
		KeyView key = handler.view;
		if (key != null && key.isRounded() && key.getParent() != null) {
			if (key.getVisibility() != View.VISIBLE) {
				return;
			}
			key.setTouchState(1);
			key.showPopupAt(handler.downX, handler.downY);
			handler.tracking = true;
			handler.touchHelper.onStart(key);
			handler.cancelLongPress();
			
			// IDs 1111 and 1271 get press feedback except on layout ID 8; IDs 1113 and 1157 never
			// get it.
			if (key.getID() == 1111 || key.getID() == 1271) {
				InputEnvironment2 imeEnv = (InputEnvironment2) key.getAttachInterface();
				if (imeEnv != null && imeEnv.getLayoutManager() != null &&
						imeEnv.getLayoutManager().getLayoutId() == 8) {
					key.setPressFeedback(false);
				} else {
					key.setPressFeedback(true);
				}
			}
			if (key.getID() == 1113 || key.getID() == 1157) {
				key.setPressFeedback(false);
			}
			
			if (!key.isPressFeedback()) {
				boolean consumed = key.getKeyListener().isKeyHandled(
						key.getActionAt(1));
				Grid.mHandler.removeCallbacks(
						handler.pressRunnable);
				// If action 1 is not consumed, the state returns to 0 so key-up treats the press
				// as a tap. If it is consumed, the state moves to 6 when action 6 exists,
				// otherwise to -1.
				if (!consumed) {
					key.setTouchState(0);
				} else if (key.getActionAt(6) != null) {
					key.setTouchState(6);
				} else {
					key.setTouchState(-1);
				}
			}
		}
	}
}
