/*
 * Runs the logo menu's tab strip. Three fixed tabs of types 0, 1 and 2 are created up front, and a
 * fourth notice tab of type 3 is added or removed on each refresh depending on whether there are
 * notices. Selecting a tab builds the matching page view and appends it to contentContainer.
 * Changing tabs records a statistic keyed by the tab's position. refresh drives each update: it
 * lays out, adjusts the notice tab, then chooses which tab to select.
 */
package com.iflytek.inputmethod.newui.view.menu.logo;

import android.content.Context;
import android.view.View;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.view.menu.MenuBaseTabView;
import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuPage;
import com.iflytek.inputmethod.newui.view.menu.MenuTabButton;
import com.iflytek.inputmethod.newui.view.menu.logo.notice.LogoMenuNoticePageView;
import com.iflytek.inputmethod.newui.view.menu.logo.setting.LogoMenuEntryPageView;
import com.iflytek.inputmethod.newui.view.menu.logo.setting.LogoMenuSwitchPageView;
import com.iflytek.inputmethod.newui.view.menu.logo.setting.LogoMenuToolPageView;
import com.iflytek.inputmethod.setting.view.MenuPageBase;
import com.iflytek.inputmethod.setting.view.MenuTabItemView;
import com.iflytek.inputmethod.setting.view.TabItem;
import com.iflytek.logcollection.IFlyLogger;

/**
 * <ul>
 * <li>Description:</li>
 * <li>Logo 菜单选项卡视图</li>
 * </ul>
 */
public class LogoMenuTabView extends MenuBaseTabView
{
    public LogoMenuTabView(Context context, MenuController menu)
    {
        super(context, menu);
        // The backgrounds are set after init(context), because tabContainer and contentContainer
        // must exist before these calls.
        init(context);
        tabContainer.setBackgroundResource(R.drawable.tab_background);
        contentContainer.setBackgroundResource(R.drawable.menu_background);
    }

    @Override
    protected final void loadTabs()
    {
        // The type given to each TabItem (0, 1, 2) is the value onTabSelected2 switches on to
        // choose the page class, so these values and those cases must stay in step.
        tabs.add(new TabItem(null, null, context.getString(R.string.menu_tab_common_entry), 0, null)); // 常用入口
        tabs.add(new TabItem(null, null, context.getString(R.string.menu_tab_features_switch), 1, null)); //功能开关
        tabs.add(new TabItem(null, null, context.getString(R.string.menu_tab_app), 2, null)); //应用 
        // pendingIndex must be a valid position among these three tabs, or get throws.
        tabs.get(pendingIndex).select();
    }
            

    /**
     * <br>Description: 选中菜单表
     */
    @Override
    protected final void onTabSelected2(int index)
    {
        // Each call creates a new page and appends it to contentContainer. The type 3 page is the
        // one refresh later finds by its tab type and removes.
        TabItem item = tabs.get(index);
        MenuPage page = null;
        switch(item.getType()) {
            case 0: // 首项
                page = new LogoMenuEntryPageView(context, (MenuController) owner);
                break;
            case 1: 
                page = new LogoMenuSwitchPageView(context, (MenuController) owner);
                break;
            case 2: 
                page = new LogoMenuToolPageView(context, (MenuController) owner);
                break;
            case 3:
                page = new LogoMenuNoticePageView(context, (MenuController) owner);
                break;
        }
        page.setVisibility(View.VISIBLE);
        if (page != null) {
            ((MenuPageBase)page).setPageIndex(item.getPageIndex());
        }
        page.initView(context);
        contentContainer.addView(page.getView());
        item.onPageCreated();
    }   
    
    @Override
    protected final void onTabChanged(int index)
    {
        // The cases follow tab position, not TabItem type. The two match because tabs are added in
        // type order 0 to 3.
        switch(index) {
            case 0: 
                IFlyLogger.collect(3, "1059", 1L); // 常用入口
                break;
            case 1: 
                IFlyLogger.collect(3, "1060", 1L); // 功能开关
                break;
            case 2: 
                IFlyLogger.collect(3, "1099", 1L); // 应用
                break;
            case 3: 
                IFlyLogger.collect(3, "1061", 1L); //资讯信息 
                break;
        }
    }
    
    public final void refresh(boolean tabsFirst, boolean keepState, boolean hasNews, 
            boolean selectNews, int inParentWidth, int inParentHeight)
    {
        // Layout comes first so the tab and content containers are sized before the tab list
        // changes.
        layoutContent(tabsFirst, keepState, inParentWidth, inParentHeight);
        int tabsSize = tabs.size();
        // index defaults to pendingIndex and keeps selectedIndex when it is in range. For example,
        // selectedIndex 2 with 4 tabs stays 2, while -1 falls back to pendingIndex.
        int index = pendingIndex;
        if (selectedIndex < tabsSize && selectedIndex >= 0) {
            index = selectedIndex;
        }
        if (hasNews) {
            // At most 3 tabs means the type 3 tab is missing. Its item and button are appended
            // together, so repeated refreshes with notices add it only once.
            if (tabsSize <= 3) { //还没有“通知信息”页
                TabItem item = new TabItem(null, null,
                        context.getString(R.string.menu_tab_notice), 3, null);
                tabs.add(item);
                
                MenuTabButton button = new MenuTabButton(context);

                button.bind(item, true);  //绑定值
                // This view is the touch listener for the new button, as it is for the other tab
                // buttons it handles.
                button.setOnTouchListener(this);
                tabContainer.addView(button);
            

            }
            // selectNews overrides the earlier choice and selects the notice tab at position 3.
            if (selectNews) {
                index = 3;
            }
        } else {
            // Without notices, a fourth tab is taken out of three places: the tabs list, its
            // button in tabContainer, and its page in contentContainer.
            if (tabs.size() > 3) {
                tabs.remove(3);
                // If the selection pointed at the removed tab (for example 3, now with only 3
                // tabs), it falls back to pendingIndex.
                if (index >= tabs.size()) {
                    index = pendingIndex;
                }
                tabContainer.removeViewAt(3);
                int childCount = contentContainer.getChildCount();
                View childView;
                MenuTabItemView pageTab;
                for (int i = 0; i < childCount; i++) {
                    childView = contentContainer.getChildAt(i);
                    if (childView != null) {
                        // Every non-null child of contentContainer is cast to MenuTabItemView, so
                        // only such views may be added there.
                        pageTab = (MenuTabItemView) childView;
                        if (pageTab.getTabType() == 3) {
                            // The loop stops after the first match, because removing a child
                            // shifts the later ones and childCount is no longer accurate.
                            contentContainer.removeViewAt(i);
                            break;
                        }
                    }
                }
            }
        }
        // Tab states are updated before selectTab so the buttons reflect the tab list as it now
        // stands.
        updateTabStates();
        selectTab(index, tabsFirst);
    }
}
