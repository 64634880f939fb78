package com.iflytek.inputmethod.setting.base.grid;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

import app.BannerItemSource;

/**
 * GridView that can show full-width header rows above its items. Each header takes a whole row:
 * the first cell holds the header (measured to the grid's width) and the rest of the row is
 * blank. Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {

    /**
     * The header as added, the container the grid shows in its cell, the object getItem returns
     * for it, and whether it can be clicked.
     */
    private static class FixedViewInfo {
        View view;
        ViewGroup viewContainer;
        Object data;
        boolean isSelectable;
    }

    private final ArrayList<FixedViewInfo> headerViewInfos = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    /**
     * If setAdapter ran while no header existed, the grid holds the plain adapter and this throws.
     * Headers therefore have to come first.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        ListAdapter adapter = getAdapter();
        if (adapter != null && !(adapter instanceof HeaderViewGridAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        FixedViewInfo info = new FixedViewInfo();
        // The grid shows the container; info.view keeps the bare view so removeHeaderView can find
        // it.
        BannerItemSource fl = new BannerItemSource(this, getContext());
        fl.addView(v);
        info.view = v;
        info.viewContainer = fl;
        info.data = data;
        info.isSelectable = isSelectable;
        headerViewInfos.add(info);
        if (adapter != null) {
            ((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return headerViewInfos.size();
    }

    /**
     * Views are matched by identity against the view given to addHeaderView, not its container.
     */
    public boolean removeHeaderView(View v) {
        for (int i = 0; i < headerViewInfos.size(); i++) {
            if (headerViewInfos.get(i).view == v) {
                headerViewInfos.remove(i);
                ListAdapter adapter = getAdapter();
                if (adapter instanceof HeaderViewGridAdapter) {
                    ((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers, or a null adapter, the grid gets the adapter unwrapped.
        if (headerViewInfos.size() > 0 && adapter != null) {
            // The wrapper shares headerViewInfos, so later adds and removes reach it through
            // notifyDataSetChanged alone.
            HeaderViewGridAdapter wrapper = new HeaderViewGridAdapter(headerViewInfos, adapter);
            int numColumns = getNumColumns();
            // Only a count above 1 is passed on, because the wrapper starts at 1. A count of 0 or
            // AUTO_FIT leaves it there.
            if (numColumns > 1) {
                wrapper.setNumColumns(numColumns);
            }
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        // The grid is updated first; only a positive count then reaches the wrapper, so after
        // AUTO_FIT the wrapper keeps its last count.
        super.setNumColumns(numColumns);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewGridAdapter && numColumns > 0) {
            ((HeaderViewGridAdapter) adapter).setNumColumns(numColumns);
        }
    }

    private static class HeaderViewGridAdapter implements WrapperListAdapter, Filterable {

        private final DataSetObservable dataSetObservable = new DataSetObservable();
        private final ListAdapter adapter;
        private final ArrayList<FixedViewInfo> headerViewInfos;
        private final boolean isFilterable;
        private int numColumns = 1;

        HeaderViewGridAdapter(ArrayList<FixedViewInfo> headerViewInfos, ListAdapter adapter) {
            this.adapter = adapter;
            // Fixed when the wrapper is built; getFilter relies on it.
            this.isFilterable = adapter instanceof Filterable;
            this.headerViewInfos = headerViewInfos;
        }

        int getHeadersCount() {
            return headerViewInfos.size();
        }

        void setNumColumns(int numColumns) {
            // Counts below 1 are ignored, which also keeps the divisions by numColumns away from
            // 0. Observers are told only when the count changes.
            if (numColumns < 1) {
                return;
            }
            if (this.numColumns != numColumns) {
                this.numColumns = numColumns;
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean isEmpty() {
            // Empty only when there are neither items nor headers.
            return (adapter == null || adapter.isEmpty()) && getHeadersCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            if (adapter != null) {
                // Any header that cannot be selected makes this false, whatever the items say.
                for (FixedViewInfo info : headerViewInfos) {
                    if (!info.isSelectable) {
                        return false;
                    }
                }
                return adapter.areAllItemsEnabled();
            }
            return true;
        }

        @Override
        public int getCount() {
            // Each header fills a whole row. With 2 headers, 3 columns and 10 items the count is 2
            // * 3 + 10 = 16.
            int headers = getHeadersCount() * numColumns;
            return adapter != null ? headers + adapter.getCount() : headers;
        }

        @Override
        public boolean isEnabled(int position) {
            int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
            if (position < numHeadersAndPlaceholders) {
                // Only the first cell of a header row can be enabled; its blank cells never are.
                // With 3 columns, position 4 is header 1, column 1, so it is disabled.
                return position % numColumns == 0
                        && headerViewInfos.get(position / numColumns).isSelectable;
            }
            int adjPosition = position - numHeadersAndPlaceholders;
            if (adapter != null && adjPosition < adapter.getCount()) {
                return adapter.isEnabled(adjPosition);
            }
            // Positions past the headers and items throw instead of returning false.
            throw new ArrayIndexOutOfBoundsException(position);
        }

        @Override
        public Object getItem(int position) {
            int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
            if (position < numHeadersAndPlaceholders) {
                if (position % numColumns == 0) {
                    // The header cell gives the data passed to addHeaderView; its blank cells give
                    // null.
                    return headerViewInfos.get(position / numColumns).data;
                }
                return null;
            }
            int adjPosition = position - numHeadersAndPlaceholders;
            if (adapter != null && adjPosition < adapter.getCount()) {
                return adapter.getItem(adjPosition);
            }
            throw new ArrayIndexOutOfBoundsException(position);
        }

        @Override
        public long getItemId(int position) {
            int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
            if (adapter != null && position >= numHeadersAndPlaceholders) {
                int adjPosition = position - numHeadersAndPlaceholders;
                if (adjPosition < adapter.getCount()) {
                    return adapter.getItemId(adjPosition);
                }
            }
            // Header and blank cells, and positions out of range, have id -1.
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
            if (position < numHeadersAndPlaceholders) {
                // position / numColumns picks the header row; with 3 columns, positions 3 to 5
                // belong to header 1.
                View headerViewContainer = headerViewInfos.get(position / numColumns).viewContainer;
                if (position % numColumns == 0) {
                    return headerViewContainer;
                }
                // A blank cell filling the rest of the header's row, as tall as the header.
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                convertView.setVisibility(View.INVISIBLE);
                // The height is the container's current one, which is 0 until the header has been
                // laid out.
                convertView.setMinimumHeight(headerViewContainer.getHeight());
                return convertView;
            }
            int adjPosition = position - numHeadersAndPlaceholders;
            if (adapter != null && adjPosition < adapter.getCount()) {
                return adapter.getView(adjPosition, convertView, parent);
            }
            throw new ArrayIndexOutOfBoundsException(position);
        }

        @Override
        public int getItemViewType(int position) {
            int numHeadersAndPlaceholders = getHeadersCount() * numColumns;
            // With an adapter of 2 view types, items use 0 and 1 and blank cells use 2, inside the
            // count of 3.
            if (position < numHeadersAndPlaceholders && (position % numColumns != 0)) {
                // Placeholders get the last view type number.
                return adapter != null ? adapter.getViewTypeCount() : 1;
            }
            if (adapter != null && position >= numHeadersAndPlaceholders) {
                int adjPosition = position - numHeadersAndPlaceholders;
                if (adjPosition < adapter.getCount()) {
                    return adapter.getItemViewType(adjPosition);
                }
            }
            // Header cells, and positions out of range, report the header type. It is negative, so
            // AbsListView does not recycle it and a header container never comes back as
            // convertView for an item.
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public int getViewTypeCount() {
            if (adapter != null) {
                return adapter.getViewTypeCount() + 1;
            }
            // Without an adapter, blank cells use type 1, so two types are declared.
            return 2;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers hear header changes through this observable and item changes from the
            // wrapped adapter. Both registrations are undone together.
            dataSetObservable.registerObserver(observer);
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            dataSetObservable.unregisterObserver(observer);
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public Filter getFilter() {
            if (isFilterable) {
                return ((Filterable) adapter).getFilter();
            }
            return null;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        void notifyDataSetChanged() {
            dataSetObservable.notifyChanged();
        }
    }
}
