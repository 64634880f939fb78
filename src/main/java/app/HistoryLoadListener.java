/*
 * Receives the result of the history lookup that loadSymbols posts to the cache manager, merges
 * the loaded items into the list taken from the history group, then hands the groups back to the
 * SymbolProvider. The groups go straight to dispatchResult only when both the flag passed to
 * onDataLoaded and this listener's cacheFirst are true; otherwise they go through postResult.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.ArrayList;
import java.util.List;

class HistoryLoadListener implements OnCacheDataLoadListener<SymbolItem> {
    final boolean cacheFirst;
    final ArrayList symbols;
    final boolean useLocal;
    final OnFinishListener callback;
    final List cachedList;
    final SymbolProvider owner;

    HistoryLoadListener(SymbolProvider owner, boolean fromGetter,
                        ArrayList<EmoticonGroup> symbolGroups, boolean isOnline,
                        OnFinishListener<ArrayList<EmoticonGroup>> listener,
                        List<SymbolItem> historySymbols) {
        this.owner = owner;
        cacheFirst = fromGetter;
        symbols = symbolGroups;
        useLocal = isOnline;
        callback = listener;
        cachedList = historySymbols;
    }

    @Override
    public void onDataLoaded(List<SymbolItem> symbols, boolean cacheFirst) {
        // With nothing loaded the groups are delivered unchanged.
        if (null == symbols) {
            if (cacheFirst && this.cacheFirst) {
                owner.dispatchResult(this.symbols, useLocal, callback);
            } else {
                owner.postResult(this.symbols, useLocal, callback);
            }
            return;
        }
        final int count = symbols.size();
        final int capacity = 40;
        if (symbols.size() < capacity) {
            SymbolItem item = null;
            // Walking backwards and inserting at index 0 puts the loaded items at the front in
            // their loaded order without duplicates: cached [A,B,C] and loaded [C,D] give
            // [D,A,B,C] and then [C,D,A,B].
            for (int i = count - 1; i >= 0; i--) {
                item = symbols.get(i);
                if (null != item) {
                    cachedList.remove(item);
                    cachedList.add(0, item);
                }
            }
            // 如果本地的查询结果太多，截断多余的
            if (cachedList.size() > capacity) {
                cachedList.subList(capacity, cachedList.size()).clear();
            }
        } else {
            // Forty or more loaded items replace the whole list with the first 40 of them.
            cachedList.clear();
            cachedList.addAll(symbols.subList(0, capacity));
        }

        if (cacheFirst && this.cacheFirst) {
            owner.dispatchResult(this.symbols, useLocal, callback);
        } else {
            owner.postResult(this.symbols, useLocal, callback);
        }
    }

    @Override
    public void onError(Exception e) {
        // The exception is passed on only when it is non-null and crash collection is on.
        if (null != e && CrashHelper.isCrashCollectOpen()) {
            CrashHelper.throwCatchException(e);
        }
    }
}
