/*
 * Grid root view used as a balloon that ignores all touch input and lets a caller change the
 * highlight color of the grid it shows.
 */
package com.iflytek.inputmethod.input.view.control.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridRootView;

public class BalloonView extends GridRootView {

	public BalloonView(Context context) {
		super(context);
	}

	public BalloonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BalloonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initView() {
		super.initView();
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning false without calling super stops every touch from reaching child views and
		// reports the event as unhandled.
		return false;
	}

	/**
	 * Passes the highlight colour to the grid shown in the balloon.
	 */
	public void setHighLightColor(int color) {
		Grid content = getContentGrid();
		// If there is no content grid yet, the color change is dropped and not remembered.
		if (content != null) {
			content.onHighLightColorChanged(color);
		}
	}
}
