package app;

import android.view.View;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * InputView脱离窗口时释放视频
 */
class VideoViewDetachListener implements View.OnAttachStateChangeListener{

	final VideoAnimationManager owner;
	/**
	 * This must be the view the listener was added to, or the removal below finds nothing to
	 * remove.
	 */
	final InputView view;
	
	VideoViewDetachListener(VideoAnimationManager owner,InputView view){
		this.owner = owner;
		this.view = view;
	}
	
	/**
	 * Attaching again does nothing here. After one detach this listener is gone, so a new one must
	 * be registered.
	 */
	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		// Drops the video when the view leaves the window, then unregisters so the listener fires
		// only once.
		owner.releaseVideoView();
		view.removeOnAttachStateChangeListener(this);
	}
	
}
