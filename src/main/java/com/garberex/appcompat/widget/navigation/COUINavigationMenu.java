package com.garberex.appcompat.widget.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The menu of a COUINavigationView: at most MAX_ITEM_COUNT items, no sub menus, and one checked
 * item at a time.
 */
@SuppressLint("RestrictedApi")
public final class COUINavigationMenu extends MenuBuilder {

    public static final int MAX_ITEM_COUNT = 5;

    public COUINavigationMenu(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException("COUINavigationView does not support submenus");
    }

    @Override
    protected MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // The check runs before the add, so with five items any further add throws and the menu
        // stays at five.
        if (size() + 1 > MAX_ITEM_COUNT) {
            throw new IllegalArgumentException(
                    "Maximum number of items supported by COUINavigationView is " + MAX_ITEM_COUNT);
        }
        // Change dispatch is paused around the add, so views hear of the new item once, after it
        // is made exclusive-checkable.
        stopDispatchingItemsChanged();
        final MenuItem item = super.addInternal(group, id, categoryOrder, title);
        // Exclusive checking means checking one item unchecks the others of its group.
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }
}
