/*
 * Handler variant whose repeat timer runs DeleteRepeatRunnable, which counts repeats in
 * repeatCount. It is pooled apart from the base handler, up to 3, through obtain2 and its own free
 * list.
 */
package app;

import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;

public class LongPressDeleteHandler extends KeyTouchHandler {
	
	private DeleteRepeatRunnable deleteRunnable = null;
	/**
	 * Incremented by DeleteRepeatRunnable on each repeat; cleared on key-up and by reset.
	 */
	int repeatCount = 0;
	private LongPressDeleteHandler nextInPool2;
	private static LongPressDeleteHandler pool2;
	private static int poolSize2 = 0;
	
	public static LongPressDeleteHandler obtain2(KeyView keyView) {
		LongPressDeleteHandler handler = null;
		if (pool2 != null) {
			handler = pool2;
			pool2 = pool2.nextInPool2;
			handler.nextInPool2 = null;
			poolSize2--;
		} else {
			handler = new LongPressDeleteHandler();
		}
		handler.view = keyView;
		handler.touchHelper = CursorMoveHelper.obtain(handler);
		return handler;
	}
	
	@Override
	public void recycle() {
		reset();
		if (poolSize2 < 3) {
			nextInPool2 = pool2;
			pool2 = this;
			poolSize2++;
		}
	}
	
	@Override
	protected void reset() {
		super.reset();
		deleteRunnable = null;
		repeatCount = 0;
	}

	@Override
	protected void onKeyUp(MotionEvent event, float x, float y, KeyView key, SuggestionView sv) {
		// Press feedback records whether any repeat ran, before the base key-up reads it; the
		// count is then cleared for the next press.
		if (repeatCount > 0) {
			key.setPressFeedback(true);
		} else {
			key.setPressFeedback(false);
		}
		repeatCount = 0;
		super.onKeyUp(event, x, y, key, sv);
	}

	@Override
	protected void startLongPress() {
		// Posts after the delete start timeout, only for compact keys with action 0; the runnable
		// is created once and reused.
		KeyView key = view;
		if (key != null) {
			if (key.isCompact()) {
				if (key.getActionAt(0) != null) {
					if (deleteRunnable == null) {
						deleteRunnable = new DeleteRepeatRunnable(this);
					}
					Grid.mHandler.postDelayed(
							deleteRunnable, GridConfiguration.getRepeatStartDeleteTimeout());
				}
			}
		}
	}

	@Override
	public void cancelLongPress() {
		// There is no fired flag to clear here, unlike in the base handler.
		if (deleteRunnable != null) {
			Grid.mHandler.removeCallbacks(deleteRunnable);
		}
	}

}
