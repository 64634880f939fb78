/*
 * Receives the result of a cache lookup for one tab, merges it into that tab's item list, and then
 * hands the full tab list back to EmoticonManager. EmoticonManager.applyOrLoadTabs creates it,
 * passing the items list of the first type-0 group, which this class edits in place. After the
 * merge, the tabs are applied directly or posted as a message, depending on the flags.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.ArrayList;
import java.util.List;

class CacheLoadCallback implements OnCacheDataLoadListener<SymbolItem> {
    final EmoticonManager manager;
    final boolean fromCache;
    final ArrayList items;
    final boolean isUpdate;
    final OnFinishListener listener;
    /**
     * This is the items list of the type-0 group inside items, not a separate copy, so edits here
     * show up in the group list that is applied afterwards.
     */
    final List tabs;

    CacheLoadCallback(EmoticonManager manager, boolean fromCache, ArrayList items, boolean isUpdate, OnFinishListener listener, List tabs) {
        this.manager = manager;
        this.fromCache = fromCache;
        this.items = items;
        this.isUpdate = isUpdate;
        this.listener = listener;
        this.tabs = tabs;
    }

    @Override
    public void onError(Exception e) {
        // Only reports the exception when crash collection is on. Nothing else runs on the error
        // path.
        if (e != null && CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(e);
        }
    }

    /**
     * Even when the cache returns null, the tabs are still applied unchanged, so the listener gets
     * the list either way.
     */
    @Override
    public void onDataLoaded(List<SymbolItem> list, boolean z) {
        if (list == null) {
            // The tabs are applied on the current thread only when the cache says z and fromCache
            // is set. Otherwise the work goes through postApplyTabs, which uses the manager's
            // message handler.
            if (z && fromCache) {
                manager.applyTabs(items, isUpdate, listener);
            } else {
                manager.postApplyTabs(items, isUpdate, listener);
            }
        } else {
            int max = list.size();
            // Fewer than 40 cached items are merged at the front; 40 or more replace the list
            // outright with the first 40, so a list of exactly 40 takes the replace branch.
            if (list.size() < 40) {
                // Walks backwards so that each item moved to index 0 keeps the cache order, with
                // duplicates removed first. Cache [a,b,c] over tabs [x,b,y] gives [c,x,b,y], then
                // [b,c,x,y], then [a,b,c,x,y].
                for (int i = max - 1; i >= 0; i--) {
                    SymbolItem inputInfo = list.get(i);
                    tabs.remove(inputInfo);
                    tabs.add(0, inputInfo);
                }
                // Trims the merged list back to at most 40 entries, dropping the oldest ones at
                // the tail.
                if (tabs.size() > 40) {
                    tabs.subList(40, tabs.size()).clear();
                }
            } else {
                tabs.clear();
                tabs.addAll(list.subList(0, 40));
            }

            if (z && fromCache) {
                manager.applyTabs(items, isUpdate, listener);
            } else {
                manager.postApplyTabs(items, isUpdate, listener);
            }
        }
    }
}
