package com.iflytek.inputmethod.setting.view;

import android.view.View;

/**
 * A page shown in the content area of a tab view: the tab view finds it by its tab type and shows
 * or hides it.
 */
public interface MenuTabItemView {

    /**
     * The tab view finds this page by this value, so two pages should not share it.
     */
    int getTabType();

    View getView();

    void setVisibility(int visibility);
}
