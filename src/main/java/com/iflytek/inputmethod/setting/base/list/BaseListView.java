package com.iflytek.inputmethod.setting.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView of the settings pages; refresh, reset, resetView and notifyDataChanged all redraw the
 * rows from the adapter's current data (through a header/footer wrapper too).
 */
public class BaseListView extends ListView {

    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void notifyDataChanged() {
        ListAdapter adapter = getAdapter();
        // addHeaderView wraps the adapter, and the wrapper has no notifyDataSetChanged, so the
        // inner adapter is told instead.
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else {
            // An adapter that cannot be notified is handled by rebuilding and redrawing the
            // visible rows from its current data.
            invalidateViews();
        }
    }

    /**
     * refresh, reset and resetView do the same thing.
     */
    public void refresh() {
        notifyDataChanged();
    }

    public void reset() {
        notifyDataChanged();
    }

    public void resetView() {
        notifyDataChanged();
    }
}
