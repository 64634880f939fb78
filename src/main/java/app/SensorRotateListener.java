/*
 * Feeds rotation readings to the manager once it is ready and not paused by a touch; landscape
 * uses the negated raw degree.
 */
package app;

import com.iflytek.inputmethod.common.sensor.RotateManager;

class SensorRotateListener implements RotateManager.OnRotateListener {

	final SensorAnimationManager owner;
	
	SensorRotateListener(SensorAnimationManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onRotate(float degree, float rawDegree) {
		if(!owner.touchPaused && owner.sensorReady){
			float angle = degree;
			if(owner.inputMode.isLandscape()){
				angle = -rawDegree;
			}
			if(!owner.initialized){
				owner.initialized = true;
				owner.baseAngle = angle;
			}
			// Changes of 0.01 degree or less are dropped, which avoids redundant frame updates.
			if(Math.abs(owner.currentAngle - angle)<=0.01){
				return;
			}
			owner.currentAngle = angle;
			owner.updateFrame();
		}
	}
}
