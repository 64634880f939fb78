/*
 * Holds a grid tile's child views so lookups happen once per inflated tile.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder2 {
    protected ImageView bgView;
    protected ImageView lockIcon;
    protected TextView nameView;
    protected ImageView playIcon;

    GridItemHolder2() {
    }
}
