/*
 * Starts the drawer's frame animation when the view is attached to a window and stops it on
 * detach; the drawer must already be set and be a FrameAnimationDrawer, or the cast fails.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;

import com.iflytek.inputmethod.newui.view.draw.impl.FrameAnimationDrawer;

/**
 * 手动帧动画显示类
 */
public class ManualFrameAnimationAreaView extends NormalAreaView {

	/**
	 * 构造
	 * @param context
	 */
	public ManualFrameAnimationAreaView(Context context) {
		super(context);
	}

	/**
	 * 启动动画
	 */
	@Override
	protected void onAttachedToWindow() {
		((FrameAnimationDrawer) drawer).startAnimation();
		super.onAttachedToWindow();
	}
	
	/**
	 * 结束动画
	 */
	@Override
	protected void onDetachedFromWindow() {
		((FrameAnimationDrawer) drawer).stopAnimation();
		super.onDetachedFromWindow();
	}

}
