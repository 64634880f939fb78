package app;

import android.database.DataSetObserver;

import com.iflytek.inputmethod.common.view.widget.AdapterGrid;

/**
 * 把适配器的数据变化转给 AdapterGrid
 */
public class AdapterDataObserver extends DataSetObserver {

    private final AdapterGrid<?> grid;

    public AdapterDataObserver(AdapterGrid<?> grid, Object unused) {
        this.grid = grid;
    }

    @Override
    public void onChanged() {
        // The flag is set before the grid handles the change, so its next layout treats the data
        // as new. Invalidation does not set it.
        grid.mDataChanged = true;
        grid.onDataSetChanged();
        grid.requestLayout();
    }

    @Override
    public void onInvalidated() {
        grid.onDataSetInvalidated();
        grid.requestLayout();
    }
}
