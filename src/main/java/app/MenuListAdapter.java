/*
 * List adapter over a menu's items that hides the currently expanded item. Depending on the
 * overflow flag it reads either the non-action items or the visible items. It records the expanded
 * item's index, then reduces the count by one and shifts later positions past that index. The
 * index is recomputed on construction and on every notifyDataSetChanged.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    public MenuListAdapter(MenuBuilder menu,
                           LayoutInflater inflater,
                           boolean mOverflowOnly,
                           int itemLayoutRes) {
        this.nonActionOnly = mOverflowOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        this.updateExpandedIndex();
    }
    MenuBuilder menu;
    private final boolean nonActionOnly;
    private final LayoutInflater inflater;
    private final int itemLayoutRes;
    public void setForceShowIcon2(boolean forceShow) {
        this.forceShowIcon = forceShow;
    }

    /**
     * -1 means no item is hidden.
     */
    private int expandedIndex = -1;
    private boolean forceShowIcon;

//查找要显示的菜单项
    @Override
    public int getCount() {
        ArrayList<MenuItemData> items;
        if (nonActionOnly) {
            items = menu.getNonActionItems();
        } else {
            items = menu.getVisibleItems();
        }

        // Example: visible items A, B, C and D with C expanded at index 2 give a count of 3.
        if (expandedIndex < 0) {
            return items.size();
        } else {
            return items.size() - 1;
        }

    }

    public MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public MenuItemData getItemAt(int position) {
        ArrayList<MenuItemData> items = nonActionOnly ? menu.getNonActionItems() : menu.getVisibleItems();
        // Continuing the example, positions 0, 1 and 2 map to A, B and D. Position 2 is at the
        // hidden index, so it moves to 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when the hidden item changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            itemView = inflater.inflate(itemLayoutRes, parent, false);
        }
        else {
            itemView = convertView;
        }
        final int groupId = getItemAt(position).getGroupId();
        // The first row compares its group with itself, so it never gets a group divider. Later
        // rows get one when their group differs from the row above and the menu enables dividers.
        int previousGroupId = position - 1 >= 0 ? getItemAt(position - 1).getGroupId() : groupId;
        // The inflated layout must be both a ListMenuItemView and an ItemView, or these casts
        // throw.
        ListMenuItemView listMenuItemView = (ListMenuItemView) itemView;
        listMenuItemView.setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId != previousGroupId);
        ItemView menuView = (ItemView) itemView;
        if (forceShowIcon) {
            ((ListMenuItemView) itemView).setForceShowIcon(true);
        }
        menuView.initialize(getItemAt(position),0);
        return itemView;
    }

    void updateExpandedIndex() {
        MenuItemData currentExpandedItem = menu.getExpandedItem();
        if (currentExpandedItem != null) {
            ArrayList<MenuItemData> items = menu.getNonActionItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuItemData item = items.get(i);
                if (item == currentExpandedItem) {
                    expandedIndex = i;
                    return;
                }
            }
        }

        expandedIndex = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // This must run before the superclass notifies observers, because they re-read getCount
        // and getItemAt.
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }
}
