/*
 * Menu container with a tab button bar and a content area that holds one page per loaded tab.
 * Subclasses supply tabs in loadTabs and build a page lazily in onTabSelected2. selectTab restyles
 * the buttons and loads a tab's page the first time it is chosen. It then shows only the pages
 * whose tab type matches and passes them the stored layout size. layoutContent must run before
 * selectTab in a layout pass, because it compares the requested expanded state with the one
 * selectTab last stored.
 */
package com.iflytek.inputmethod.newui.view.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.setting.view.BaseTabView;
import com.iflytek.inputmethod.setting.view.TabItem;

import java.util.ArrayList;

/**
 * 带有Tab/Page的Menu容器
 */
public abstract class MenuBaseTabView extends BaseTabView implements View.OnTouchListener{

	/**
	 * Its height is rewritten in layoutContent to the space left after the tab bar.
	 */
	protected LinearLayout.LayoutParams contentParams;
	protected LinearLayout.LayoutParams tabBarParams;
	
	protected int tabBarHeight;
	/**
	 * Stored by layoutContent and handed to each visible page's updateLayout as its second
	 * argument.
	 */
	protected int contentOffset;
	protected int contentHeight;
	
	protected boolean isExpanded;

	public MenuBaseTabView(Context context, MenuController controller)
	{
		super(context, controller);
		
		// Starting at -1 makes the first selectTab call count as a change for any real index.
		selectedIndex = -1;
	}
	
	@Override
	public final void init(Context context)
	{
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		
		contentContainer = new LinearLayout(context);
		contentParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentContainer.setLayoutParams(contentParams);
		this.addView(contentContainer);
		
		// The bar starts with zero height. layoutContent gives it a real height only in
		// full-screen mode.
		tabBarHeight = 0;
		tabContainer = new LinearLayout(context);
		((LinearLayout) tabContainer).setOrientation(LinearLayout.HORIZONTAL);
		tabBarParams = new LayoutParams(LayoutParams.MATCH_PARENT,
        		tabBarHeight);
        tabContainer.setLayoutParams(tabBarParams);
		// The content area is added before the bar, so content is on top until layoutContent
		// reorders them.
		this.addView(tabContainer);
		
		buildTabBar(context);
        buildContent(context);
	}
	
	@Override
	protected final void buildTabBar(Context context)
	{
		tabs = new ArrayList();
		loadTabs();
		int count = tabs.size();
		
		// A single tab, or none, hides the bar but keeps its slot, because it is INVISIBLE rather
		// than GONE.
		if (count <= 1)
			tabContainer.setVisibility(View.INVISIBLE);
		else {
			for (int i = 0; i < count; i++) {
				MenuTabButton tab = new MenuTabButton(context);
				// For i = 0 and i = 1 this is false; for every i of 2 or more it is true. So the
				// first two tabs start without a badge.
				boolean showBadge = i != 0 && (i > 0 ? i != 1 : i != 0);
				tab.bind((TabItem)tabs.get(i), showBadge);
				tab.setOnTouchListener(this);
				tabContainer.addView(tab);
			}
		}
	}
	
	/**
	 * 加载Page
	 */
	@Override
	protected final void buildContent(Context context)
	{
		onTabSelected2(pendingIndex);
	}
	
	protected abstract void onTabChanged(int index);
	
	protected abstract void loadTabs();
	
