/*
 * Exposes one SettingItem's icon to the list adapter, with no preview URL and a fixed state of 0;
 * SettingItemProvider creates a new one per getImageInfo call.
 */
package app;

import android.graphics.drawable.Drawable;

class SettingItemInfo implements ItemHolder {
    final SettingItemProvider provider;
    final SettingItem item;

    SettingItemInfo(SettingItemProvider provider, SettingItem item) {
        this.provider = provider;
        this.item = item;
    }

    @Override
    public String getPreUrl() {
        return null;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public Drawable getIcon() {
        return item.icon;
    }
}
