/*
 * Declares loading menu data for a type, with a history flag, in three result shapes (sections
 * keyed in a SparseArray, a ThemeRenderHolder, MenuData), each delivered through an
 * OnTypeFinishListener. It also covers a convert-style drawable, resource matching and two clear
 * calls.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import android.util.SparseArray;

import app.MenuData;
import app.MenuSection;
import app.ThemeRenderHolder;

import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.service.data.entity.ResData;

/**
 * Menu的数据存储类
 */
public interface IMenu {

    void loadContent(int type, boolean history, OnTypeFinishListener<SparseArray<MenuSection>> listener);

    void loadMenu(int type, boolean history, OnTypeFinishListener<ThemeRenderHolder> listener);

    void loadMenus(int type, boolean history, OnTypeFinishListener<MenuData> listener);

    MultiColorDrawable getMenuConvertStyle();

    void clearDrawble();

    void clear();

    ResData getMatchRes(boolean refresh);

}
