package app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one two-line row. The fields are filled once in buildItemView and reused on
 * every rebind.
 */
class TwoLineViewHolder2 {

    ImageView iconView;

    TextView tagView;

    /**
     * the main title to identify the data
     */
    TextView titleView;

    /**
     * the sub title to show about data
     */
    TextView subtitleView;

    /**
     * the view to show data description
     */
    TextView summaryView;

    /**
     * the action view for event handling
     */
    ActionView actionView;
    /**
     * Back-reference to the owning adapter; no method of this class reads it.
     */
    final TwoLineListAdapter adapter;

    /**
     * 
     * 构造函数
     * <p>
     * @param adapter
     */
    TwoLineViewHolder2(final TwoLineListAdapter adapter) {
        this.adapter = adapter;
    }

}
