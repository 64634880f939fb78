package app;

import android.widget.TextView;

/**
 * viewHolder of the SectionListAdpter
 */
class SectionTitleHolder {

    /**
     * title textView
     */
    TextView titleView;

    /**
     * Back-reference to the owning adapter; no method of this class reads it.
     */
    final SectionListAdapter adapter;

    /**
     * 
     * 构造函数
     * <p>
     * @param adapter
     */
    SectionTitleHolder(final SectionListAdapter adapter) {
        this.adapter = adapter;
    }

}
