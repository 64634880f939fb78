/*
 * Base for menu pages that show a row of dot indicators above or below a ViewPager of pages. init
 * runs in a fixed order. buildTabBar calls refreshTabs, which asks the subclass for getPageCount
 * and sizes the dot bar. Only then does buildContent call initPageViews, so subclasses can rely on
 * pageCount being set when they build their page views. Page swipes arrive through b(index), which
 * moves the highlighted dot. Subclasses reorder the dot bar and the pager in their updateLayout,
 * using the tabsFirst flag to track the current order.
 */
package com.iflytek.inputmethod.newui.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.u;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.setting.view.BasePageTopTabView;

import java.util.ArrayList;

public abstract class MenuBasePageView extends BasePageTopTabView implements MenuPage, u{

	/**
	 * Set from getPageCount in refreshTabs; subclasses read it when building and laying out pages.
	 */
	protected int pageCount;
	protected ArrayList pageViews;
	/**
	 * Height of the dot bar in pixels. It is zero when there is at most one page, so subclasses
	 * subtracting it from the page height lose no space then.
	 */
	protected int tabHeight;
	protected LayoutParams pageParams;
	
	protected int gridPadding;
	/**
	 * Tab在左/上还是右/下？
	 * true表示左/上，反之右/下 
	 */
	protected boolean tabsFirst;
	
	public MenuBasePageView(Context context, MenuController owner)
	{
		super(context, owner);
		
		gridPadding = (int) this.getResources().getDimension(2131296270);
		
		// The default matches init, which adds the tab container before the pager. Subclass
		// updateLayout only reorders the children when the requested order differs from this flag.
		tabsFirst = true;
	}
	
	@Override
	public final void init(Context context)
	{
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);
		
		// buildTabBar must run first: it sets pageCount and tabHeight, which buildContent and
		// initPageViews depend on, and it places the dots above the pager.
		buildTabBar(context);
		
		buildContent(context);
	}
	
	@Override
	public int getTabType()
	{
		return 0;
	}
	
	@Override
	protected final void buildTabBar(Context context)
	{
		tabContainer = new LinearLayout(context);
		((LinearLayout) tabContainer).setOrientation(LinearLayout.HORIZONTAL);
		((LinearLayout) tabContainer).setGravity(Gravity.CENTER);
		// refreshTabs computes tabHeight, so it must run before the layout params below read it.
		refreshTabs();
		
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				tabHeight);
		tabContainer.setLayoutParams(params);
		
		this.addView(tabContainer);
	}
	
	protected final void refreshTabs()
	{	
		// Subclasses may also assign pageCount inside getPageCount; this assignment keeps the
		// field in line with the returned value either way.
		this.pageCount = getPageCount();
		int margin;
		int heightMargin;
		int resId = 2130837594;
		
		Resources resources = this.getResources();
		Drawable drawable = resources.getDrawable(resId);
		margin = (int) resources.getDimension(2131296261);
		heightMargin = (int) resources
				.getDimension(2131296262);
		// The dot drawable's height plus a margin above and below. For example, a 20 px dot with a
		// 6 px margin gives 20 + 6 + 6 = 32.
		tabHeight = drawable.getIntrinsicHeight() + heightMargin + heightMargin;
		
		// Rebuilding from empty keeps exactly one dot per page when this runs again.
		tabContainer.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView point = new ImageView(context);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.leftMargin = margin;
			params.rightMargin = margin;
			params.topMargin = heightMargin;
			params.bottomMargin = heightMargin;
			point.setLayoutParams(params);
			point.setBackgroundResource(resId);

			tabContainer.addView(point);
		}
		
		// Highlights the dot for the initially requested page. getChildAt returns null for an
		// index outside the children, and the null check then skips it.
		ImageView sPoint = (ImageView) tabContainer
				.getChildAt(pendingIndex);
		if (null != sPoint)
			sPoint.setBackgroundResource(2130837593);
		
		if(this.pageCount > 1)
			tabContainer.setVisibility(VISIBLE);
		else {
			tabContainer.setVisibility(INVISIBLE);
			// With zero or one page the bar is INVISIBLE and still occupies its layout slot.
			// Zeroing tabHeight lets later height math ignore it. The container's own height was
			// already fixed from the non-zero value in buildTabBar.
			tabHeight = 0;
		}
	}
	
	
	@Override
	protected final void buildContent(Context context)
	{
		contentContainer = new ViewPager(context);
		pageParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentContainer.setLayoutParams(pageParams);
		
		this.addView(contentContainer);
		
		// Subclasses fill pageViews here. If it stays null, no adapter is set.
		initPageViews();
		if (null != pageViews) {
			this.setAdapter(pageViews);
		}
		addPageChangeListener(this);
		
		// Shows the pending page once the pager and its listener exist.
		this.onTabSelected(pendingIndex);
	}

	public abstract void initPageViews();
		
	/*-----------------------------------TAB改变相关响应事件--------------------------------------*/
	@Override
	public final void a(int state) {
	}

	@Override
	public void b(int index)
	{
		if (index != selectedIndex) {
			ImageView cPoint = (ImageView) tabContainer.getChildAt(index);
			if (null != cPoint)
				cPoint.setBackgroundResource(2130837593);
			
			ImageView sPoint=(ImageView) tabContainer.getChildAt(selectedIndex);
			if (null != sPoint)
				sPoint.setBackgroundResource(2130837594);
			
			selectedIndex = index;
		}
	}
	
	public abstract int getPageCount();

	@Override
	public void updateLayout(boolean tabsFirst, int contentOffset, int height)
	{
	}
}
