/*
 * Base for grid adapters. It holds the context, an inflater made from it, a completion listener,
 * and the grid geometry: the column count (default 2), a size ratio and the computed cell size.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class NetBaseAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected CompletionCallback listener;
    protected int columns;

    protected float sizeRatio = 0.83f;
    protected int gridSize;

    public NetBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        columns = 2;
    }

    public void setListener(CompletionCallback listener) {
        this.listener = listener;
    }

    /**
     * Values of zero or less are ignored, which keeps the column count usable as the divisor in
     * applyGridSize.
     */
    public void setColumns(int n) {
        if (n > 0) {
            columns = n;
        }
    }

    public void setSizeRatio(float r) {
        if (r > 0) {
            sizeRatio = r;
        }
    }

    public void clear() {
    }
}
