/*
 * A GridView whose measure pass takes as much height as all its rows need, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of its content.
 * 
 */
public class SettingThemeGridVeiw extends GridView {

	public SettingThemeGridVeiw(Context context) {
		super(context);
	}

	public SettingThemeGridVeiw(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SettingThemeGridVeiw(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This large value still fits in a MeasureSpec's size bits; with AT_MOST, GridView sums
		// its row heights instead of using the parent's height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
