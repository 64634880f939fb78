package app;

import android.widget.TextView;

/**
 * A view holder for holding a tag item.
 */
class DoutuTagViewHolder {
    /**
     * The tag label.
     */
    TextView label;

    /**
     * The position of the tag this holder holds.
     */
    int position;
}
