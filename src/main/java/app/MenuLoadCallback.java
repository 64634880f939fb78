package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.ArrayList;

/**
 * Adapts a menu load result: filters it, flattens the sections into one item list and passes it on
 * to the caller's listener.
 */
class MenuLoadCallback
    implements OnTypeFinishListener
{
    final MenuDataProvider provider;
    final OnTypeFinishListener listener;

    MenuLoadCallback(MenuDataProvider menudataprovider, OnTypeFinishListener ontypefinishlistener)
    {
        provider = menudataprovider;
        listener = ontypefinishlistener;
    }

    @Override
    public void onFinish(int type, boolean success, Object data)
    {
        handleMenus(type, success, (MenuData)data);
    }

    public void handleMenus(int i, boolean flag, MenuData menudata)
    {
        // A null result is forwarded as null, so the listener always gets a call.
        if(menudata == null)
        {
            listener.onFinish(i, flag, null);
            return;
        }
        SparseArray<MenuSection> sparsearray1 = provider.filterMenus(i, menudata.getSections());
        ArrayList<MenuContentItem> arraylist = new ArrayList<>();
        int j = sparsearray1.size();
        for(int k = 0; k < j; k++)
        {
            if(sparsearray1.valueAt(k) != null && sparsearray1.valueAt(k).getItems() != null)
                arraylist.addAll(sparsearray1.valueAt(k).getItems());
        }
        // Only menu type 1 carries the notice entry with key code -63.
        if(i == 1)
        {
            FlagHolder flagholder = provider.buildNoticeState();
            boolean flag1 = flagholder.pending;
            boolean flag2 = flagholder.active;
            MenuContentItem menucontentitem = null;
            for(MenuContentItem item : arraylist)
            {
                if(item.getKeyCode() == -63)
                {
                    menucontentitem = item;
                    break;
                }
            }
            // When no menu notice is pending, the entry is removed; when pending, its superscript
            // shows only while some notice is unpreviewed.
            if(menucontentitem != null)
            {
                // the notice entry stays only while there are menu notices
                if(flag1)
                {
                    if(flag2)
                    {
                        menucontentitem.setSuperscript(true);
                        menucontentitem.setSuperscriptListener(provider.controller.imageGetterListener);
                    }
                } else
                {
                    arraylist.remove(menucontentitem);
                }
            }
        }
        if(RebuildLog.isDebugLogging())
            RebuildLog.d("DefaultInputDataManager", "Logo_Menu_DataGet_End", System.nanoTime(), "mCurrentMenuType: " + i);
        // The flattened list replaces the items of the same data object that is handed to the
        // listener.
        menudata.setItems(arraylist);
        listener.onFinish(i, flag, menudata);
    }
}
