/*
 * A tab view with a bottom bar of two tabs, local and network, above a content area that creates
 * each tab's page only when it is first needed. init builds the vertical layout, then calls
 * buildTabBar and buildContent, which rely on tabBar and contentLayout already existing.
 * buildContent creates only the page at pendingIndex. onTabSelected creates the chosen page if it
 * is missing, shows the content child whose page type matches that tab's type, hides the rest, and
 * moves the selection mark on the bar.
 */
package com.iflytek.inputmethod.process.sms;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.sms.local.SmsLocalTabView;
import com.iflytek.inputmethod.process.sms.network.SmsNetworkTabView;
import com.iflytek.inputmethod.setting.view.BaseTabView;
import com.iflytek.inputmethod.setting.view.MenuPageBase;
import com.iflytek.inputmethod.setting.view.MenuTabPage;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabItem;

import java.util.ArrayList;

public class SmsTabView extends BaseTabView {
	// tab key
	private static final int SMS_LOCAL_TYPE = 0;
	private static final int SMS_NETWORK_TYPE = 1;	
	
	@Override
	protected final void buildTabBar(Context context) {
		tabs = new ArrayList<TabItem>();		
		Resources res = this.context.getResources();
		tabs.add(new TabItem(
				null, null,
				res.getString(R.string.sms_local), SMS_LOCAL_TYPE, null));
		tabs.add(new TabItem(
				null, null,
				res.getString(R.string.sms_network), SMS_NETWORK_TYPE, null));
		// Marks the pendingIndex tab before the buttons are made from the items.
		tabs.get(pendingIndex).select();		
		// create tab button
		for (TabItem item : tabs) {
			TabButton tab = new TabButton(context);
			tab.setTabInfo(item);
			// Clicks go to this view. Buttons are added in list order, so tabBar child i is tab i,
			// which onTabSelected relies on when it uses getChildAt.
			tab.setOnClickListener(this);			
			tabBar.addView(tab);
		}
	}
	
	@Override
	protected final void buildContent(Context context) {
		createTabView(pendingIndex);
	}
	
	/**
	 * 创建当前页
	 */
	private void createTabView(int index) {
		MenuPageBase item = null;
		
		TabItem tabItem = tabs.get(index);

		// The tab's type, not its position, picks which page class to build.
		switch (tabItem.getType()) {		
			case SMS_LOCAL_TYPE:
				item = new SmsLocalTabView(context, (MenuTabItemView) owner);				
				break;	
				
			case SMS_NETWORK_TYPE:
				item = new SmsNetworkTabView(context, (MenuTabItemView) owner);
				break;
		}

		item.setVisibility(View.VISIBLE);
		if (item != null) {
			((MenuTabPage) item).setTabData(tabItem.getTabData());
		}
		
		item.initView(context);
		// Pages are appended, so contentLayout children follow creation order rather than tab
		// order. This is why onTabSelected matches pages by type.
		contentLayout.addView(item.getView());
		
		// Marking the item stops onTabSelected from creating a second page for the same tab.
		tabItem.setPageCreated();
	}

	@Override
	public final void onTabSelected(int index) {
		int pageIndex = index;
		int len = tabs.size();
		
		// The loop acts only when it reaches pageIndex, and then only if that tab's page is not
		// yet marked created.
		for (int i = 0; i < len; i++) {
			if (!tabs.get(i).isPageCreated()) {
				if (i == pageIndex) {
					createTabView(pageIndex);
					break;
				}
			}
		}

		int childCount = contentLayout.getChildCount();
		for(int i =0;i < childCount;i++) {
			// Each child must be a MenuPageBase. Only createTabView adds children to
			// contentLayout.
			MenuPageBase item = (MenuPageBase) contentLayout.getChildAt(i);
			if(item != null) {
				// Example: selecting the network tab shows the page whose getPageType equals
				// SMS_NETWORK_TYPE (1) and hides the local page.
				if(item.getPageType() == tabs.get(pageIndex).getType()) {
					item.setVisibility(View.VISIBLE);
				} else {
					item.setVisibility(View.GONE);
				}
			}
		}

		//不是当前选中项
		if (pageIndex != selectedIndex) {
			TabButton pedingSelectTab = (TabButton) tabBar.getChildAt(pageIndex);
			TabButton deselectTab = (TabButton) tabBar.getChildAt(selectedIndex);
			pedingSelectTab.select();
			deselectTab.deselect();
		}
		// Stored even when unchanged. The next selection deselects the button at this index.
		selectedIndex = index;
	}

	@Override
	public final void init(Context context) {
		setBackgroundResource(R.drawable.im_background);
		setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setOrientation(VERTICAL);		
		
		// content
		contentLayout = new LinearLayout(context);
		LayoutParams contentParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the content take all the height left above the fixed-height tab bar.
		contentParams.weight = 1;
		contentLayout.setLayoutParams(contentParams);
		addView(contentLayout);
		
		// tab bar
		int tabBarHeight =
			(int) getResources().getDimension(R.dimen.menu_tab_bar_height);
		tabBar = new LinearLayout(context);
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, tabBarHeight);
		params.gravity = Gravity.BOTTOM;
		tabBar.setLayoutParams(params);		
		tabBar.setBackgroundResource(R.drawable.im_background_bottom);		
		addView(tabBar);
		
		// Both builders run last because they add views into tabBar and contentLayout, which are
		// created above.
		buildTabBar(context);
		buildContent(context);		
	}

	protected SmsTabView() {
		super(null, null);
	}
}
