/*
 * Passes an AT_MOST height spec of Integer.MAX_VALUE >> 2, so the GridView sizes itself to fit
 * every row instead of the parent's height.
 */
package com.iflytek.inputmethod.setting.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 皮肤主题等Grid使用
 */
public class ThemGridView extends GridView {
	public ThemGridView(Context context, AttributeSet arrts, int defStyle) {
		super(context, arrts, defStyle);
	}

	public ThemGridView(Context context, AttributeSet arrts) {
		super(context, arrts);
	}

	public ThemGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The value is shifted right by two because MeasureSpec keeps its mode in the top two
		// bits, and the full Integer.MAX_VALUE would spill into them.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
