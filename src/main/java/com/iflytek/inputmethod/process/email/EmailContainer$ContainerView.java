/*
 * A LinearLayout that logs each touch event's action and its own width and height when debug
 * logging is on, then passes the event to the standard LinearLayout touch handling.
 */
package com.iflytek.inputmethod.process.email;

import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.iflytek.util.DebugLog;

class EmailContainer$ContainerView extends LinearLayout {
	EmailContainer container;

	protected EmailContainer$ContainerView() {
		super(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(DebugLog.isDebugLogging()) {
			DebugLog.d("ContainerView", "event action = "+event.getAction()+", view wigth = "+getWidth()+", view height = "+getHeight());
		}
		if(container.panel != null) {
			EmailPanel panel = container.panel;
		}
		return super.onTouchEvent(event);
	}
}
