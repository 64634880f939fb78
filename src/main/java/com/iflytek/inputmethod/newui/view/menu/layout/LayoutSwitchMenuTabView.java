/*
 * Tab view for the layout-switch menu, with one tab for each PageData from MenuDataManager.
 * initData must be called before anything else. It stores the state provider and the page list
 * that loadTabs and onTabSelected2 read, then runs init and hides the tab bar. A page view is
 * created for a tab the first time it is selected. Before a visible layout page is laid out,
 * updateTabPages gives it fresh PageData with the current input state. Touches are ignored while
 * the owner is locked.
 */
package com.iflytek.inputmethod.newui.view.menu.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.menu.MenuBaseTabView;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;
import com.iflytek.inputmethod.newui.view.menu.MenuPage;
import com.iflytek.inputmethod.newui.view.menu.layout.data.PageData;
import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.setting.view.MenuPageBase;
import com.iflytek.inputmethod.setting.view.TabItem;

import java.util.ArrayList;

public class LayoutSwitchMenuTabView extends MenuBaseTabView {
	
	private ArrayList pageDataList;
    private PageChangeListener stateProvider;
    
	public LayoutSwitchMenuTabView(Context context, MenuController owner) {
		super(context, owner);
	}
	
	public final void initData(PageChangeListener stateProvider) {
		this.stateProvider = stateProvider;
		this.pageDataList = MenuDataManager.getInstance().getPageDataList();
		// The fields above must be set first, because init calls loadTabs and onTabSelected2,
		// which read them.
		this.init(context);
		
		this.tabContainer.setBackgroundResource(2130837511);
        // GONE removes the bar from layout entirely, even when there are several tabs.
        this.tabContainer.setVisibility(View.GONE);
   }

	@Override
	protected final void onTabChanged(int index) {
		
	}

	@Override
	protected final void loadTabs() 
	{
		// With no page data, tabs stay empty.
		if(null == pageDataList || pageDataList.isEmpty())
			return;
		
		int count = pageDataList.size();
		for (int i = 0; i < count; i++) {
			PageData pageData = (PageData)pageDataList.get(i);
			// Each tab's type is its position in pageDataList. onTabSelected2 and updateTabPages
			// use that type to look the data back up.
			tabs.add(new TabItem(null, null, pageData.getName(), i, null));
		}
		
		((TabItem) tabs.get(pendingIndex)).setDefault();
	}
	
	@Override
	protected final void onTabSelected2(int index)
	{
		TabItem tab = (TabItem) tabs.get(index);
		MenuPage contentView = null;

		// An index equal to the list size selects the logo-setting page instead of a PageData
		// page.
		if (index == pageDataList.size()){
			contentView = new LayoutSwitchOtherMenuPageView(context,	(MenuController) owner, tab.getType());
		} else {
			PageData pageData = (PageData) pageDataList.get(tab.getType());
			
			if (null != pageData) 
			{
				pageData.setInputState(stateProvider.getInputState());
				contentView = new LayoutSwitchMenuPageView(context,
						(MenuController) owner, stateProvider, pageData, tab.getType());
				((LayoutSwitchMenuPageView)contentView).setPageData(pageData);
			}
		}
		
		contentView.setVisibility(View.VISIBLE);
		if(null != contentView)
			((MenuPageBase)contentView).setArgs(tab.getArgs());
		
		contentView.init(context);
        contentContainer.addView(contentView.getView());
        // Marking the tab loaded stops selectTab from building its page again.
        tab.setLoaded();
	}
	
	/*-----------------------------------TAB改变相关响应事件--------------------------------------*/
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Same as the base handler, except that presses are ignored while the owner reports it is
		// locked.
		if(event.getAction() == MotionEvent.ACTION_DOWN && !((MenuController)owner).isLocked())
		{
			int index = tabContainer.indexOfChild(v);
			if (index != selectedIndex)
				this.selectTab(index, isExpanded);
		}
		return true;
	}

	@Override
	protected final void updateTabPages(int index, boolean expanded)
	{
		int childCount = contentContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			MenuPage page = (MenuPage) contentContainer.getChildAt(i);
			if (null != page) 
			{
				if (page.getTabType() == ((TabItem) tabs.get(index)).getType()) 
				{
					page.setVisibility(View.VISIBLE);
					if(page instanceof LayoutSwitchMenuPageView && null!=pageDataList)
					{
						// Only tabs within pageDataList have PageData, so the page view for the
						// list-size index is laid out without this refresh.
						if(index<pageDataList.size())
						{
							PageData pageData = (PageData) pageDataList.get(index);
							pageData.setInputState(stateProvider.getInputState());
							((LayoutSwitchMenuPageView)page).setPageData(pageData);
						}
					}
					page.updateLayout(expanded, contentOffset, contentHeight);
				} else
					page.setVisibility(View.GONE);
			}
		}   
	}
	
	public final void showLayout(boolean max, boolean isFullScreen, int tabIndex, int contentOffset, int height)
    {
		// layoutContent must run first: it compares max with the expanded state that selectTab
		// stores afterwards. Running them in the other order would skip the reordering.
		this.layoutContent(max, isFullScreen,contentOffset, height);
        this.selectTab(tabIndex, max);
    }
}
