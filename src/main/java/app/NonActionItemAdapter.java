/*
 * Lists the owner controller's non-action menu items, leaving out the leading header items and the
 * currently expanded item. The expanded item's index is cached in expandedPosition, recomputed at
 * construction and on every notifyDataSetChanged, and each list position is mapped back to a
 * controller index by adding the header count and then stepping over that cached index.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

class NonActionItemAdapter extends BaseAdapter {
    /**
     * Absolute index into the controller's non-action list; -1 when no item is expanded.
     */
    private int expandedPosition = -1;
    final ItemListHost owner;

    public NonActionItemAdapter(ItemListHost owner) {
        this.owner = owner;
        refreshExpandedPosition();
    }

    @Override
    public int getCount() {
        int count = this.owner.controller.getNonActionItems().size() - this.owner.headerCount;
        // For example, 6 items with 1 header and one expanded item give 6 - 1 - 1 = 4 rows.
        return this.expandedPosition >= 0 ? count - 1 : count;
    }

    public MenuItemData getNonActionItem(int position) {
        ArrayList<MenuItemData> items = this.owner.controller.getNonActionItems();
        position += this.owner.headerCount;
        // skip over the expanded item, which is not listed
        if (this.expandedPosition >= 0 && position >= this.expandedPosition) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getNonActionItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.owner.inflater.inflate(this.owner.itemLayoutId, parent, false);
        }
        ((MenuItemView) convertView).initialize(getNonActionItem(position), 0);
        return convertView;
    }

    void refreshExpandedPosition() {
        MenuItemData expanded = this.owner.controller.getExpandedItem();
        if (expanded != null) {
            ArrayList<MenuItemData> items = this.owner.controller.getNonActionItems();
            int count = items.size();
            for (int i = 0; i < count; i++) {
                // Matches by identity rather than equals and stops at the first hit.
                if (((MenuItemData) items.get(i)) == expanded) {
                    this.expandedPosition = i;
                    return;
                }
            }
        }
        this.expandedPosition = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cached index is refreshed before the base notify, so rows rebuilt after it use the
        // new mapping.
        refreshExpandedPosition();
        super.notifyDataSetChanged();
    }
}
