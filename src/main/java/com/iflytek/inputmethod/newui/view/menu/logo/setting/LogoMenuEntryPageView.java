/*
 * Supplies the entry tab of the logo settings menu. It reuses all of the switch page's grid paging
 * and layout, and changes only the data source, which becomes the entry page, and the tab type,
 * which becomes 0.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.setting;

import android.content.Context;

import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;

/**
 * Logo设置类入口页面
 */
public class LogoMenuEntryPageView extends LogoMenuSwitchPageView {
    public LogoMenuEntryPageView(Context context, MenuController owner) {
        super(context, owner);
    }

    @Override
    protected final MenuPage getPageData() {
        return MenuDataManager.getInstance().getEntryPage();
    }

    @Override
    public final int getTabType() {
        return 0;
    }
}
