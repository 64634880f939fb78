/*
 * Follows the input view's attach and visibility callbacks and keeps one flag for whether the view
 * is attached and both it and its window are VISIBLE. Only a change of that flag refreshes or
 * releases the handwriting controller, and layout passes go to InputViewManager.onLayoutChanged.
 */
package app;

import android.view.View;

class ViewDragCallback implements ViewMover {
	
	final InputViewManager inputViewManager;
	
	private boolean visible;
	
	private boolean touched;

	ViewDragCallback(InputViewManager inputViewManager) {
		this.inputViewManager = inputViewManager;
		visible = false;
		touched = false;
	}
	
	@Override
	public void onViewVisibilityChanged(View child, int index) {
		updateVisibleState(child);
		if (null != inputViewManager.smartSugManager && index == 0) {
			inputViewManager.smartSugManager.requestCandidatePanel();
		}
	}
	
	@Override
	public void onWindowVisibilityChanged(View child, int index) {
		updateVisibleState(child);
	}
	
	@Override
	public void onAttachedToWindow(View child) {
		touched = true;
		updateVisibleState(child);
	}
	
	@Override
	public void onDetachedFromWindow(View child) {
		touched = false;
		updateVisibleState(child);
	}
	
	@Override
	public void onLayout(View child, int left, int top, int right, int bottom) {
		inputViewManager.onLayoutChanged(left, top, right, bottom);
		
	}
	
	private void updateVisibleState(View child) {
		// touched is true only between attach and detach, so a detached view counts as hidden even
		// when its visibility is VISIBLE.
		boolean v = touched && child.getVisibility() == View.VISIBLE 
				&& child.getWindowVisibility() == View.VISIBLE;
		if (visible != v) {
			visible = v;
			if (visible) {
				inputViewManager.handWriteManager.refreshInputView();
			} else {
				inputViewManager.handWriteManager.releaseDelegate();
			}
		}
	}
}
