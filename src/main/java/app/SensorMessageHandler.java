/*
 * Runs the manager's timed messages through a weak reference, so pending messages do not keep the
 * manager alive; once it is collected, messages are dropped.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SensorMessageHandler extends Handler{

	private WeakReference<SensorAnimationManager> ownerRef;
	
	SensorMessageHandler(SensorAnimationManager owner){
		ownerRef = new WeakReference<SensorAnimationManager>(owner);
	}
	
	@Override
	public void handleMessage(Message msg) {
		SensorAnimationManager owner = ownerRef.get();
		if(owner == null){
			return;
		}
		switch(msg.what){
		case 0:
			owner.touchPaused = false;
			break;
		case 1:
			owner.sensorReady = true;
			break;
		case 2:
			owner.stopAnimation();
			break;
		}
	}
}
