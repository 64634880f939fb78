/*
 * Supplies the tool tab of the logo settings menu. It inherits all paging and layout from the
 * switch page view and changes only its data source, which becomes the tool page, and its tab
 * type, which becomes 2.
 */
package com.iflytek.inputmethod.newui.view.menu.logo.setting;

import android.content.Context;

import com.iflytek.inputmethod.newui.view.menu.MenuController;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;

/**
 * Logo设置类其它页面（实用工具页）
 */
public class LogoMenuToolPageView extends LogoMenuSwitchPageView {
    public LogoMenuToolPageView(Context context, MenuController owner) {
        super(context, owner);
    }

    @Override
    protected final MenuPage getPageData() {
        return MenuDataManager.getInstance().getToolPage();
    }

    @Override
    public final int getTabType() {
        return 2;
    }
}
