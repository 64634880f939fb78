/*
 * Pager page for one layout group. Its items come from a PageData and are split into pages of
 * eight, with one grid per page. getPageCount refreshes the data's input state and derives
 * pageCount. initPageViews builds a grid and GridAdapter for each page, using a drawer from the
 * owner. updateLayout reorders the dot bar and pager when needed, computes cell sizes from the
 * given space, and hands each adapter the full item list with its page index.
 */
package com.iflytek.inputmethod.newui.view.menu.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.iflytek.inputmethod.newui.entity.state.input.InputState;
import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.MenuGridView;
import com.iflytek.inputmethod.newui.view.draw.impl.PageDrawer;
import com.iflytek.inputmethod.newui.view.menu.MenuBasePageView;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;
import com.iflytek.inputmethod.newui.view.menu.layout.data.GridAdapter;
import com.iflytek.inputmethod.newui.view.menu.layout.data.PageData;
import com.iflytek.inputmethod.newui.view.menu.logo.setting.LogoSettingAdapter;
import com.iflytek.inputmethod.newui.view.menu.MenuController;

import java.util.ArrayList;

public class LayoutSwitchMenuPageView extends MenuBasePageView {

	private PageChangeListener stateProvider;
	
	protected int pageIndex;
	private int verticalSpacing;
	protected PageData pageData;
	
	public LayoutSwitchMenuPageView(Context context, MenuController owner, PageChangeListener stateProvider, PageData pageData, int pageIndex)
	{
		super(context, owner);
		
		this.stateProvider = stateProvider;
		this.pageData = pageData;
		this.pageIndex = pageIndex;
	}

	@Override
	public final int getPageCount() {	
		
		int size = 0;
		if(null != pageData){
			LogoSettingAdapter.refresh();
			pageData.setInputState(stateProvider.getInputState());
			// Eight items fit on each page, so the count is rounded up. For example, 17 items give
			// ceil(2.125) = 3 pages. A null pageData gives 0.
			this.pageCount = (int) Math.ceil(pageData.getItems().size() / 8.0F);	
	
			size = this.pageCount;
		}
	    return size;
	}
	
	@Override
	public final void initPageViews() {
		verticalSpacing = (int) context.getResources().getDimension(
				2131296258);
		
		pageViews = new ArrayList();
		for (int i = 0; i < pageCount; i++) {
			MenuGridView gridView = new MenuGridView(context);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
	        		LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			gridView.setLayoutParams(params);
			gridView.setVerticalSpacing(verticalSpacing);
			gridView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// The top padding is doubled. The row-height math in updateLayout subtracts
			// gridPadding three times to match the top and bottom padding.
			gridView.setPadding(gridPadding, gridPadding + gridPadding,
					gridPadding, gridPadding);
			gridView
					.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
			gridView.setSelector(new ColorDrawable(0));
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);	
	        gridView.setCacheColorHint(Color.TRANSPARENT);
	        gridView.setDrawingCacheEnabled(true);
	        
			GridAdapter adapter = new GridAdapter(context);
			adapter.setStateProvider(stateProvider);
			// Each page gets its own drawer, built by the owner from the same PageData.
			adapter.setDrawer(buildGridData(pageData));
			
			int numColumns = adapter.getNumColumns();
			gridView.setNumColumns(numColumns);
			
			gridView.setAdapter(adapter);
			pageViews.add(gridView);
		}		
	}
	
	private final PageDrawer buildGridData(PageData pageData)
	{
		return ((MenuController)owner).createDrawer(pageData);
	}
	@Override
	public final int getTabType() {
		return this.pageIndex;
	}
	
	@Override
	public final void updateLayout(boolean tabsFirst, int width, int height)
	{
		if(this.tabsFirst != tabsFirst) {
			this.tabsFirst = tabsFirst;
			// The children are re-added only when the order flips: dots first when tabsFirst is
			// true, otherwise the pager first.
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

		// For example, a height of 300, tabHeight 32, gridPadding 8, verticalSpacing 10 and 2 rows
		// give (300 - 32 - 24 - 10) / 2 = 117. Integer division drops the remainder.
		int columnHeight = (height - this.tabHeight - gridPadding - gridPadding
				- gridPadding - verticalSpacing)
				/ (MenuDataManager.getRowCount());
		// For example, a width of 720, gridPadding 8 and 4 columns give (720 - 16) / 4 = 176.
		int columnWidth = (width - gridPadding - gridPadding)
				/ MenuDataManager.getColumnCount();

		for (int i = 0; i < pageCount; i++) {
			GridAdapter adapter = ((GridAdapter) ((MenuGridView) (View) pageViews.get(i))
					.getAdapter());
			InputState inputState = this.stateProvider.getInputState();
			pageData.setInputState(inputState);
			// Every adapter receives the whole item list. The page index i tells it which slice to
			// show.
			adapter.setPageItems(pageData.getItems(), columnWidth, columnHeight, i);
		}
	}
	
	/**
	 * Replaces the data and refreshes its input state. The page count and grids built earlier are
	 * not rebuilt here.
	 */
	public final void setPageData(PageData pageData) {
		this.pageData = pageData;
		this.pageData.setInputState(stateProvider.getInputState());

		buildGridData(pageData);
	}
}
