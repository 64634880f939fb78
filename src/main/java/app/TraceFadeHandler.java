/*
 * Runs the fade cycle of its engine. Message 2 applies one pass and reschedules itself until five
 * passes have run. Message 1 then zeroes the count, resets the path and points, and invalidates in
 * QUICK mode.
 */
package app;

import android.os.Handler;
import android.os.Message;

class TraceFadeHandler extends Handler {
	final HandwriteEngine owner;

	TraceFadeHandler(HandwriteEngine owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.fadeHandler.removeMessages(2);
			this.owner.fadeCount = 0;
			this.owner.strokePath.reset();
			this.owner.points.clear();
			if (this.owner.mode == RecognizeMode.QUICK) {
				this.owner.invalidateListener.onInvalidate();
			}
			break;
		case 2:
			this.owner.fadeStep();
			this.owner.fadeCount++;
			// With fadeDelay 200, the passes run at 0, 200, 400, 600 and 800 ms.
			if (this.owner.fadeCount < 5) {
				this.owner.fadeHandler.sendEmptyMessageDelayed(2,
						this.owner.fadeDelay);
			} else {
				this.owner.fadeHandler.sendEmptyMessage(1);
			}
			break;
		}
	}
}
