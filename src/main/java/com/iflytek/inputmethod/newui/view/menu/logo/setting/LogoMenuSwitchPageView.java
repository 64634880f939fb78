/*
 * Builds the paged grid for one logo settings tab. The page data decides how many pages exist, one
 * grid view with its own adapter is created per page, and each layout pass sizes every grid's
 * cells from the given width and height. initPageViews loops over the pageCount that getPageCount
 * stores, so getPageCount should run first to get the current count. updateLayout then walks the
 * same pageViews list. Subclasses change only the data source and the tab type.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.newui.view.display.MenuGridView;
import com.iflytek.inputmethod.newui.view.draw.impl.MenuDrawAdapter;
import com.iflytek.inputmethod.newui.view.menu.MenuBasePageView;
import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;

import java.util.ArrayList;

/**
 * Logo设置类页面,基类
 */
public class LogoMenuSwitchPageView extends MenuBasePageView {
    /**
     * 构造函数
     */
    public LogoMenuSwitchPageView(Context context, MenuController owner) {
        super(context, owner);
    }

    /**
     * Row gap read from resources in initPageViews. updateLayout subtracts it when sizing rows, so
     * it stays zero until initPageViews has run.
     */
    private int verticalSpacing;

    @Override
    public final int getPageCount() {
        MenuPage data = getPageData();
        MenuGridAdapter.resetState();
        // 每页8项
        pageCount = (int) Math.ceil(data.getItemCount() / 8.0F);
        return pageCount;
    }
    
    /**
     * 取得当前page的数据
     */
    protected MenuPage getPageData() {
        // Subclasses override this to pick another menu page. Page counting, page building and
        // layout all read their data through it.
        return MenuDataManager.getInstance().getSwitchPage();
    }

    /**
     * 初始化所有子页面
     */
    @Override
    public final void initPageViews() {
        verticalSpacing = (int) context.getResources().getDimension(2131296258);
        MenuPage data = getPageData();
        pageViews = new ArrayList();
        for (int i = 0; i < pageCount; ++i) {
            MenuGridView page = new MenuGridView(context);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER;
            page.setLayoutParams(p);
            page.setVerticalSpacing(verticalSpacing);
            page.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // The top padding is doubled. This is why updateLayout subtracts gridPadding three
            // times from the height: twice for the top and once for the bottom.
            page.setPadding(gridPadding, gridPadding + gridPadding, gridPadding, gridPadding);
            page.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
            page.setSelector(new ColorDrawable(Color.TRANSPARENT));
            page.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            page.setCacheColorHint(Color.TRANSPARENT);
            page.setDrawingCacheEnabled(true);
            MenuGridAdapter adapter = new MenuGridAdapter(context);
            // Each page gets its own grid adapter, but each one wraps a draw adapter built from
            // the same page data. updateLayout later passes each adapter its page index.
            adapter.setDrawAdapter(createPageAdapter(data));
            page.setNumColumns(adapter.getColumnCount());
            page.setAdapter(adapter);
            pageViews.add(page);
        }
    }

    /**
     * 创建一个子页面适应器
     */
    private MenuDrawAdapter createPageAdapter(MenuPage data) {
        return ((MenuController) (owner)).createDrawAdapter(data);
    }

    @Override
    public int getTabType() {
        return 1;
    }
    
    /**
     * 更新布局
     */
    @Override
    public final void updateLayout(boolean keep, int w, int h) {
        // Children are rebuilt only when the tab position changes. With keep true the tab strip
        // goes above the content, and with false it goes below.
        if (tabsFirst != keep) {
            tabsFirst = keep;
            removeAllViews();
            if (keep) {
                addView(tabContainer);
                addView(contentContainer);
            } else {
                addView(contentContainer);
                addView(tabContainer);
            }
        }
        
        // The content area gets whatever height the tab strip leaves.
        pageParams.height = h - tabHeight;
        contentContainer.setLayoutParams(pageParams);

        MenuPage data = getPageData();
        createPageAdapter(data);
        int itemH;
        // Integer division throughout. Width example: w = 480, padding 10 and 4 columns give (480
        // - 20) / 4 = 115. Height example: h = 300, tabHeight 50, padding 10, spacing 8 and 2 rows
        // give (300 - 50 - 30 - 8) / 2 = 106.
        int itemW = (w - gridPadding - gridPadding) / MenuDataManager.getColumnCount();
        itemH = (h - tabHeight - gridPadding - gridPadding - gridPadding - verticalSpacing) / MenuDataManager.getRowCount();
        // Every page adapter receives the full item list, the same cell size and its own page
        // index.
        for (int i = 0; i < pageCount; ++i) {
            MenuGridView view = (MenuGridView) pageViews.get(i);
            MenuGridAdapter a = (MenuGridAdapter) view.getAdapter();
            a.updateLayout(data.getItems(), itemW, itemH, i);
        } 
    }
}
