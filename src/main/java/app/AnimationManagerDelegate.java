/*
 * Stands between the input view and a real animation manager from RealAnimationFactory, and
 * forwards each lifecycle call to it when one exists. On a skin change, or on the finish callback
 * from CandidateView2, it rebuilds that manager if the skin's dynamic type changed or if no
 * manager exists yet. The started flag is set by onStartInputView and cleared by onWindowHidden,
 * so a manager built mid-session can be started at once.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.input.animation.interfaces.IAnimationManager;
import com.iflytek.inputmethod.input.animation.interfaces.IRealAnimationManager;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * 表情代理
 * 这里不能忘记处理Finish事件和解析及清理资源的事情
 */
public class AnimationManagerDelegate implements IAnimationManager,OnSimpleFinishListener<Void>{

	//自己的上下文
	private Context context;
	//自己的数据管理
	private DataProvider businessDataManager;
	private InputMode inputMode;
	//输入界面管理
	private CandidateView2 inputViewManager;
	//即时动画实现
	private IRealAnimationManager realManager;
	//皮肤类别标记
	private int skinType = 0;
	private boolean started = false;
	
	/**
	 * 动态表情创建
	 * @param context
	 */
	public AnimationManagerDelegate(Context context, DataProvider businessDataManager){
		this.context = context;
		this.businessDataManager = businessDataManager;
	}
	
	@Override
	public void setInputViewManager(CandidateView2 inputViewManager) {
		// A null view manager is ignored, so the earlier one and its finish listener stay
		// registered.
		if(inputViewManager != null){
			this.inputViewManager = inputViewManager;
			this.inputViewManager.setFinishListener(this);
		}
	}

	@Override
	public void setInputMode(InputMode inputMode) {
		this.inputMode = inputMode;
	}

	@Override
	public void onModeChanged(int newMode) {
		if(realManager != null){
			realManager.onModeChanged(newMode);
		}
	}

	@Override
	public void onStartInputView() {
		started = true;
		if(realManager != null){
			realManager.onStartInputView();
		}
	}

	@Override
	public void onFinishInputView() {
		if(realManager != null){
			realManager.onFinishInputView();
		}
	}

	@Override
	public void onWindowHidden() {
		//记录start状态
		started = false;
		if(realManager != null){
			realManager.onWindowHidden();
		}
	}

	@Override
	public void onSkinChanged() {
		//创建新的即时动画管理器
		if (this.shouldRecreate()){
			// The outgoing manager hears the skin change before it is destroyed, and the new one
			// hears it just below.
			if(realManager != null){
				realManager.onSkinChanged();
				realManager.onDestroy();
			}
			createManager();
		}
		if(realManager != null){
			realManager.onSkinChanged();
		}
		
	}

	@Override
	public void onDestroy() {
		if(realManager != null){
			realManager.onDestroy();
		}
	}

	@Override
	public void onSwitchFloatMode() {
		if(realManager != null){
			realManager.onSwitchFloatMode();
		}
	}

	@Override
	public void onAllTouchEvent() {
		if(realManager != null){
			realManager.onAllTouchEvent();
		}
	}
	
	/**
	 * Invoked by the CandidateView2 finish listener that setInputViewManager registers; it rebuilds the
	 * manager when the skin type changed, as onSkinChanged does.
	 */
	public void onFinish(Void v) {
		//创建新的即时动画管理器
		if (this.shouldRecreate()){
			if(realManager != null){
				realManager.onFinish();
				realManager.onDestroy();
			}
			createManager();
		}
		if(realManager != null){
			realManager.onFinish();
		}
	}
	
	/**
	 * Compares the stored skinType with the current skin's dynamic type, and stores the new type
	 * as a side effect; a missing provider or skin counts as type 0. Example: skinType 0 and a
	 * skin reporting 2 give true and store 2. A second call then gives false unless realManager is
	 * still null, so a factory that returned null is retried on every later event.
	 */
	private boolean shouldRecreate(){
		boolean should = false;
		int resultType = 0;
		if (businessDataManager != null && businessDataManager.getSkin() != null) {
			resultType = businessDataManager.getSkin().getSkinDynamicType();
		}
		if(skinType != resultType){//皮肤类别改变
			skinType = resultType;
			should = true;
		}else{
			if(realManager == null){//管理器不存在，新建
				should = true;
			}
		}
		return should;
	}
	
	/**
	 * 创建动态动画管理器
	 */
	private void createManager(){
		realManager = RealAnimationFactory.createAnimationManager(context, businessDataManager);
		if(realManager != null){
			realManager.setInputMode(inputMode);
			realManager.setInputViewManager(inputViewManager);
			// A manager built while the view is showing gets onModeChanged(-1) and then
			// onStartInputView, after its mode and view manager are set, so it starts like one
			// present from the beginning.
			if(started){
				realManager.onModeChanged(-1);
				realManager.onStartInputView();
			}
		}
	}
	
	
}
