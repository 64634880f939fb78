package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the rows of an item adapter in a ListView: count, items and views all come from it.
 */
public class SettingListAdapter extends BaseAdapter {

    private final BaseItemAdapter itemAdapter;

    /**
     * The context is not needed: the item adapter builds the rows with its own.
     */
    public SettingListAdapter(Context context, BaseItemAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    @Override
    public int getCount() {
        // A null item adapter gives an empty list. The ListView then never asks for an item or a
        // view.
        return itemAdapter == null ? 0 : itemAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return itemAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return itemAdapter.getView(position, convertView, parent);
    }
}
