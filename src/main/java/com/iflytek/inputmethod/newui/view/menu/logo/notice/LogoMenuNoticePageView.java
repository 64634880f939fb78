/*
 * Notice tab page that pages through image notices and one list page, or shows a placeholder when
 * there are none. getPageCount reads counts from MenuDataManager. onRefresh rebuilds every page
 * view from the same data on each call, gives them to the pager adapter and forces selection of
 * pendingIndex. onRefresh uses pageCount as getPageCount last left it and does not count again.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.notice;

import android.content.Context;

import com.iflytek.inputmethod.newui.entity.data.ListMenuData;
import com.iflytek.inputmethod.newui.view.menu.MenuBasePageView;
import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;
import com.iflytek.inputmethod.newui.view.menu.MenuPage;

import java.util.ArrayList;

/**
 * <ul>
 * <li>Description:</li>
 * <li>Logo 菜单通知页，包含图片通知和列表通知</li>
 * </ul>
 */
public class LogoMenuNoticePageView extends MenuBasePageView
{
    
    public LogoMenuNoticePageView(Context context, MenuController menu)
    {
        super(context, menu);
    }

    @Override
    public final int getTabType()
    {
        return 3; // 通知页
    }

    @Override
    public final int getPageCount()
    {
        // The count is one page for the whole list if it has items, plus one page per image
        // notice. For example, 5 list items and 2 images give 3; no data gives 0.
        pageCount = 0; // 默认
        
        MenuDataManager menuManager = MenuDataManager.getInstance();

        // 有列表数据
        ListMenuData listData = menuManager.getNoticeData();
        if (listData != null && listData.getCount() > 0) {
            pageCount = 1;
        }
        
        // 有图片数据
        ListMenuData imageData = menuManager.getImageNoticeData();
        if (imageData != null && imageData.getCount() > 0) {
            pageCount += imageData.getCount();
        }        
        
        return pageCount;
    }

    @Override
    public final void initPageViews()
    {
  
    }
    
    /**
     * <br>Description:
     * @param tabFirst 选项卡是否在内容之前
     * @param width 宽
     * @param height 高
     */
    @Override
    public final void onRefresh(boolean tabFirst, int width, int height)
    {
        // The containers are re-added only when the tab position changes, so repeated refreshes
        // with the same order skip removeAllViews.
        if (tabsFirst != tabFirst) {
            tabsFirst = tabFirst;
            removeAllViews();
            if (tabFirst) {
                addView(tabContainer);
                addView(contentContainer);
            } else {
                addView(contentContainer);
                addView(tabContainer);
            }
        }
        refreshTabs(); // 刷新 选项 	
        // The content area gets the full height minus the tab strip: a height of 300 with
        // tabHeight 40 gives 260.
        pageParams.height = height - tabHeight;
        contentContainer.setLayoutParams(pageParams);

        // 刷 数据
        if (pageViews == null) { // 更新方式，不是重绘，所以重新建 存放列表
            pageViews = new ArrayList<MenuPage>();
        } else {
            pageViews.clear();
        }
        
        MenuDataManager menuManager = MenuDataManager.getInstance();
        // The branch depends on pageCount from the last getPageCount call, not on a fresh count of
        // the data.
        if (pageCount > 0) { // 有数据 
            ListMenuData imageNotice = menuManager.getImageNoticeData();
            if (imageNotice != null && imageNotice.getCount() > 0) {
                // Image pages are added in reverse, so the last image item becomes page 0. For
                // example, items [a, b] give pages b, a, then the list page.
                for (int index = imageNotice.getCount() - 1; index >= 0; index--) {
                    // Each new image page records its notice as shown in its own constructor.
                    pageViews.add(new LogoMenuImageNoticeView(context, (MenuController)owner, imageNotice.getItems().get(index), index));    
                }
            }

            // 列表数据 
            ListMenuData norNotice = menuManager.getNoticeData();
            if (norNotice != null && norNotice.getCount() > 0) {
                pageViews.add(new LogoMenuNorNoticeView(context, (MenuController)owner));
            }
        } else { //无数据 , 
            pageViews.add(new LogoMenuNoNoticeView(context));
        }
         
        // The container is emptied before the adapter is set so the previous pages' views do not
        // remain.
        contentContainer.removeAllViews();
        
        setAdapter(pageViews);
        pagerAdapter.refresh();

        // An out-of-range pendingIndex resets to 0. For example, 3 becomes 0 when pageCount drops
        // to 2; with pageCount 0 it stays 0 for the placeholder.
        if (pendingIndex >= pageCount) {
            pendingIndex = 0;
        }
        onTabSelected(pendingIndex); // 强制选中

        // 更新 布局放到最后
        int count = pageViews.size();
        // Pages get their own refresh only after selection, with the same orientation flag and the
        // full size passed in.
        for (int index = 0; index < count; index++) {
            pageViews.get(index).onRefresh(tabFirst, width, height);
        }
    }
    
    @Override
    public final void onPageSelected(int index) 
    {
    	super.onPageSelected(index);
    	// Stores the selected page so the next refresh reopens it if it is still within pageCount.
    	this.pendingIndex = index;
    }
}
