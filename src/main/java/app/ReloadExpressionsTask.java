/*
 * Rebuilds the expression group list. When the store is empty, it falls back to a full reload.
 * Otherwise it keeps installed items, plus items under the inner id, and orders them. If
 * hasNoSdcardFiles agrees, it loads them directly; otherwise it does a full reload.
 */
package app;

import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.ArrayList;
import java.util.List;

class ReloadExpressionsTask implements Runnable
{
    final int from;
    final String id;
    final EmojiDataImpl manager;

    ReloadExpressionsTask(EmojiDataImpl manager, String id, int from)
    {
        super();
        this.manager = manager;
        this.id = id;
        this.from = from;
    }

    public void run()
    {

        // Marked as loading before any store access.
        manager.groupLoadState = 1;
        EmojiConfigItem i18nItem = manager.configStore.findById("175e11a0-948c-11e3-baa8-0800200c9a66");
        List itemList = manager.getItemsFromStore();
        manager.removeLocalEmoji(itemList, i18nItem);
        // Empty store: the fixed item is shown and everything is reloaded, and a true reloadAll
        // result is reported as a lost database.
        if(itemList == null || itemList.isEmpty())
        {
            manager.showItem(i18nItem, true);
            boolean result = manager.reloadAll(id, from);
            if(result && manager.errorCollector != null)
                manager.errorCollector.onSelected("lose of database");
        } else
        {
            List expList = new ArrayList();
            int onlineCount = 0;
            int count = 0;
            int len;
            EmojiConfigItem current;
            for(int i = 0; i < itemList.size(); i++)
            {
                current = (EmojiConfigItem)itemList.get(i);
                if(!"175e11a0-948c-11e3-baa8-0800200c9a66".equals(current.getId()))
                {
                    // Items whose id contains the inner id are kept without an install check and
                    // are not counted as online. Other items must be installed; if not, they are
                    // passed to isRemovable and dropped.
                    if(current.getId() == null || !current.getId().contains("ae298850-5704-11e3-949a-0800200c9a66"))
                    {
                        if(!manager.isItemInstalled(current))
                        {
                            manager.isRemovable(current.getId());
                            continue;
                        }
                        onlineCount++;
                    }
                    current.setFirst(false);
                    current.setInputPackageName(id);
                    current.setAsserts(false);
                    // updateTime gets 0, -1, -2 and so on in kept order. For example, kept items A
                    // and C get 0 and -1, and count ends at 2.
                    current.setUpdateTime(-count);
                    expList.add(current);
                    count++;
                }
            }
            len = itemList.size();
            // Fewer kept items than listed items, with the sdcard unmounted, is reported to the
            // collector.
            if(count != len && !SdCardUtils.checkSDCardStatus() && manager.errorCollector != null)
                manager.errorCollector.onSelected("sdcard not mount when load expression!!");
            manager.showItem(i18nItem, true);
            manager.loadInfoIni(id);
            // The direct load needs at least one kept item and ends with sendMode(1, 2). Both
            // paths then send mode (2, 3).
            if(count != 0 && manager.hasNoSdcardFiles(onlineCount))
            {
                manager.loadItemList(expList, from);
                manager.notifyLoaded(false);
                manager.sendMode(1, 2);
            } else
            {
                manager.reloadAll(id, from);
            }
            manager.sendMode(2, 3);
        }
    }


}
