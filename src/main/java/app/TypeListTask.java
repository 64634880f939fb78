/*
 * Resolves the item style for one key id and sends it to the listener through the skin data, using
 * the skin data's cached style set or, failing that, loading and caching the set for the current
 * resource directory.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class TypeListTask implements Runnable {
    final SkinDataImpl skinData;
    final int keyId;
    final boolean flag;
    final OnTypeFinishListener listener;

    TypeListTask(SkinDataImpl skinData, int keyId, boolean flag, OnTypeFinishListener listener) {
        this.skinData = skinData;
        this.keyId = keyId;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void run() {
        SparseArray<ItemStyle> list = skinData.getWidgetData2();
        // Cached styles were loaded when they were cached, so the lookup result is sent directly,
        // and it is null when the key is absent.
        if (list != null) {
            ItemStyle style = list.get(keyId);
            skinData.sendWidgetData(keyId, flag, style, listener);
        } else {
            list = skinData.businessEntity.get().getItemStyles(flag, skinData.getResDataInternal( false, null, false).matched_dir);
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ItemStyle temp = list.valueAt(i);
                    temp.loadStyles(skinData.context, skinData, false, skinData.themeManager, false, 1.0f);
                }
                // Cached only after every style is loaded, so later runs take the first branch.
                skinData.setWidgetData(list);

                ItemStyle style = list.get(keyId);
                // When loaded styles lack this key, the listener is called with no style.
                if (style != null) {
                    skinData.sendWidgetData(keyId, flag, style, listener);
                } else {
                    skinData.sendWidgetData(keyId, flag, null, listener);
                }
            } else {
                // No styles exist for this directory, so nothing is cached and the next run tries
                // to load again.
                skinData.sendWidgetData(keyId, flag, null, listener);
            }
        }
    }
}