	protected abstract void onTabSelected2(int index);
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		// Acts on ACTION_DOWN only, using the touched button's position in the bar as the tab
		// index. The keep-expanded flag is left unchanged. Returning true consumes every event
		// sent to the buttons.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int index = tabContainer.indexOfChild(v);
			if (index != selectedIndex)
				this.selectTab(index, isExpanded);
		}
		return true;
	}
	
	
	@Override
	public void onClick(View v) {}
	
	/*-----------------------------------TAB改变相关响应事件--------------------------------------*/
	protected final void layoutContent(boolean max, boolean isFullScreen, int contentOffset, int height)
	{
		// Full-screen mode gives the bar its height from a dimension resource. Outside full-screen
		// the previous tabBarHeight is kept.
		if(isFullScreen){
			tabBarHeight=(int) this.getResources().getDimension(2131296266); 
			tabBarParams.height = tabBarHeight;
		}
		
		// The children are re-added only when the expanded state changes. Expanded puts the bar on
		// top of the content; collapsed puts the content on top of the bar. isExpanded itself is
		// updated later by selectTab.
		if(isExpanded != max) {
            removeAllViews();
            if(max) {
                addView(tabContainer);
                tabContainer.setBackgroundResource(2130837512);
                addView(contentContainer);
            } else {
                addView(contentContainer);
                contentContainer.setBackgroundResource(2130837509);
                addView(tabContainer);
            }
        }
		
		this.contentOffset = contentOffset;
		// Content takes the height left after the bar. For example, a height of 300 and a bar of
		// 40 leave 260.
		contentHeight = height - tabBarHeight;
		contentParams.height = contentHeight;
        contentContainer.setLayoutParams(contentParams);
	}
	
	protected final void selectTab(int index, boolean max)
	{
		int count = tabs.size();
		// Restyling happens only when the tab or the expanded state changes. Every button is
		// reset, and each tab except the first gets a badge. The selected tab is highlighted with
		// its badge hidden, and the badge of the tab just after it is hidden as well.
		if(index != selectedIndex || max != isExpanded) {
			selectedIndex = index;

			isExpanded = max;
			
			MenuTabButton tab = (MenuTabButton) tabContainer.getChildAt(index);
			if (null != tab) {
				MenuTabButton nextTab = null;
				if(index < count) {
					nextTab = (MenuTabButton) tabContainer.getChildAt(index + 1);
				}
				
				for (int i = 0; i < count; i++) {
					MenuTabButton temp = (MenuTabButton) tabContainer
							.getChildAt(i);

					if (i != 0)
						temp.setBadgeVisible(true);
					else
						temp.setBadgeVisible(false);
						
					temp.resetStyle();
				}
				
				if(null != tab)
				{
					tab.setTabSelected(max);
					tab.setBadgeVisible(false);
				}
				
				if(null != nextTab)
				{
					nextTab.setBadgeVisible(false);
				}
			}
		}
		
		// Builds a page only for the selected tab, and only if it has not been loaded, so each
		// tab's page is created once.
		for (int i = 0; i < count; i++) {
			if(!((TabItem)tabs.get(i)).isLoaded()&&(i == index)) {
				onTabSelected2(index);
				break;
			}
		}
		
		updateTabPages(index, max);
		
		this.onTabChanged(index);   
	}
	
	protected void updateTabPages(int index, boolean expanded)
	{
		// Pages are matched to the tab through getTabType against the TabItem type. The matching
		// page gets the stored offset and height; all others become GONE.
		int childCount = contentContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			MenuPage page = (MenuPage) contentContainer.getChildAt(i);
			if (null != page) {
				int type = ((TabItem)tabs.get(index)).getType(); 
				if (page.getTabType() == type) {
					page.setVisibility(View.VISIBLE);
					page.updateLayout(expanded, contentOffset, contentHeight);
				} else
					page.setVisibility(View.GONE);
			}
		}   
	}
	
	protected final void updateTabStates()
	{
		// Shows or hides each button's hint marker, depending on whether the owner reports a hint
		// for that tab's type.
		int count = tabs.size();
		for (int i = 0; i < count; i++) {
			MenuTabButton tab = (MenuTabButton) tabContainer.getChildAt(i);
			if (null == tab)
				continue;
			
			int type = ((TabItem)tabs.get(i)).getType();
			if(((MenuController)owner).hasHint(type))
				tab.setMenuHasHint(true);
			else
				tab.setMenuHasHint(false);
		}
	}

}
