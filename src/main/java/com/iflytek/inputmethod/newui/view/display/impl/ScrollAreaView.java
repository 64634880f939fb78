/*
 * Keeps FlipAreaView's two-page flipping but overrides initDrawers, which the parent constructor
 * calls, so both pages draw with ScrollDrawer.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;

import com.iflytek.inputmethod.newui.view.draw.impl.ScrollDrawer;

/**
 * 
 * 用于显示显示内容的界面包装组件，一个ViewFlipper. ，使用滚动绘制器
 * 
 * 
 */
public class ScrollAreaView extends FlipAreaView {

	public ScrollAreaView(Context context) {
		super(context);
	}

	@Override
	protected final void initDrawers() {
		firstDrawer = new ScrollDrawer();
		secondDrawer = new ScrollDrawer();
	}

}
