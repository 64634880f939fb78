/*
 * Queued by MenuDataImpl.loadMenus when the menu is cached but the multi-color style is not yet
 * loaded. It loads the style, then reposts the cached MenuData unchanged through postMenuLoad, so
 * the style message is sent ahead of the menu result.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class MenuLoadTask implements Runnable {
        final MenuDataImpl menuData;
        final int type;
        final MenuData menu;
        final boolean isCacheLoaded;
        final OnTypeFinishListener<MenuData> mListener;
        MenuLoadTask(MenuDataImpl menuData, final int type, MenuData menus, boolean isCacheLoaded, OnTypeFinishListener<MenuData> mListener) {
            this.menuData = menuData;
            this.type = type;
            this.menu = menus;
            this.isCacheLoaded = isCacheLoaded;
            this.mListener = mListener;
        }

        @Override
        public void run() {
            menuData.loadMultiColorStyle();
            menuData.postMenuLoad(type, menu, isCacheLoaded, mListener);
        }
    }
