/*
 * Runnable queued by MenuDataImpl.loadContent on the serial "skin" executor when sections are
 * already cached but the multi-color style is not yet loaded; it loads the style and then reposts
 * the cached sections unchanged.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class ContentLoadTask implements Runnable {
        final MenuDataImpl menuData;
        final int type;
        final SparseArray<MenuSection> menus;
        final boolean isCacheLoaded;
        final OnTypeFinishListener<SparseArray<MenuSection>> mListener;
        ContentLoadTask(MenuDataImpl menuData, final int type, SparseArray<MenuSection> menus, boolean isCacheLoaded, OnTypeFinishListener<SparseArray<MenuSection>> mListener) {
            this.menuData = menuData;
            this.type = type;
            this.menus = menus;
            this.isCacheLoaded = isCacheLoaded;
            this.mListener = mListener;
        }
        @Override
        public void run() {
            // Order matters: any style message is sent before the content result, so the style is
            // sent ahead of the sections.
            menuData.loadMultiColorStyle();
            menuData.postContentLoad(type, menus, isCacheLoaded, mListener);
        }
    }
