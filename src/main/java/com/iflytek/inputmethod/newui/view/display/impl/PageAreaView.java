/*
 * Shows long keyboards as ViewPager pages; each page is a NormalAreaView whose SimpleDrawer is
 * told, through the shared PageController, which page number to draw. pages is the sequence now in
 * the pager and grows one page ahead of the current one while the controller reports a next page.
 * cachedPages keeps at most four page views for reuse. changePage is the common path: it reports
 * the change to the PageChangeListener, records currentPage and sets drawer indices for the
 * current and next page. resetDrawers returns to a single page with currentPage -1.
 */
package com.iflytek.inputmethod.newui.view.display.impl;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.view.u;
import android.support.v4.view.w;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutData2;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.view.control.interfaces.PageChangeListener;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayArea;
import com.iflytek.inputmethod.newui.view.display.interfaces.PageController;
import com.iflytek.inputmethod.newui.view.draw.impl.SimpleDrawer;
import com.iflytek.inputmethod.newui.view.draw.interfaces.Drawer;
import com.iflytek.inputmethod.newui.view.draw.interfaces.IndexedDrawer;

import java.util.ArrayList;

/**
 * 分页显示区域封装，主要根据调用方提供的Drawer绘制对应的内容，用于支持长页键盘的显示
 */
public class PageAreaView extends ViewPager implements u, DisplayArea {
	
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 样式数据
	 */
	protected StyleData styleData;
	/**
	 * 布局数据
	 */
	protected LayoutData2 layoutData;
	/**
	 * 样式索引
	 */
	protected int styleIndex;
	/**
	 * 是否组合模式
	 */
	protected boolean compositeMode;
	/**
	 * 边界数据
	 */
	protected BoundsData boundsData;
	/**
	 * 剪切包围盒
	 */
	protected Rect clipRect;
	/**
	 * 页控制器
	 */
	protected PageController pageController;
	/**
	 * 当前页码
	 */
	protected int currentPage = -1;
	/**
	 * 缓存的页
	 */
	protected ArrayList cachedPages;
	/**
	 * 页
	 */
	protected ArrayList pages;
	/**
	 * 适配器
	 */
	protected w pagerAdapter;
	/**
	 * 页变化监听器
	 */
	private PageChangeListener pageChangeListener;

	/**
	 * 构造
	 * @param context
	 * @param pageCount
	 */
	public PageAreaView(Context context, int pageCount) {
		super(context);
		this.context = context;
		clipRect = new Rect();
		d_(pageCount);
		a(this);
		a();
	}

