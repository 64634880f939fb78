/*
 * Manages the online SMS tab bar: a fixed common tab (id 5), a panel tab (id 7), and a dynamic tab
 * with id 8 that the panel page can request through addNetworkTab. The pages and pageViews lists
 * are kept index-aligned with tabs. Each page loads lazily: loadTab runs load only while isLoaded
 * is false, and for a dynamic page it copies the page label onto the matching tab button. b loads
 * the target page before it moves the highlight.
 */
package com.iflytek.inputmethod.process.sms.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.u;
import android.view.View;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.sms.SmsActionListener;
import com.iflytek.inputmethod.setting.view.BasePageTopTabView;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabItem;

import java.util.ArrayList;

public class SmsNetworkTabView extends BasePageTopTabView implements u, 
		SmsNetworkPageLoader
{
	private ArrayList<View> pageViews;
	private ArrayList<SmsNetworkPage> pages;
	private SmsNetworkDynamicPage pendingItem;
	public SmsNetworkTabView(Context context, SmsActionListener listener)
	{
		super(context, listener);
	}

	@Override
	public final int getTabType()
	{
		return 1;
	}

	@Override
	protected final void buildTabs()
	{
		Resources res = context.getResources();
		Drawable bg = res.getDrawable(R.drawable.sms_separator);
		tabs.add(new TabItem(null, null, res.getString(R.string.sms_network_common_label), 
				5, bg));
		tabs.add(new TabItem(null, null, res.getString(R.string.sms_network_panel_label), 
				7, null));
		tabs.get(pendingIndex).markSelected();
	}


	@Override
	protected final void buildContent(Context context)
	{
		super.buildContent(context);
		
		pages = new ArrayList<SmsNetworkPage>();
		pageViews = new ArrayList<View>();
		
		SmsNetworkCommonPage commonPage = new SmsNetworkCommonPage(context, (SmsActionListener)owner);
		pages.add(commonPage);
		pageViews.add(commonPage.getView());
		// Loads the common page eagerly while it is the only entry in pages, so index 0 is valid.
		loadTab(0);
		
		// The panel page gets this view as its page loader, which lets it call addNetworkTab.
		SmsNetworkPanelPage panelPage = new SmsNetworkPanelPage(context, 
				(SmsActionListener) owner, this);
		pages.add(panelPage);
		pageViews.add(panelPage.getView());
		
		setAdapter(pageViews);
		addPageChangeListener(this);
		
		onTabSelected(pendingIndex);
	}

	@Override
	public final void a(int position)
	{
	}

	@Override
	public final void b(int index)
	{
		if (index < 0 || index >= tabs.size())
		{
			index = 0;
		}
		
		if (index != selectedIndex)
		{
			// The target page is loaded before its button is highlighted.
			loadTab(index);
			
			final TabButton button = (TabButton)tabContainer.getChildAt(index);
			button.select();

			final TabButton last = (TabButton)tabContainer.getChildAt(selectedIndex);
			last.deselect();

			selectedIndex = index;
		}
	}
	
	private void loadTab(int index)
	{
		SmsNetworkPage page = pages.get(index);
		if (!page.isLoaded())
		{
			page.load();
		}
		if (page instanceof SmsNetworkDynamicPage)
		{
			SmsNetworkDynamicPage dynamicPage = (SmsNetworkDynamicPage)page;
			final TabButton button = (TabButton)tabContainer.getChildAt(index);
			button.setLabelText(dynamicPage.getLabel());
		}
	}

	@Override
	public final void addNetworkTab(int tabId, String label)
	{
		// Scans for an existing page of type 8; with several matches, the last one's index wins.
		int index = 0;
		boolean has = false;
		for (SmsNetworkPage page : pages)
		{
			if (page.getPageType() == 8)
			{
				has = true;
				index = pages.indexOf(page);
			}
		}
		if (!has)
		{
			// Example: with pages [common, panel], the new page lands at index 2. Its tab is added
			// with no label text until loadTab copies the page label onto the button.
			pendingItem = new SmsNetworkDynamicPage(context, tabId, label, (SmsActionListener) owner);
			pages.add(pendingItem);
			pageViews.add(pendingItem.getView());
			index = pages.indexOf(pendingItem);
			
			TabItem item = new TabItem(null, null, null, 
					8, null);
			tabs.add(item);
			addTabButton(item);
		}
		// The title is refreshed even when the page already existed, and the tab at index is then
		// selected.
		pendingItem.setTitle(label);
		onTabSelected(index);
	}

}
