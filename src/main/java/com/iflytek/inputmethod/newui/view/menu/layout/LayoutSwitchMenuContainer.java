/*
 * Menu panel that hosts the tab view for switching layouts. createContentView inflates the panel,
 * places a LayoutSwitchMenuTabView in its tab slot and sets a right margin by screen orientation.
 * updateContent first applies the bounds through updateLayout, then asks the tab view to lay out
 * and select a tab. It uses the menu state's collapsed and full-screen flags for that.
 */
package com.iflytek.inputmethod.newui.view.menu.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.MenuView;
import com.iflytek.inputmethod.newui.view.menu.MenuController;

public class LayoutSwitchMenuContainer extends MenuView{

	private TextView titleView;
	private View divider;
	private LayoutSwitchMenuTabView tabView;
	
	public LayoutSwitchMenuContainer(Context context, MenuController settings, PageChangeListener stateProvider)
	{
		super(context, settings, stateProvider);
		
		// tabView must already be assigned by createContentView when this runs. initData then
		// builds the tab view's tabs and pages.
		tabView.initData(stateProvider);
	}

	@Override
	protected final View createContentView() {
		LayoutInflater factory = LayoutInflater.from(this.context);
		contentView = factory.inflate(2130903067,
				null);
		
		contentView.setBackgroundResource(2130837509);
		contentParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		LinearLayout tabLayout = (LinearLayout)contentView
				.findViewById(R.id.layout_switch_tab);
		titleView = (TextView) contentView
				.findViewById(R.id.layout_title);
		divider = contentView
				.findViewById(R.id.horizontal_divider);
		// This listener consumes taps on the title so they do not reach views behind it.
		titleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Title clicks are consumed without action.
			}
		});
		
		 tabView = new LayoutSwitchMenuTabView(context, (MenuController)settings);
		 tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				 LinearLayout.LayoutParams.WRAP_CONTENT));
		tabLayout.addView(tabView);
		
		// Landscape and portrait take their right margin from different dimension resources.
		if(inputEnv.isScreenLandscape())
		    contentParams.rightMargin = (int) context.getResources().getDimension(
				    2131296292);
		else 
			contentParams.rightMargin=(int) context.getResources().getDimension(
				    2131296269);
		return contentView;
	}
	/**
	 * @param tabIndex 要选中的Tab
	 */
	public final void updateContent(BoundsData bounds, int tabIndex)
	{
		// Runs first so contentWidth and contentHeight are current before they are passed on.
		updateLayout(bounds);
		
		// When not collapsed, the panel drops its bottom margin and switches to a different
		// background. Nothing here restores them when it collapses again.
		if(!menuState.isCollapsed())
		{
			contentParams.bottomMargin=0;
			contentView.setBackgroundResource(2130837510);
		}
		
		// Outside full-screen, the height is reduced by the same dimension that MenuBaseTabView
		// uses as the tab bar height in full-screen. For example, 400 minus 48 leaves 352. The
		// width is passed in the tab view's contentOffset slot.
		if(menuState.isFullScreen())
			tabView.showLayout(!menuState.isCollapsed(), menuState.isFullScreen(), tabIndex, contentWidth,contentHeight);
		else
			tabView.showLayout(!menuState.isCollapsed(), menuState.isFullScreen(), tabIndex, contentWidth, (int)(contentHeight - context.getResources().getDimension(2131296266)));
	}
}