	/**
	 * 设置页变化监听器
	 * @param listener
	 */
	public final void setPageChangeListener(PageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	@Override
	public final void setDrawer(Drawer drawCallback) {
		
	}
	
	/**
	 * 设置控制器
	 * @param pageController
	 */
	@Override
	public final void setPageController(PageController pageController) {
		this.pageController = pageController;
	}
	
	/**
	 * 设置显示区域
	 */
	@Override
	public final void setupArea(StyleData data, LayoutData2 layoutData, int dataIndex, boolean compositeMode, BoundsData boundsData) {
		if (boundsData != null) {
			clipRect.set((int) boundsData.getX(), (int) boundsData.getY(), (int) boundsData.getWidth(), (int) boundsData.getHeight());
			// The arguments are kept so changePage can build further pages with the same style,
			// layout and bounds. The first page and pagerAdapter are created only once, and that
			// page's drawer gets the pageController held right now, so a later setPageController
			// does not reach it. The layout size is the bounds' width and height, which Rect.set
			// placed in right and bottom.
			this.styleData = data;
			this.layoutData = layoutData;
			this.styleIndex = dataIndex;
			this.compositeMode = compositeMode;
			this.boundsData = boundsData;
			if (pagerAdapter == null) {
				pages = new ArrayList();
				cachedPages = new ArrayList();
				NormalAreaView page = new NormalAreaView(context);
				page.setFocusable(false);
				page.setupArea(data, layoutData, dataIndex, compositeMode, boundsData);
				pages.add(page);
				cachedPages.add(page);
				SimpleDrawer drawer = new SimpleDrawer();
				drawer.setPageController(pageController);
				drawer.setIndex(0);
				page.setDrawer(drawer);
				pagerAdapter = new w(pages);
				a(pagerAdapter);
				setLayoutParams(new ViewGroup.LayoutParams(clipRect.right, clipRect.bottom));
			}
		}
	}
	
	/**
	 * 获取剪切包围盒
	 */
	@Override
	public final Rect getClipRect() {
		return clipRect;
	}

	@Override
	public final View asView() {
		return this;
	}

	/**
	 * 前向翻页
	 */
	@Override
	public final void flipForward(boolean clip, int page) {
		flipPage(page, true);
	}

	/**
	 * 后向翻页
	 */
	@Override
	public final void flipBackward(boolean clip, int page) {
		flipPage(page, false);
	}

	/**
	 * 设置下一页的页码并切换当前页
	 */
	@Override
	public final void setDrawerAlpha(int alpha) {
		// The page after currentPage gets the value as its drawer index, then changePage moves to
		// it without updating the controller. After a reset, currentPage -1 and value 0 set page
		// 0's index to 0, make it current and prepare page 1.
		int count = pages.size();
		int index = currentPage + 1;
		if (index < count) {
			NormalAreaView nextPage = (NormalAreaView) pages.get(index);
			((IndexedDrawer) nextPage.drawer).setIndex(alpha);
		}
		changePage(alpha, false);
	}

	/**
	 * 停止翻页
	 */
	@Override
	public final void stopFlip() {
		
	}

	/**
	 * 重置Drawer
	 */
	@Override
	public final void resetDrawers() {
		// Every cached view gets index -1 and the pager goes back to holding only the first cached
		// page; cachedPages itself is kept for reuse.
		currentPage = -1;
		for (Object cachedPageObj : cachedPages) {
			NormalAreaView cachedPage = (NormalAreaView) cachedPageObj;
			((IndexedDrawer) cachedPage.drawer).setIndex(-1);
		}
		removeAllViews();
		pages.clear();
		pages.add(cachedPages.get(0));
		pagerAdapter.a(pages);
		a(pagerAdapter);
		r_();
	}
	
	/**
	 * 翻页
	 * @param page
	 * @param forward
	 */
	private void flipPage(int page, boolean forward) {
		// Moves one step from currentPage only when the target lies inside pages, writing page
		// into that view's drawer; clip is not used. With currentPage 2 and four pages, forward
		// targets index 3 and backward index 1.
		int count = pages.size();
		int index = currentPage;
		if (forward) {
			index = currentPage + 1;
		} else {
			index = currentPage - 1;
		}
		if (index >= 0 && index < count) {
			NormalAreaView nextPage = (NormalAreaView) pages.get(index);
			IndexedDrawer drawer = (IndexedDrawer) nextPage.drawer;
			drawer.setIndex(page);
			
			c_(index);
			
		}
	}

	@Override
	public final void invalidateCurrent() {
		int count = pages.size();
		if (currentPage >= 0 && currentPage < count) {
			View view = (View) pages.get(currentPage);
			if (view != null) {
				view.invalidate();
			}
		} else {
			invalidate();
		}
	}

	@Override
	public final void invalidateRect(Rect r) {
		int count = pages.size();
		if (currentPage >= 0 && currentPage < count) {
			View view = (View) pages.get(currentPage);
			if (view != null) {
				view.invalidate(r);
			}
		} else {
			invalidate(r);
		}
	}

	@Override
	public final void a(int page) {
		// Sets the drawer of the page at this position to its own position; out-of-range positions
		// are ignored.
		if (page >= 0 && page < pages.size()) {
			NormalAreaView pageView = (NormalAreaView) pages.get(page);
			IndexedDrawer pageDrawer = (IndexedDrawer) pageView.drawer;
			pageDrawer.setIndex(page);
		}
	}

	@Override
	public final void b(int page) {
		// Goes through changePage with select true, so the controller's current page is also set
		// and refreshed.
		changePage(page, true);
	}

	/**
	 * 换页
	 * @param page
	 * @param select 选中
	 */
	private void changePage(int page, boolean select) {
		// Repeating the current page does nothing; the listener sees the new and old page before
		// currentPage changes.
		if (currentPage != page) {
			if (pageChangeListener != null) {
				PageChangeListener listener = pageChangeListener;
				int oldPage = currentPage;
				listener.onPageSelected(page, oldPage);
			}
			currentPage = page;
			
			if (select) {
				pageController.setCurrentPage(page, false);
				pageController.refresh();
			}
			if (page >= 0 && page < pages.size()) {
				NormalAreaView bigPage1 = (NormalAreaView) pages.get(page);
				IndexedDrawer drawer1 = (IndexedDrawer) bigPage1
						.drawer;
				drawer1.setIndex(page);
			}
			// 准备下一页
			int pageIndex  = page + 1;
			NormalAreaView bigPage = null;
			// When the next page is not yet in pages and the controller has one, it is loaded and
			// given a view: positions 1 to 3 are created once and cached, and from 4 on views are
			// reused by position modulo 4, so page 5 reuses cachedPages.get(1) and pages can hold
			// one view twice.
			if (pageIndex >= pages.size()) {
				boolean result = pageController.hasNextPage();
				if (result) {
					pageController.loadPage(pageIndex, false);
					if (pageIndex >= 4) {
						bigPage = (NormalAreaView) cachedPages.get(pageIndex % 4);				
					} else if (pageIndex >= cachedPages.size()) {
						bigPage = new NormalAreaView(context);
						bigPage.setFocusable(false);
						bigPage.setupArea(styleData, layoutData, styleIndex,
								compositeMode, boundsData);
						SimpleDrawer drawer = new SimpleDrawer();
						drawer.setPageController(pageController);
						drawer.setIndex(pageIndex);
						bigPage.setDrawer(drawer);
						cachedPages.add(bigPage);
					} else {
						bigPage = (NormalAreaView) cachedPages.get(pageIndex);
					}
					pages.add(bigPage);
					pagerAdapter.a(pages);
				}
			} else {
				bigPage = (NormalAreaView) pages.get(pageIndex);
			}
			if (bigPage != null) {
				IndexedDrawer drawer = (IndexedDrawer) bigPage.drawer;
				drawer.setIndex(pageIndex);
			}
		}
	}
	
}
