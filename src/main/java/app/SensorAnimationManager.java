/*
 * Turns device tilt into frame changes of the skin's DynamicFrameDrawable. RotateManager readings
 * arrive through SensorRotateListener, which stores the angle and calls updateFrame.
 * SensorMessageHandler runs delayed messages that end the touch pause (0), mark the sensor ready
 * (1) and stop sensing after ten minutes (2). Sensing runs only between onStartInputView and
 * onWindowHidden, and not while the mode suppresses it; hiding or finishing puts the drawable back
 * on its middle frame.
 */
package app;

import android.content.Context;
import android.os.Handler;

import com.iflytek.inputmethod.common.sensor.RotateManager;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.animation.carousel.drawable.DynamicFrameDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IRealAnimationManager;

public class SensorAnimationManager implements IRealAnimationManager{

	/**旋转角度管理*/
	private RotateManager rotateManager;
	/**输入界面管理*/
	private CandidateView2 inputViewManager;
	/**定时消息处理*/
	private Handler handler;
	/**用于判断输入法启动后短时间内传感器不敏感*/
	boolean sensorReady;
	/**传感器是否正在运行*/
	private boolean sensorRunning;
	/**传感器初始化标志*/
	boolean initialized;
	/**临时基准角度*/
	float baseAngle;
	/**当前角度*/
	float currentAngle;
	/**触摸是否正在进行中*/
	boolean touchPaused;
	/**输入法模式*/
	InputMode inputMode;
	/**是否启动*/
	private boolean started;
	/**手势状态，speech的时候不启动传感*/
	private boolean suppressed;
	private boolean finished = false;
	
	
	/**
	 * 帧动画创建
	 * @param context 上下文
	 */
	public SensorAnimationManager(Context context){
		rotateManager = new RotateManager(context);
		// rotateListener is a field initializer, which Java runs before this constructor body, so
		// it is already set here.
		rotateManager.setOnRotateListener(rotateListener);
		handler = new SensorMessageHandler(this);
	}
	
	
	final void updateFrame(){
		DynamicFrameDrawable frameDrawable = getFrameDrawable();
		if(frameDrawable != null){
			//最多1.5度取1帧
			final float MAX_ANGLE = 1.5f;
			//总帧数
			int total = frameDrawable.getFrameCount();
			//索引，从0开始
			int index = frameDrawable.getCurrentIndex();		
			//相对基准角度的变化
			float angle = currentAngle-baseAngle;
			//计算帧间隔
			float avg = total==0 ? MAX_ANGLE : (MAX_ANGLE*40/total);
			//每帧角度不超过MAX_ANGLE
			avg = avg>MAX_ANGLE ? MAX_ANGLE : avg;
			//将角度转换为新的目标索引
			angle += avg/2;
			// Example: 20 frames give a step of 1.5*40/20 = 3, capped to 1.5 degrees. A 3 degree
			// tilt plus half a step is 3.75, and 10 + 3.75/1.5 = 12.5 truncates to frame 12, so
			// adding half a step rounds to the nearest frame. From frame 10 the limit below moves
			// it by 1, or by 2 on about one call in three.
			int idx = (int)(total/2+angle/avg);
			//每次最多变化的帧数
			int max = 1;
			int random = (int)(1000*Math.random());
			if(random%3==0){
				max++;
			}
			//控制规则			
			if(idx>index && (idx-index)>max){
				idx = index+max;
			}
			if(idx<index && (index-idx)>max){
				idx = index-max;
			}
			//活动范围控制在总帧数内			
			if(idx < 0){
				idx = 0;
			}else if(idx >= total){
				// This clamp keeps the index at or below the last frame.
				idx = Math.max(total-1, 0);
			}
			//需要变化则设置，以保证动画流畅性
			if(idx!=index){
				frameDrawable.switchFrame(idx);
			}
		}
	}
	
	@Override
	public void setInputViewManager(CandidateView2 inputViewManager) {
		this.inputViewManager = inputViewManager;
	}

	private DynamicFrameDrawable getFrameDrawable(){
		DynamicFrameDrawable frameDrawable = null;
		if(inputViewManager != null){
			AbsDrawable drawable = inputViewManager.getDrawable();
			if(drawable!=null && drawable instanceof DynamicFrameDrawable){
				frameDrawable = (DynamicFrameDrawable)drawable;
			}
		}
		return frameDrawable;
	}
	
	@Override
	public void setInputMode(InputMode inputMode) {
		this.inputMode = inputMode;
	}

	@Override
	public void onStartInputView() {
		started = true;
		if(shouldAnimate()){
			startSensing(true);
		}else{
			stopAnimation();
		}
	}

	@Override
	public void onModeChanged(int newMode) {
		int state = inputMode.getMode(8);
		//如果状态为手势,而且开启了语音键盘拆分,则不启动传感器
		suppressed = Settings.isSpeechKeyboardMode() && state==11 || state==2;
		if(shouldAnimate()){
			startSensing(false);
		}else{
			stopAnimation();
		}
	}

	private boolean shouldAnimate(){
		return started && !suppressed;
	}
	
	private void startSensing(boolean quick){
		// Does nothing while the sensor runs, so repeated starts keep the current timers. A quick
		// start clears initialized so the next reading becomes the new base angle. Readings are
		// ignored for the first 300 ms, and sensing stops after 600000 ms.
		if(!sensorRunning){
			if(quick){
				initialized = false;
			}
			sensorReady = false;
			startSensor();
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 300L);
			handler.removeMessages(2);
			handler.sendEmptyMessageDelayed(2, 600000L);
		}
	}
	
	final void stopAnimation(){
		sensorReady = false;
		handler.removeMessages(1);
		handler.removeMessages(2);
		stopSensor();
	}
	
	@Override
	public void onFinishInputView() {
		onWindowHidden();
	}

	@Override
	public void onWindowHidden() {
		started = false;
		stopAnimation();
		DynamicFrameDrawable frameDrawable = getFrameDrawable();
		if(frameDrawable != null){
			// The middle frame matches a zero tilt in updateFrame; 20 frames give frame 10.
			frameDrawable.switchFrame(frameDrawable.getFrameCount()/2);
		}
	}

	@Override
	public void onSkinChanged() {
		finished = false;
		if(shouldAnimate()){
			startSensing(true);
		}else{
			stopAnimation();
		}
	}

	@Override
	public void onDestroy() {
		stopAnimation();
		finished = false;
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onSwitchFloatMode() {
	}

	@Override
	public void onAllTouchEvent() {
		if(sensorRunning){
			touchPaused = true;
			// Each touch restarts the 700 ms window in which rotation readings are ignored.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 700L);
		}
	}

	@Override
	public void onFinish() {
		if(shouldAnimate()){
			startSensing(true);
		}else{
			stopAnimation();
		}
		DynamicFrameDrawable frameDrawable = getFrameDrawable();
		// finished makes this recentering happen once, until onSkinChanged or onDestroy clears it.
		if(frameDrawable != null && !finished){
			finished = true;
			frameDrawable.switchFrame(frameDrawable.getFrameCount()/2);
		}
	}

	/**传感器旋转监听*/
	private RotateManager.OnRotateListener rotateListener = new SensorRotateListener(this);

	/**
	 * 开始传感旋转
	 */
	private void startSensor(){
		if(started && !sensorRunning){
			rotateManager.startSensorService();
			sensorRunning = true;
		}
	}
	
	/**
	 * 停止传感旋转
	 */
	private void stopSensor(){
		if(sensorRunning){
			rotateManager.stopSensorService();
			sensorRunning = false;
		}
	}
}
