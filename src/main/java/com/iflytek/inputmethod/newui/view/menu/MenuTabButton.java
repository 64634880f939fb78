/*
 * A single tab button built from an inflated layout. It holds a label, an indicator strip, a badge
 * and a hint marker. resetStyle puts it in the unselected look. setTabSelected applies the
 * selected look and moves the indicator to the bottom when expanded or to the top when collapsed.
 * The selected field remembers the last side used so the indicator is only moved on a change. Each
 * button takes weight 1, so buttons share the bar's width equally.
 */
package com.iflytek.inputmethod.newui.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.animation.PaintCreator;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.view.TabItem;

public class MenuTabButton extends LinearLayout {

	private TextView label;
	private ImageView indicator;
	private RelativeLayout.LayoutParams indicatorParams;
	private int indicatorMargin;
	private ImageView badgeView;
	private ImageView hintView;
	
	private boolean selected = false;
	
	public MenuTabButton(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout container = (RelativeLayout) inflater.inflate(
				2130903071, null);

		label = (TextView) container.findViewById(R.id.text);
		label.setTypeface(PaintCreator.getTypeface(SettingPrefs.getFontType()));
		
		indicator = (ImageView) container.findViewById(R.id.tab_background);
		indicator.setBackgroundResource(2130837743);
		indicatorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		indicatorMargin = (int) getResources().getDimension(
				2131296275);
		// Default placement until setTabSelected first changes sides: full size, with a bottom
		// margin.
		indicatorParams.bottomMargin = indicatorMargin;
		indicator.setLayoutParams(indicatorParams); 

		badgeView = (ImageView) container
				.findViewById(R.id.layout_switch_red_point);
		
		hintView = (ImageView) container
				.findViewById(R.id.layout_switch_yellow_point);
		
		resetStyle();

		// Weight 1 splits the bar's width evenly between all buttons.
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		this.addView(container);
	}

	public final void bind(TabItem tabItem, boolean showBadge) {
		String name = tabItem.getName();
		label.setText(name);
		resetStyle();
		
		// INVISIBLE keeps the badge's space, so the label does not shift when the badge toggles.
		if(showBadge)
			badgeView.setVisibility(View.VISIBLE);
		else
			badgeView.setVisibility(View.INVISIBLE);
	}
	
	public final void setMenuHasHint(boolean hasHint)
	{
		if(hasHint)
			hintView.setVisibility(View.VISIBLE);
		else
			hintView.setVisibility(View.GONE); 
	}
	
	public final void setBadgeVisible(boolean visible)
	{
		if(visible)
			badgeView.setVisibility(View.VISIBLE);
		else
			badgeView.setVisibility(View.INVISIBLE);
	}
	
	public final void setTabSelected(boolean max) {
		Resources resources = this.getResources();
		
		label.setTextColor(resources.getColor(2131230762));
		
		label.setTypeface(PaintCreator.getTypeface(SettingPrefs.getFontType()));
		indicator.setVisibility(View.VISIBLE);
		
		// selected caches the last side used. resetStyle does not clear it, so the indicator keeps
		// its position across resets and only moves when max flips.
		if(this.selected != max)
		{
			this.selected = max;
			if(max)
			{
				// Expanded: pinned to the bottom with the margin on top. The collapsed branch
				// mirrors this at the top with the margin on the bottom.
				indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
						RelativeLayout.TRUE);
				indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
				indicatorParams.topMargin = indicatorMargin;
				indicatorParams.bottomMargin = 0;
				indicator.setBackgroundResource(2130837744);
			}
			else 
			{
				indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 
						RelativeLayout.TRUE);
				indicatorParams.bottomMargin = indicatorMargin;
				indicatorParams.topMargin = 0;
				indicator.setBackgroundResource(2130837743);
			}
			// Changing the layout params' rules needs a new layout pass before they take effect.
			this.requestLayout();
		}
	}

	public final void resetStyle() {
		Resources resources = this.getResources();
		
		label.setTextColor(resources.getColor(2131230761));
		
		label.setTypeface(PaintCreator.getTypeface(SettingPrefs.getFontType()));
		// Hides the indicator and keeps its position, so a later setTabSelected only has to make
		// it visible again.
		indicator.setVisibility(View.INVISIBLE);
	}
}
