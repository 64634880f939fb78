/*
 * Queued by MenuDataImpl.loadMenus on a cache miss, it builds one type's sections from the entity,
 * wraps them in a MenuData and posts the result through postMenuLoad.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class MenuFetchTask implements Runnable {
        final MenuDataImpl menuData;
        final int type;
        final boolean isCacheLoaded;
        final OnTypeFinishListener<MenuData> mListener;

        MenuFetchTask(MenuDataImpl menuData, final int type, final boolean isCacheLoaded, final OnTypeFinishListener<MenuData> mListener) {
            this.menuData = menuData;
            this.type = type;
            this.isCacheLoaded = isCacheLoaded;
            this.mListener = mListener;
        }
        
        @Override
        public void run() {
            // loadContentFromEntity also loads the multi-color style. A null result, meaning no
            // pages or no buildable page, is posted as a null MenuData rather than an empty one.
            final SparseArray<MenuSection> items = menuData.loadContentFromEntity(type);
            if (items == null) {
                menuData.postMenuLoad(type, null, isCacheLoaded, mListener);
            } else {
                MenuData result = new MenuData();
                result.setSections(items);
                menuData.postMenuLoad(type, result, isCacheLoaded, mListener);
            }
        }
        
    }
