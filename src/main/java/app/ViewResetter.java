/*
 * Clears a key view's overlay and redraws the view when a frame animation ends.
 */
package app;

class ViewResetter implements FrameAnimationListener {
	
	final KeyView view;
	
	ViewResetter(KeyView keyView) {
		view = keyView;
	}
	
	/**
	 * 动画播放完毕的回调函数，置空相关资源并重绘本控件
	 * */
	@Override
	public void onFrameAnimationEnd() {
		view.overlay = null;
		view.invalidate();
	}
}
