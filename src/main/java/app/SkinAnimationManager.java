package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.carousel.drawable.DynamicFrameDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IRealAnimationManager;

/**
 * Plays a dynamic skin's frame background in a loop while the input view is shown, and stops it
 * when the view is hidden or the manager is destroyed.
 */
public class SkinAnimationManager implements IRealAnimationManager {

	/**输入界面管理*/
	private CandidateView2 inputViewManager;
	/**是否启动*/
	private boolean started;

	/**
	 * The context and the data provider are not kept.
	 */
	public SkinAnimationManager(Context context, DataProvider businessDataManager) {
	}

	@Override
	public void setInputViewManager(CandidateView2 inputViewManager) {
		this.inputViewManager = inputViewManager;
	}

	@Override
	public void setInputMode(InputMode inputMode) {
	}

	@Override
	public void onModeChanged(int newMode) {
	}

	@Override
	public void onStartInputView() {
		started = true;
		play();
	}

	@Override
	public void onFinishInputView() {
		// Finishing input is handled exactly like hiding the window: started is cleared and the
		// frames stop.
		onWindowHidden();
	}

	@Override
	public void onWindowHidden() {
		started = false;
		stop();
	}

	@Override
	public void onSkinChanged() {
		// The new skin's frames take over while input is shown.
		if (started) {
			play();
		}
	}

	@Override
	public void onDestroy() {
		started = false;
		stop();
	}

	@Override
	public void onSwitchFloatMode() {
	}

	@Override
	public void onAllTouchEvent() {
	}

	@Override
	public void onFinish() {
		// Frames restart after onFinish only while input is shown.
		if (started) {
			play();
		}
	}

	private void play() {
		DynamicFrameDrawable frameDrawable = getFrameDrawable();
		if (frameDrawable != null) {
			frameDrawable.start();
		}
	}

	private void stop() {
		DynamicFrameDrawable frameDrawable = getFrameDrawable();
		if (frameDrawable != null) {
			frameDrawable.stop();
		}
	}

	/**
	 * Returns null when no input view is set or its background is not a DynamicFrameDrawable. That
	 * makes play and stop do nothing.
	 */
	private DynamicFrameDrawable getFrameDrawable() {
		if (inputViewManager != null) {
			AbsDrawable drawable = inputViewManager.getDrawable();
			if (drawable instanceof DynamicFrameDrawable) {
				return (DynamicFrameDrawable) drawable;
			}
		}
		return null;
	}
}
