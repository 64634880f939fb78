/*
 * Tab button that restyles only its label on selection. Selected shows one text color over a
 * drawable background, and deselected shows another color on a transparent background. The icon
 * stays hidden in both states.
 */
package com.iflytek.inputmethod.setting.apprecommend.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.setting.view.TabButton;

public class AppRecommendTabButton extends TabButton {

	/**
	 * Set once the label's margins are applied, so later select and deselect calls skip rebuilding
	 * the layout params.
	 */
	private boolean marginsApplied;

	public AppRecommendTabButton(Context context) {
		super(context);
	}

	@Override
	public final void select() {
		applyLayoutMargins();
		Resources resource = context.getResources();
		label.setTextColor(resource.getColor(2131230796));
		Drawable background = resource.getDrawable(2130837668);
		label.setBackgroundDrawable(background);
		icon.setVisibility(GONE);
	}

	@Override
	public final void deselect() {
		applyLayoutMargins();
		Resources resource = context.getResources();
		label.setTextColor(resource.getColor(2131230748));
		label.setBackgroundColor(Color.TRANSPARENT);
		icon.setVisibility(GONE);
		
	}
	
	private void applyLayoutMargins() {
	    if (!marginsApplied) {
	        // Horizontal margins come from one dimension and vertical margins from another; the
	        // int casts truncate both to whole pixels.
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        int h = (int) getContext().getResources().getDimension(2131296286);
	        int v = (int) getContext().getResources().getDimension(2131296289);
	        params.leftMargin = h;
	        params.rightMargin = h;
	        params.topMargin = v;
	        params.bottomMargin = v;
	        label.setLayoutParams(params);
	        marginsApplied = true;
	    }
	}
}
