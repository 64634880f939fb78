/*
 * Pager page for the extra tab after the layout groups. Its items come from MenuDataManager's
 * LogoSetting and are split into pages of eight, with one grid per page. getPageCount derives
 * pageCount from the setting's item count. initPageViews builds a grid and LogoSettingAdapter for
 * each page, using a drawer from the owner. updateLayout reorders the dot bar and pager when
 * needed, computes cell sizes, and gives each adapter the full item list with its page index.
 */
package com.iflytek.inputmethod.newui.view.menu.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.iflytek.inputmethod.newui.view.display.MenuGridView;
import com.iflytek.inputmethod.newui.view.draw.impl.PageDrawer;
import com.iflytek.inputmethod.newui.view.menu.MenuBasePageView;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;
import com.iflytek.inputmethod.newui.view.menu.logo.setting.LogoSetting;
import com.iflytek.inputmethod.newui.view.menu.logo.setting.LogoSettingAdapter;
import com.iflytek.inputmethod.newui.view.menu.MenuController;

import java.util.ArrayList;

public class LayoutSwitchOtherMenuPageView extends MenuBasePageView {

	protected int pageIndex;
	
	private int verticalSpacing;
	
	public LayoutSwitchOtherMenuPageView(Context context, MenuController owner, int pageIndex) {
		super(context, owner);
		
		this.pageIndex = pageIndex;
	}

	@Override
	public final int getPageCount() 
	{
		LogoSetting logoSetting = MenuDataManager.getInstance().getLogoSetting();		
		LogoSettingAdapter.refresh();

		// For example, 9 items give ceil(1.125) = 2 pages. Zero items give 0 pages and no grids.
		this.pageCount = (int) Math.ceil(logoSetting.getItemCount() / 8.0F);	
		return this.pageCount;
	}
	
	@Override
	public final void initPageViews() {
		verticalSpacing = (int) context.getResources().getDimension(
				2131296258);
		
		LogoSetting logoSetting = MenuDataManager.getInstance().getLogoSetting();		
		pageViews = new ArrayList();
		for (int i = 0; i < pageCount; i++)
		{
			MenuGridView gridView = new MenuGridView(context);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			gridView.setLayoutParams(params); 
			gridView.setVerticalSpacing(verticalSpacing);
			gridView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// The top padding is doubled, which is why the row-height math subtracts gridPadding
			// three times.
			gridView.setPadding(gridPadding, gridPadding + gridPadding,
					gridPadding, gridPadding);
			gridView
					.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
			gridView.setSelector(new ColorDrawable(0));
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);	
	        gridView.setCacheColorHint(Color.TRANSPARENT);
	        gridView.setDrawingCacheEnabled(true);
	        
			LogoSettingAdapter adapter = new LogoSettingAdapter(context);
			adapter.setDrawer(buildGridData(logoSetting));
			
			int numColumns = adapter.getNumColumns();
			gridView.setNumColumns(numColumns);
			
			gridView.setAdapter(adapter);
			pageViews.add(gridView);
		}
	}

	private final PageDrawer buildGridData(LogoSetting pageData)
	{
		return ((MenuController)owner).createLogoDrawer(pageData);
	}
	
	@Override
	public final int getTabType() {
		return this.pageIndex;
	}
	
	@Override
	public final void updateLayout(boolean tabsFirst, int width, int height)
	{
		// The children are re-added only when the order flips: dots first when tabsFirst is true,
		// otherwise the pager first.
		if(this.tabsFirst != tabsFirst) {
			this.tabsFirst = tabsFirst;
			this.removeAllViews();
			if(tabsFirst) {
				this.addView(this.tabContainer);
				this.addView(this.contentContainer);
			}else {
				this.addView(this.contentContainer);
				this.addView(this.tabContainer);
			}
		}
        
		pageParams.height = height - this.tabHeight;
      			
		contentContainer.setLayoutParams(pageParams);
		
		LogoSetting logoSetting = MenuDataManager.getInstance().getLogoSetting();
		buildGridData(logoSetting);
		
		// For example, a height of 300, tabHeight 0 (a single page), gridPadding 8,
		// verticalSpacing 10 and 2 rows give (300 - 0 - 24 - 10) / 2 = 133.
		int columnHeight = (height - tabHeight - gridPadding - gridPadding - gridPadding
				- verticalSpacing)
				/ (MenuDataManager.getRowCount());
		int columnWidth = (width - gridPadding - gridPadding)/(MenuDataManager.getColumnCount());
		
		for (int i = 0; i < pageCount; i++) 
		{
			LogoSettingAdapter adapter = ((LogoSettingAdapter) ((MenuGridView) (View) pageViews.get(i)).getAdapter());
			// Each adapter gets the whole item list. The page index i selects its slice of eight.
			adapter.setPageItems(logoSetting.getItems(), columnWidth, columnHeight, i);
		}
	}
}
