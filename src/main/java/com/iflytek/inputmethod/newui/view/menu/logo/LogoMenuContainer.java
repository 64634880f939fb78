/*
 * Builds the menu's content as one LogoMenuTabView with left and right margins of defaultSize, and
 * passes new bounds and notice flags to it. createContentView sets contentView and contentParams.
 * updateData depends on that content being a LogoMenuTabView and hands it the width that remains
 * after both margins.
 */
package com.iflytek.inputmethod.newui.view.menu.logo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.view.display.MenuView;
import com.iflytek.inputmethod.newui.view.display.animation.AnimationFactory;
import com.iflytek.inputmethod.newui.view.menu.MenuController;

/**
 * <ul>
 * <li>Description:</li>
 * <li>Logo 菜单容器</li>
 * </ul>
 */
public class LogoMenuContainer extends MenuView
{
    public LogoMenuContainer(Context context, MenuController menu, AnimationFactory animationFactory)
    {
        super(context, menu, animationFactory);
    }   

    @Override
    protected final View createContentView()
    {
        // settings is cast to MenuController here, so the object the base class keeps under that
        // name must be the controller passed to the constructor.
        contentView = new LogoMenuTabView(context, (MenuController) settings);
        contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = defaultSize;
        contentParams.rightMargin = defaultSize;
        return contentView;
    }
    
    /**
     * <br>Description: 數據改變
     */
    public final void updateData(BoundsData paramsData, boolean hasNotice, boolean selectNotice)
    {
        // updateLayout runs first so that contentWidth and contentHeight reflect paramsData before
        // they are read below.
        updateLayout(paramsData);
        // tabsFirst is true unless the menu state keeps tabs at the bottom. The width passed on
        // drops both side margins: contentWidth 480 with defaultSize 10 gives 460.
        boolean tabsFirst = (!menuState.isTabsAtBottom());
        boolean keepState = menuState.isKeepState();
        ((LogoMenuTabView) contentView).refresh(tabsFirst, keepState, hasNotice, selectNotice, contentWidth - defaultSize - defaultSize, contentHeight);
    }
}
