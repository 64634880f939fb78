/*
 * A plain View that hands all drawing to a Drawer and sizes itself from the bounds given to
 * setupArea, using the parent's measurement while those bounds are unset.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutData2;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.view.display.interfaces.ContentArea;
import com.iflytek.inputmethod.newui.view.draw.interfaces.Drawer;

/**
 * 普通显示区域封装，用于区域显示。主要负责封装一些基本的区域操作接口和操作，比如显示区域大小等。
 */

public class NormalAreaView extends View implements ContentArea {

	/**
	 * 绘制区域
	 */
	protected Drawer drawer;

	/**
	 * 剪切包围盒
	 */
	protected Rect clipRect;

	/**
	 * 简单构造
	 * 
	 * @param context
	 */
	public NormalAreaView(Context context) {
		super(context);
		clipRect = new Rect();
	}

	/**
	 * 设置绘制器，onDraw() 时由其完成控件的绘制
	 * 
	 * @param drawer
	 *            需要实现接口Drawer
	 */
	@Override
	public final void setDrawer(Drawer drawer) {
		this.drawer = drawer;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// clipRect holds width and height in right and bottom, so bounds of x 10, y 20, width 300
		// and height 100 measure as 300 by 100; a zero width or height falls back to the measure
		// specs.
		if (clipRect.right > 0 && clipRect.bottom > 0) {
			setMeasuredDimension(clipRect.right, clipRect.bottom);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	/**
	 * 返回剪切包围盒矩阵
	 */
	@Override
	public final Rect getClipRect() {
		return clipRect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// setDrawer has to be called before the view is first drawn.
		drawer.draw(canvas);
	}

	@Override
	public final View asView() {
		return this;
	}

	@Override
	public final void invalidateCurrent() {
		super.invalidate();
	}

	@Override
	public final void invalidateRect(Rect r) {
		super.invalidate(r);
	}

	@Override
	public void setupArea(StyleData data, LayoutData2 layoutData, int dataIndex, boolean compositeMode, BoundsData boundsData) {
		if (boundsData != null) {
			clipRect.set((int) boundsData.getX(), (int) boundsData.getY(), (int) boundsData.getWidth(), (int) boundsData.getHeight());
		}
	}

}
