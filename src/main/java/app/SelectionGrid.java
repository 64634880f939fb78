package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.AdapterGrid;
import com.iflytek.inputmethod.common.view.widget.interfaces.Adapter;

/**
 * A line of theme keys (layout type 12): the keys are the children the theme builds, each at the
 * bounds the theme gives it, with the edge drawables of an adapter grid. It has no adapter, so
 * layoutChildren adds nothing to the group layout.
 */
public class SelectionGrid extends AdapterGrid<Adapter> {

    public SelectionGrid(Context context) {
        super(context);
    }

    /**
     * Empty so no adapter layout runs over the theme-built children, which keep their own bounds.
     */
    @Override
    public void layoutChildren() {
        // The theme children keep their own bounds; GridGroup.layout lays each of them out.
    }
}
