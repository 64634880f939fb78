/*
 * Starts the drawer's rotate animation when the view is attached to a window and stops it on
 * detach; the drawer must already be set and be a RotateAnimationDrawer, or the cast fails.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;

import com.iflytek.inputmethod.newui.view.draw.impl.RotateAnimationDrawer;

/**
 * 手动旋转动画显示类
 */
public class ManualRotateAnimationAreaView extends NormalAreaView {

	/**
	 * 构造
	 * @param context
	 */
	public ManualRotateAnimationAreaView(Context context) {
		super(context);
	}

	/**
	 * 启动动画
	 */
	@Override
	protected void onAttachedToWindow() {
		((RotateAnimationDrawer) drawer).startAnimation();
		super.onAttachedToWindow();
	}

	/**
	 * 结束动画
	 */
	@Override
	protected void onDetachedFromWindow() {
		((RotateAnimationDrawer) drawer).stopAnimation();
		super.onDetachedFromWindow();
	}

}
