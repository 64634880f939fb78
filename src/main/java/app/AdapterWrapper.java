package app;

import android.database.DataSetObserver;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.interfaces.ExtendBaseAdapter;

/**
 * 包装一个 ExtendBaseAdapter：在原有条目之后追加一项扩展项（若有）
 */
public class AdapterWrapper extends ExtendBaseAdapter {

    /**
     * Added into getGridTypeCount. At 0, the extend type is one past the wrapped adapter's last
     * type.
     */
    private static final int TYPE_EXTEND_OFFSET = 0;

    private ExtendBaseAdapter adapter;

    public void setAdapter(ExtendBaseAdapter adapter) {
        this.adapter = adapter;
    }

    public ExtendBaseAdapter getAdapter() {
        return adapter;
    }

    private boolean hasExtend() {
        // Probes with a null convert grid; getCount runs this probe every time it is called.
        return adapter != null && adapter.getExtend(null) != null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go straight to the wrapped adapter. One registered before setAdapter is not
        // kept, and a new adapter does not get the old ones.
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        if (adapter == null) {
            return 0;
        }
        // For example, 5 items plus an extend gives 6, with the extend at position 5.
        return adapter.getCount() + (hasExtend() ? 1 : 0);
    }

    private boolean isExtendPosition(int position) {
        // Every position at or past the wrapped count counts as the extend, so positions must stay
        // below getCount.
        return adapter != null && position >= adapter.getCount();
    }

    /**
     * Needs an adapter; with none, getCount is 0 and no position should reach here.
     */
    @Override
    public Object getItem(int position) {
        return isExtendPosition(position) ? null : adapter.getItem(position);
    }

    @Override
    public int getGridTypeCount() {
        // One type more than the wrapped adapter: 3 wrapped types give 4, with type 3 as the
        // extend. With no adapter, the count is 2.
        return (adapter == null ? 1 : adapter.getGridTypeCount()) + 1 + TYPE_EXTEND_OFFSET;
    }

    @Override
    public int getItemGridType(int position) {
        if (isExtendPosition(position)) {
            // The last type keeps recycled extend grids apart from item grids.
            return getGridTypeCount() - 1;
        }
        return adapter.getItemGridType(position);
    }

    @Override
    public Grid getGrid(int position, Grid convertGrid, GridGroup parent) {
        if (isExtendPosition(position)) {
            // convertGrid here is a recycled grid of the extend type.
            return adapter.getExtend(convertGrid);
        }
        return adapter.getGrid(position, convertGrid, parent);
    }

    @Override
    public void measureChild(int position, Grid child, int widthMeasureSpec, int heightMeasureSpec) {
        if (isExtendPosition(position)) {
            adapter.measureExtend(child, widthMeasureSpec, heightMeasureSpec);
        } else {
            adapter.measureChild(position, child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void layoutChild(int position, Grid child, int left, int top, int right, int bottom) {
        if (isExtendPosition(position)) {
            adapter.layoutExtend(child, left, top, right, bottom);
        } else {
            adapter.layoutChild(position, child, left, top, right, bottom);
        }
    }

    @Override
    public Grid getExtend(Grid convertGrid) {
        return adapter == null ? null : adapter.getExtend(convertGrid);
    }

    @Override
    public void measureExtend(Grid extend, int widthMeasureSpec, int heightMeasureSpec) {
        if (adapter != null) {
            adapter.measureExtend(extend, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void layoutExtend(Grid extend, int left, int top, int right, int bottom) {
        if (adapter != null) {
            adapter.layoutExtend(extend, left, top, right, bottom);
        }
    }
}
