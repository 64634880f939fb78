/*
 * Builds the full tab list from the loaded entity on the serial executor. It inserts a favourites
 * group, type 10 from customStore, at index 1 and a latest group, type 100 from onlineStore, at
 * index 2. Any earlier tab with the latest group's name is replaced. The result is handed to
 * applyOrLoadTabs with direct false, so it is applied through the manager's message handler.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class EmoticonTabsLoader implements Runnable {
    final EmoticonManager manager;
    final boolean fromNetwork;
    final OnFinishListener listener;

    EmoticonTabsLoader(EmoticonManager emoticonManager, boolean fromNetwork, OnFinishListener onFinishListener) {
        this.manager = emoticonManager;
        this.fromNetwork = fromNetwork;
        this.listener = onFinishListener;
    }

    @Override
    public void run() {
        // The entity is checked for null in getEmoticonDatas before this task is scheduled. The
        // list it returns is changed in place below.
        ArrayList tabs = ((EmoticonTabsEntity) manager.entity.get()).getTabs();

        // 插入收藏表情
        List<CustomEmoticon> customEmoticons = manager.customStore.getAll();
        EmoticonGroup favourites = new EmoticonGroup();
        favourites.setType((byte) 10);
        favourites.setName("收藏");
        favourites.setLabel("收藏");
        if (customEmoticons == null) {
            favourites.setItems((List) new ArrayList());
        } else {
            // The CustomEmoticon list is used directly as the items list through a raw cast, with
            // no copying.
            List<SymbolItem> itemList = (List) customEmoticons;
            favourites.setItems(itemList);
            if (manager.logCollector != null) {
                manager.logCollector.collectCustomEmoticon(customEmoticons);
            }
        }
        // The insert at index 1 needs at least one tab already in the list.
        tabs.add(1, favourites);

        // 查询最新表情
        List<ContentRecord> dataList = manager.onlineStore.findAllOrdered();

        // 插入最新表情
        EmoticonGroup latest = new EmoticonGroup();
        latest.setType((byte)100);
        String name = "最新";
        latest.setName(name);
        latest.setLabel(name);

        List<SymbolItem> localList = null;
        if (!TextUtils.isEmpty(latest.getName())) {
            // Removes the first tab with the same name, wherever it sits, and keeps its items as a
            // fallback. Entity tabs [A, B, old] become [A, fav, B, old], then [A, fav, B], and
            // after the insert at index 2, [A, fav, latest, B].
            for (int i = 0; i < tabs.size(); i++) {
                EmoticonGroup tab = (EmoticonGroup) tabs.get(i);
                if (latest.getName().equals(tab.getName())) {
                    tabs.remove(i);
                    localList = tab.getItems();
                    break;
                }
            }
        }

        List itemList;
        // When the store returns null, the old tab's words are re-created as state-0 records.
        // Otherwise the stored records are used as returned.
        if (dataList == null) {
            itemList = new ArrayList();
            if (localList != null) {
                Iterator<SymbolItem> iterator = localList.iterator();
                while (iterator.hasNext()) {
                    SymbolItem item = iterator.next();
                    ContentRecord candidateItem = new ContentRecord(item.getWord(), 0);
                    itemList.add(candidateItem);
                }
            }
        } else {
            itemList = dataList;
        }

        latest.setItems(itemList);

        tabs.add(2, latest);

        // applyTabs renames again later; this call only affects the list before the cache merge.
        manager.renameBiliEmoticons(tabs);
        manager.applyOrLoadTabs(tabs, fromNetwork, listener, false);
    }
}
