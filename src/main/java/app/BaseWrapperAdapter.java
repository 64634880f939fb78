package app;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Lays the items of a wrapped adapter out in groups on a grid: each group starts on a new row with
 * a title row (the title in its first cell, empty cells after it) and its items fill whole rows,
 * the last one padded with empty cells. Subclasses tell how many groups there are and how many of
 * the wrapped items each holds, in order.
 */
public abstract class BaseWrapperAdapter extends BaseAdapter {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_EMPTY = 1;
    private static final Object EMPTY_CELL = new Object();

    protected Context context;
    protected ListAdapter wrappedAdapter;
    private int columns = 1;
    private GridView gridView;

    public BaseWrapperAdapter(ListAdapter listAdapter, Context context) {
        this.wrappedAdapter = listAdapter;
        this.context = context;
        if (listAdapter != null) {
            // Changes in the wrapped adapter are passed on, so the grid recounts its cells.
            listAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }
    }

    public void setColumns(int columns) {
        // At least 1 column, so rowsOf never divides by zero.
        this.columns = Math.max(columns, 1);
        if (gridView != null) {
            gridView.setNumColumns(this.columns);
        }
        notifyDataSetChanged();
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
        // The grid takes the current column count at once; later setColumns calls update it.
        gridView.setNumColumns(columns);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return 1;
    }

    /**
     * The number of wrapped items in the given group.
     */
    public abstract int getSkinCount(int group);

    /**
     * The title of a group, or null for none.
     */
    public View getGroupView(int group, View convertView, ViewGroup parent) {
        return null;
    }

    public int getWrappedViewTypeCount() {
        return wrappedAdapter == null ? 1 : wrappedAdapter.getViewTypeCount();
    }

    /**
     * Lets a subclass adjust the view of a wrapped item; it is shown as it is by default.
     */
    public View wrapView(int wrappedViewPrevPos, View wrappedView, ViewGroup parent) {
        return wrappedView;
    }

    private int rowsOf(int items) {
        // Returns cells, not rows: the items rounded up to whole rows. With 3 columns, 7 items
        // give 9 cells and 0 items give 0.
        return (items + columns - 1) / columns * columns;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            // Each group is one title row plus its item rows. With 3 columns and groups of 7 and 2
            // items: (3+9) + (3+3) = 18.
            count += columns + rowsOf(getSkinCount(group));
        }
        return count;
    }

    /**
     * Returns {group, cell in group, wrapped position or -1}.
     */
    private int[] locate(int position) {
        int itemsBefore = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int items = getSkinCount(group);
            int cells = columns + rowsOf(items);
            // Cells 0 to columns-1 are the title row. After them come the items, then the padding
            // cells, which map to -1.
            if (position < cells) {
                int index = position - columns;
                // With 3 columns and 7 items, cell 5 is wrapped item 2 (plus the items of earlier
                // groups), and cell 11 is padding.
                int wrapped = index >= 0 && index < items ? itemsBefore + index : -1;
                return new int[] {group, position, wrapped};
            }
            position -= cells;
            itemsBefore += items;
        }
        // A position past the last group maps to no group, cell or item.
        return new int[] {-1, -1, -1};
    }

    @Override
    public Object getItem(int position) {
        int wrapped = locate(position)[2];
        return wrapped >= 0 && wrappedAdapter != null ? wrappedAdapter.getItem(wrapped) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The title and empty types come first and the wrapped types are shifted up by 2, matching
        // getItemViewType.
        return 2 + getWrappedViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[2] >= 0 && wrappedAdapter != null) {
            return 2 + wrappedAdapter.getItemViewType(place[2]);
        }
        return place[1] == 0 ? TYPE_TITLE : TYPE_EMPTY;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only wrapped items can be clicked; title and padding cells cannot.
        return locate(position)[2] >= 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = locate(position);
        if (place[2] >= 0 && wrappedAdapter != null) {
            // The type shift keeps convertView of the wrapped item's own type, so it can go
            // straight to the wrapped adapter.
            return wrapView(place[2], wrappedAdapter.getView(place[2], convertView, parent), parent);
        }
        View view = null;
        // Only the first cell of a title row holds the title, and only for a real group.
        if (place[1] == 0 && place[0] >= 0) {
            // An empty cell handed back for reuse is no title view, so it is not offered as one.
            view = getGroupView(place[0], convertView != null && convertView.getTag() == EMPTY_CELL ? null : convertView, parent);
        }
        if (view == null) {
            view = new View(context);
            // The tag marks this as an empty cell, so it is never offered for reuse as a title.
            view.setTag(EMPTY_CELL);
        }
        return view;
    }
}
