/*
 * Holds one list entry: its title, its icon, and the type code that onItemClick and
 * onItemLongClick switch on.
 */
package app;

import android.graphics.drawable.Drawable;

class SettingItem {
    final MoreSettingSubPage owner;
    String title;
    Drawable icon;
    int type;

    SettingItem(MoreSettingSubPage owner, String title, Drawable icon, int type) {
        this.owner = owner;
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

}
