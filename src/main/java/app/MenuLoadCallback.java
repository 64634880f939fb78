/*
 * Post-processes loaded menu data before handing it on. The provider filters the sections for the
 * menu type, and their item lists are flattened into one list. For type 1, the notice entry (key
 * code -63) is badged, kept or dropped according to the provider's notice state. The rebuilt list
 * replaces the items in the same MenuData, which goes to the wrapped listener with the original
 * type and success flag.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.ArrayList;

class MenuLoadCallback
    implements OnTypeFinishListener
{
    final MenuDataProvider provider;
    final OnTypeFinishListener listener;

    MenuLoadCallback(MenuDataProvider menuDataProvider, OnTypeFinishListener onTypeFinishListener)
    {
        provider = menuDataProvider;
        listener = onTypeFinishListener;
    }

    @Override
    public void onFinish(int type, boolean success, Object data)
    {
        handleMenus(type, success, (MenuData)data);
    }

    public void handleMenus(int type, boolean success, MenuData menuData)
    {
        // With no data there is nothing to filter, so the listener gets null with the original
        // status.
        if(menuData == null)
        {
            listener.onFinish(type, success, null);
            return;
        }
        SparseArray<MenuSection> sections = provider.filterMenus(type, menuData.getSections());
        ArrayList<MenuContentItem> items = new ArrayList<>();
        int sectionCount = sections.size();
        for(int index = 0; index < sectionCount; index++)
        {
            // Null sections and null item lists are skipped instead of breaking the flatten.
            if(sections.valueAt(index) != null && sections.valueAt(index).getItems() != null)
                items.addAll(sections.valueAt(index).getItems());
        }
        if(type == 1)
        {
            FlagHolder noticeState = provider.buildNoticeState();
            boolean pending = noticeState.pending;
            boolean active = noticeState.active;
            MenuContentItem noticeItem = null;
            for(MenuContentItem item : items)
            {
                // Only the first item with this key code is handled.
                if(item.getKeyCode() == -63)
                {
                    noticeItem = item;
                    break;
                }
            }
            if(noticeItem != null)
            {
                // the notice entry stays only while there are menu notices
                if(pending)
                {
                    // Pending but inactive keeps the entry unbadged. Pending and active badges it,
                    // and the badge image comes through the manager's image getter.
                    if(active)
                    {
                        noticeItem.setSuperscript(true);
                        noticeItem.setSuperscriptListener(provider.controller.imageGetterListener);
                    }
                } else
                {
                    items.remove(noticeItem);
                }
            }
        }
        if(RebuildLog.isDebugLogging())
            RebuildLog.d("DefaultInputDataManager", "Logo_Menu_DataGet_End", System.nanoTime(), "mCurrentMenuType: " + type);
        menuData.setItems(items);
        listener.onFinish(type, success, menuData);
    }
}
