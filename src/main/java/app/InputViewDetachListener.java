/*
 * Releases the owner's GIF image when the InputView detaches from its window, then unregisters
 * itself so it fires only once per registration.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * InputView脱离窗口时释放GIF图片
 */
class InputViewDetachListener implements View.OnAttachStateChangeListener{

	final GifAnimationManager owner;
	final InputView view;
	
	InputViewDetachListener(GifAnimationManager owner,InputView view){
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		owner.releaseImage();
		view.removeOnAttachStateChangeListener(this);
	}
	
}
