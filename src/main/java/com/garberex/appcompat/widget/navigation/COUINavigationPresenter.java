package com.garberex.appcompat.widget.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Keeps a COUINavigationMenuView in step with its menu: a cleared menu rebuilds the item views,
 * other changes update them. Updates can be suspended while a menu is re-inflated. The selected
 * item id is what it saves and restores.
 */
@SuppressLint("RestrictedApi")
public class COUINavigationPresenter implements MenuPresenter {

    private static final String KEY_SELECTED_ITEM_ID = "selectedItemId";

    private COUINavigationMenuView mMenuView;
    private boolean mUpdateSuspended;
    private int mId;

    /**
     * This must be set before initForMenu, which hands the menu to this view.
     */
    public void setBottomNavigationMenuView(COUINavigationMenuView menuView) {
        mMenuView = menuView;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * Menu changes that arrive while suspended are dropped, not queued, so the view needs an
     * update after resuming.
     */
    public void setUpdateSuspended(boolean updateSuspended) {
        mUpdateSuspended = updateSuspended;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        mMenuView.initialize(menu);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return mMenuView;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (mUpdateSuspended) {
            return;
        }
        // A cleared menu may have entirely new items, so the item views are rebuilt rather than
        // rebound.
        if (cleared) {
            mMenuView.buildMenuView();
        } else {
            mMenuView.updateMenuView();
        }
    }

    /**
     * No callback is kept; close and sub menu events are not passed on.
     */
    @Override
    public void setCallback(Callback cb) {
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle state = new Bundle();
        // Only the selected item id is saved.
        state.putInt(KEY_SELECTED_ITEM_ID, mMenuView.getSelectedItemId());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            // A missing key reads as 0; an id that no visible item has is ignored by
            // tryRestoreSelectedItemId.
            mMenuView.tryRestoreSelectedItemId(((Bundle) state).getInt(KEY_SELECTED_ITEM_ID));
        }
    }
}
