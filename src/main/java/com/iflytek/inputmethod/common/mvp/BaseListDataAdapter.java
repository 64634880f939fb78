package com.iflytek.inputmethod.common.mvp;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器基类：持有要展示的条目，增删后刷新
 */
public abstract class BaseListDataAdapter<T> extends BaseAdapter {

    /**
     * getAdaptingItems returns this list itself, so edits made through it skip
     * notifyDataSetChanged.
     */
    protected final List<T> mAdaptedItems = new ArrayList<T>();

    public void addAdaptingItems(List<T> items) {
        // A null or empty list is ignored and triggers no refresh.
        if (items != null && !items.isEmpty()) {
            mAdaptedItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addAdaptingItem(T item) {
        if (item != null) {
            mAdaptedItems.add(item);
            notifyDataSetChanged();
        }
    }

    public void clearAdaptingItem() {
        mAdaptedItems.clear();
        notifyDataSetChanged();
    }

    public List<T> getAdaptingItems() {
        return mAdaptedItems;
    }

    @Override
    public int getCount() {
        return mAdaptedItems.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < mAdaptedItems.size() ? mAdaptedItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }
}
