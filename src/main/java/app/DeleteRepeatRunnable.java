/*
 * Repeats a compact key's first action while a LongPressDeleteHandler's key stays pressed. Each
 * run checks the owner's view, counts the repeat on the owner, sends the action to the key
 * listener and reposts itself.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;

public class DeleteRepeatRunnable implements Runnable {
	final LongPressDeleteHandler owner;
	
	/**
	 * 长按键后定时执行的线程
	 * */
	protected DeleteRepeatRunnable(LongPressDeleteHandler longPressDeleteHandler) {
		owner = longPressDeleteHandler;
	}
	
	@Override
	public void run() {
		KeyView currView = owner.view;
		// The chain ends if the view is gone, no longer rounded, detached, not compact or hidden,
		// because nothing is reposted.
		if (currView != null && currView.isRounded() && currView.getParent() != null) {
			if (currView.isCompact()) {
				if (currView.getVisibility() != View.VISIBLE) {
					return;
				}
				SuggestionView keyListener = currView.getKeyListener();
				KeyTouchData data = currView.getActionAt(0);
				if (data != null && keyListener != null) {
					++owner.repeatCount;
					keyListener.isKeyHandled(data);
					// The count is already incremented, so runs 1 to 19 wait the repeat timeout
					// and run 20 onward wait the delete timeout.
					if (owner.repeatCount < 20) {
						Grid.mHandler.postDelayed(this,
								GridConfiguration.getRepeatProcessTimeout());
					} else {
						Grid.mHandler.postDelayed(this,
								GridConfiguration.getRepeatProcessDeleteTimeout());
					}
				}
			}
		}
	}
}
